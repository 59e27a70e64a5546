/*
 * A mutable pair of a hotkey and item ids. It starts with no hotkey and an empty, non-null item
 * array.
 */
package net.runelite.client.plugins.squire.equipment;

import lombok.Getter;
import lombok.Setter;

/**
 * A set of items to wear, put on with its hotkey (a key code; -1 for none).
 */
@Getter
@Setter
public class EquipmentSetup
{
	private int hotkey = -1;
	private int[] items = new int[0];
}
