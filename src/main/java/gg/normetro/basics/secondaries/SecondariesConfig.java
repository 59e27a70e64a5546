package gg.normetro.basics.secondaries;

import net.runelite.client.config.Config;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigItem;

import app.tasks.Secondary;

@ConfigGroup("squiresecondaries")
public interface SecondariesConfig extends Config
{
	@ConfigItem(
			keyName = "secondary",
			name = "Secondary",
			description = "The secondary to collect"
	)
	default Secondary secondary()
	{
		return Secondary.SNAPE_GRASS;
	}
}
