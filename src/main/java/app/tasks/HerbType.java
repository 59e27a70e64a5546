package app.tasks;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * Grimy herbs a looter can pick up, by the grimy herb's item id.
 */
@Getter
@AllArgsConstructor
public enum HerbType
{
	GUAM(199),
	MARRENTILL(201),
	TARROMIN(203),
	HARRALANDER(205),
	RANARR(207),
	TOADFLAX(3049),
	IRIT(209),
	AVANTOE(211),
	KWUARM(213),
	SNAPDRAGON(3051),
	CADANTINE(215),
	LANTADYME(2485),
	DWARF_WEED(217),
	TORSTOL(219);

	private final int itemId;

	/**
	 * The herb with this grimy item id, or null.
	 */
	public static HerbType fromItemId(int itemId)
	{
		for (HerbType herb : values())
		{
			if (herb.itemId == itemId)
			{
				return herb;
			}
		}
		return null;
	}
}
