/*
 * Runs a per-tick routine inside the game client. On each GameTick it reads how many of one item
 * the inventory holds and finds the nearest NPC with one ID, then takes one step: it talks through
 * the NPC's dialog, picks a dialog option, types a key while a widget is shown, or interacts with
 * one of two nearby objects. Every ID, index and menu text comes from two static tables, constants
 * and strings, which the static initializer fills once. initConstants must run before initStrings,
 * because the string slots and the decryption settings are read from constants.
 */
package gg.normetro.basics.construction;

import gg.normetro.client.plugins.SquirePlugin;
import gg.normetro.client.plugins.SquireUtil;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.DialogOption;
import net.runelite.api.NPC;
import net.runelite.api.TileObject;
import net.runelite.api.events.GameTick;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.plugins.PluginDescriptor;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.input.Keyboard;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.widgets.Dialog;
import net.unethicalite.api.widgets.Widgets;

@PluginDescriptor(name = "Squire Mahogany Tables", enabledByDefault = false)
@SquireUtil
public class MahoganyTables extends SquirePlugin {
	/**
	 * Holds every number the class uses as an ID, array index or flag. Entries 0 and 1 evaluate to
	 * 1 and 0, and serve as true/false and as the first two indexes.
	 */
	private static int[] constants;
	/**
	 * Holds the five action and option texts passed to interact and chooseOption, indexed 0 to 4.
	 * An entry is null when its decryption failed.
	 */
	private static String[] strings;
	static {
		initConstants();
		initStrings();
	}

	private static boolean isNotNull(Object obj) {
		return obj != null;
	}

	private static boolean isZero(int i) {
		return i == 0;
	}

	@SuppressWarnings({
		"unchecked", "rawtypes"
	})
	protected Class<?>[] tasks() {
		// constants[1] is 0, so the plugin registers no task classes and all of its work happens
		// in onGameTick.
		return new Class[constants[1]];
	}

	protected void onStop() {
	}

	private static boolean isNonZero(int i) {
		return i != 0;
	}

	private static void initStrings() {
		// constants[12] is 5, which gives slots 0 to 4; each slot is filled below by one of the
		// three decoders.
		strings = new String[constants[12]];
		strings[constants[1]] = decryptAes("", "");
		strings[constants[0]] = decryptDes("", "");
		strings[constants[5]] = decryptAes("", "");
		strings[constants[6]] = decodeXorString("", "");
		strings[constants[4]] = decodeXorString("", "");
	}

	protected void onStart() {
	}

	// Decodes a Base64 string and XORs it with a repeating key.
	private static String decodeXorString(String string, String key) {
		String decoded = new String(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder builder = new StringBuilder();
		char[] chars = key.toCharArray();
		int i = constants[1];
		for (char c : decoded.toCharArray()) {
			builder.append((char) (c ^ chars[i++ % chars.length]));
		}
		return String.valueOf(builder);
	}

	private static boolean isNull(Object obj) {
		return obj == null;
	}

	private static String decryptAes(String string, String key) {
		try {
			// The key is the digest of the key text's UTF-8 bytes, used whole as the secret key.
			SecretKeySpec secretkeyspec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
			Cipher cipher = Cipher.getInstance("");
			// Mode constants[5] is 2, the value of Cipher.DECRYPT_MODE.
			cipher.init(constants[5], secretkeyspec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception exception) {
			exception.printStackTrace();
			return null;
		}
	}

	private static void initConstants() {
		constants = new int[14];
		constants[0] = 1;
		// Evaluates to 0: both sides reduce to 0x46, and x & ~x is 0.
		constants[1] = (0x2b ^ 0xf ^ (0xea ^ 0x88)) & (0x92 ^ 0x95 ^ (0xcc ^ 0x8d) ^ -1);
		constants[2] = (0xdc ^ 0x81) + (5 ^ 0x7f) - (0 + 13 - -122 + 16) + (0 + 50 - 23 + 138);
		constants[3] = -(~0x60c0 & 0x61c1) & (~0x1421 & 0x376f);
		constants[4] = 0x17 ^ 0x13;
		constants[5] = 2;
		constants[6] = 3;
		constants[7] = 0x42 ^ 0x50;
		constants[8] = ~0x1614 & 0x17de;
		constants[9] = 12 + 91 - 28 + 78 ^ 144 + 87 - 162 + 90;
		constants[10] = ~0x20 & 0x3be2;
		constants[11] = -(~0x21ae & 0x6daf) & (~4 & 0x7ff6);
		constants[12] = 0x47 ^ 0x42;
		constants[13] = 115 + 52 - 156 + 125 ^ 123 + 0 - 30 + 35;
	}

	private static String decryptDes(String string, String key) {
		try {
			// constants[13] evaluates to 8 (136 ^ 128), which trims the digest to the 8 bytes a
			// DES key needs.
			SecretKeySpec secretkeyspec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), constants[13]), "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(constants[5], secretkeyspec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception exception) {
			exception.printStackTrace();
			return null;
		}
	}

	private static boolean isEqual(int i, int other) {
		return i == other;
	}

	@Subscribe
	public void onGameTick(GameTick gametick) {
		// Looked up on every tick; it is null when no NPC with that ID is near.
		NPC npc = NPCs.getNearest(constants[2]);
		int count = Inventory.getCount(constants[3]);
		// With none of the counted item, the NPC is the only thing acted on, so the tick ends here
		// whether or not the NPC is present.
		if (isZero(count)) {
			if (isNull(npc))
				return;
			// The ternary inside isNonZero is just a boolean test, true when the dialog can be
			// continued.
			if (isNonZero(Dialog.canContinue() ? constants[0] : constants[1])) {
				// Steps through the open dialog with a fixed sequence of continue and first-option
				// choices.
				Dialog.invokeDialog(DialogOption.NPC_CONTINUE, DialogOption.CHAT_OPTION_ONE, DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE);
			} else
				npc.interact(strings[constants[1]]);
			return;
		} else if (isEqual(count, constants[7])) {
			if (isNonZero(Dialog.isViewingOptions() ? constants[0] : constants[1])) {
				Dialog.chooseOption(constants[0]);
				return;
			} else if (isNotNull(npc)) {
				npc.interact(strings[constants[0]]);
				return;
			}
		}
		// While widget (constants[8], child 2) is visible, only the key constants[9] is typed and
		// no object is touched.
		if (isNonZero((Widgets.isVisible(Widgets.get(constants[8], constants[5]))) ? constants[0] : constants[1]))
			Keyboard.type(constants[9]);
		else {
			TileObject tileobject = TileObjects.getNearest(constants[10]);
			if (isNotNull(tileobject)) {
				tileobject.interact(strings[constants[5]]);
				// The key is typed in the same tick as the interaction, without waiting for the
				// widget to open.
				Keyboard.type(constants[9]);
			} else {
				// Used only when the first object is absent. Its dialog option is chosen by text
				// (strings[3]) rather than by number.
				tileobject = TileObjects.getNearest(constants[11]);
				if (isNotNull(tileobject)) {
					if (isNonZero((Dialog.isViewingOptions()) ? constants[0] : constants[1]))
						Dialog.chooseOption(strings[constants[6]]);
					else
						tileobject.interact(strings[constants[4]]);
				}
			}
		}
	}
}
