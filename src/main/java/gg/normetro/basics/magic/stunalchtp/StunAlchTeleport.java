package gg.normetro.basics.magic.stunalchtp;

import gg.normetro.client.plugins.SquirePlugin;
import gg.normetro.client.plugins.SquireUtil;

import net.runelite.client.plugins.PluginDescriptor;
import net.unethicalite.client.managers.interaction.InteractionManager;

import app.tasks.AlchTask;
import app.tasks.StunTask;
import app.tasks.MagicTeleportTask;

@PluginDescriptor(name = "Squire StunAlchTP", description = "Performs stun on guard, alchs and tps to ardougne", enabledByDefault = false)
@SquireUtil
public class StunAlchTeleport extends SquirePlugin
{
	@Override
	protected Class<?>[] tasks()
	{
		return new Class<?>[]{StunTask.class, AlchTask.class, MagicTeleportTask.class};
	}

	@Override
	protected void onStop()
	{
		InteractionManager.setHelper(false);
	}

	@Override
	protected void onStart()
	{
		InteractionManager.setHelper(true);
	}
	private static int[] constants;

	static
	{
		initConstants();
	}

	private static void initConstants()
	{
		constants = new int[4];
		constants[0] = 3;
		constants[1] = 0 & -1;
		constants[2] = 1;
		constants[3] = 2;
	}
}
