package app.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDescriptor;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import net.runelite.api.NPC;
import net.runelite.api.coords.WorldArea;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;

@TaskDescriptor(name = "Attacking")
public class AttackNpcTask extends Task {
	@Override
	public boolean run() {
		int[] ids = new int[constants[0]];
		ids[constants[1]] = constants[2];
		NPC npc = NPCs.getNearest(ids);

		var area = new WorldArea(constants[3], constants[4], constants[5], constants[6], constants[1]);
		var localPlayer = Players.getLocal();
		var isInside = area.contains(localPlayer);
		if (isZero(isInside ? 1 : 0)) {
			return constants[1] == 1;
		}

		if (isNull(npc)) {
			return constants[1] == 1;
		}

		if (isNotNull(npc) && !isNonZero(npc.isDead() ? 1 : 0)) {
			if (isNotSame(Players.getLocal().getInteracting(), npc)) {
				npc.interact(strings[constants[1]]);
			}
			return constants[0] == 1;
		}

		return constants[1] == 1;
	}

	private static boolean isNotNull(Object string) {
		return string != null;
	}

	private static boolean isNull(Object string) {
		return string == null;
	}

	private static boolean isLessThan(int string, int string2) {
		return string < string2;
	}

	private static boolean isNotSame(Object string, Object string2) {
		return string != string2;
	}

	private static boolean isZero(int string) {
		return string == 0;
	}

	private static boolean isNonZero(int string) {
		return string != 0;
	}

	private static int[] constants;

	private static String[] strings;

	private static void initConstants() {
		constants = new int[7];
		constants[0] = 1;
		constants[1] = 0;
		constants[2] = 8713;
		constants[3] = 1830;
		constants[4] = 9889;
		constants[5] = 24;
		constants[6] = 23;
	}

	static {
		initConstants();
		initStrings();
	}

	private static void initStrings() {
		strings = new String[constants[0]];
		strings[constants[1]] = decodeXor("", "");
	}

	// Base64-decodes the input, then XORs it with the repeating key.
	private static String decodeXor(String string, String string2) {
		var decoded = Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8));
		string = new String(decoded, StandardCharsets.UTF_8);

		var stringBuilder = new StringBuilder();
		var keyCharArray = string2.toCharArray();

		var keyIndex = constants[1];
		var stringArr = string.toCharArray();
		var stringLength = stringArr.length;
		for (int i = constants[1];isLessThan(i, stringLength); i++) {
			var c = stringArr[i];
			var keyChar = keyCharArray[keyIndex % keyCharArray.length];
			stringBuilder.append((char) (c ^ keyChar));
			keyIndex++;
		}
		return String.valueOf(stringBuilder);
	}

}
