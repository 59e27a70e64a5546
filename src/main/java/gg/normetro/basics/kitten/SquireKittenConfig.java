/*
 * Declares the squirekitten config group with no settings.
 */
package gg.normetro.basics.kitten;

import net.runelite.client.config.Config;
import net.runelite.client.config.ConfigGroup;

@ConfigGroup("squirekitten")
public interface SquireKittenConfig extends Config {
}
