/*
 * Declares the squirecox config group with no settings.
 */
package gg.normetro.basics.cox;

import net.runelite.client.config.Config;
import net.runelite.client.config.ConfigGroup;

@ConfigGroup("squirecox")
public interface SquireCoxConfig extends Config {
}
