/*
 * Three on/off settings under the squirecerberus group, all on by default. Values are saved under
 * group plus keyName, so renaming a keyName loses what users saved.
 */
package gg.normetro.basics.cerberus;

import net.runelite.client.config.Config;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigItem;

@ConfigGroup("squirecerberus")
public interface SquireCerberusConfig extends Config {
	@ConfigItem(position = 1,
		keyName = "attackCerb",
		name = "Attack Cerberus",
		description = "Attack Cerberus when not already fighting")
	default boolean attackCerb() {
		// This is on by default, so a fight is started without extra setup.
		return true;
	}

	@ConfigItem(position = 2,
		keyName = "eatFood",
		name = "Eat food",
		description = "Eat food during the fight")
	default boolean eatFood() {
		return true;
	}

	@ConfigItem(position = 3,
		keyName = "dodgeLava",
		name = "Dodge lava",
		description = "Step off the fire during the lava attack")
	default boolean dodgeLava() {
		// Per its description, this steps the player off fire tiles during the lava attack.
		return true;
	}
}
