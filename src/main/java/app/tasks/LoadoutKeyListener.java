package app.tasks;

import gg.normetro.basics.gearloadouts.GearLoadoutPlugin;

import java.awt.event.KeyEvent;

import net.runelite.api.Item;
import net.runelite.client.input.KeyListener;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;
import net.unethicalite.api.items.Equipment;
import net.unethicalite.api.items.Inventory;

/**
 * Puts on the items of the setup whose hotkey is pressed.
 */
public class LoadoutKeyListener implements KeyListener
{
	private final GearLoadoutPlugin plugin;

	public LoadoutKeyListener(GearLoadoutPlugin plugin)
	{
		this.plugin = plugin;
	}

	@Override
	public void keyTyped(KeyEvent e)
	{
	}

	@Override
	public void keyPressed(KeyEvent e)
	{
		for (EquipmentSetup setup : plugin.equipmentSetups)
		{
			if (setup.getHotkey() != e.getKeyCode())
			{
				continue;
			}
			for (int id : setup.getItems())
			{
				Item item = Inventory.getFirst(id);
				if (item != null && !Equipment.contains(id))
				{
					item.interact(item.hasAction("Wield"::equals) ? "Wield" : "Wear");
				}
			}
		}
	}

	@Override
	public void keyReleased(KeyEvent e)
	{
	}
}
