package app.tasks;

import gg.normetro.basics.gearloadouts.GearLoadoutPlugin;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.swing.JButton;

import net.runelite.api.Item;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;
import net.runelite.client.ui.PluginPanel;
import net.unethicalite.api.items.Equipment;

/**
 * The side panel: the hotkey button records the next key pressed while it has focus, and saving keeps the
 * worn items as a setup under that hotkey.
 */
public class HotkeyEditor extends PluginPanel
{
	EquipmentSetup setup = new EquipmentSetup();
	final JButton button = new JButton();
	boolean listening;

	@Inject
	public HotkeyEditor(GearLoadoutPlugin plugin)
	{
		button.addFocusListener(new HotkeyFocusListener(this));
		button.addKeyListener(new HotkeyKeyListener(this));
		add(button);
		JButton save = new JButton("Save");
		save.addActionListener(e ->
		{
			setup.setItems(Equipment.getAll().stream().mapToInt(Item::getId).toArray());
			List<EquipmentSetup> setups = new ArrayList<>(plugin.equipmentSetups);
			setups.add(setup);
			plugin.setEquipmentSetups(setups);
			setup = new EquipmentSetup();
		});
		add(save);
	}
}
