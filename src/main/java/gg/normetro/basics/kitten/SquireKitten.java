/*
 * Automates care of the player's follower NPC. A varp gives the follower's NPC id, chat messages
 * set how much feeding and playing it needs, and each game tick first answers an open dialog, then
 * uses food on the NPC or interacts with it, with a minimum gap in ticks between actions. The
 * static initializer must fill the constants table before decoding strings, since array sizes,
 * indices and decoding all read it.
 */
package gg.normetro.basics.kitten;

import com.google.inject.Provides;

import gg.normetro.client.plugins.SquirePlugin;
import gg.normetro.client.plugins.SquireUtil;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import lombok.Getter;

import net.runelite.api.ChatMessageType;
import net.runelite.api.GameState;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.events.ChatMessage;
import net.runelite.api.events.GameTick;
import net.runelite.api.events.VarbitChanged;
import net.runelite.api.util.Text;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.plugins.PluginDescriptor;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.game.Vars;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.widgets.Dialog;
import net.unethicalite.client.Static;

import app.tasks.HuntCatTask;
import app.tasks.KittenLevel;

@PluginDescriptor(
	name = "Squire Kitten Feeder",
	description = "Feeds your kitten/plays with it",
	enabledByDefault = false
)
@SquireUtil
public class SquireKitten extends SquirePlugin {

	private static final int followerVarp;

	static {
		initConstants();
		initStrings();
		// Assigned only after initConstants has run, because it reads from the constants table.
		followerVarp = SquireKitten.constants[7];
	}

	@Getter
	private int npcId = constants[0];
	/**
	 * Last follower varp value seen, so onVarbitChanged can ignore varbit events that leave this
	 * varp unchanged.
	 */
	private int lastVarp = constants[0];

	@Getter
	private KittenLevel playLevel;
	@Getter
	private KittenLevel feedLevel = KittenLevel.NONE;

	/**
	 * Game tick of the last food use or interaction, read by the throttle in onGameTick.
	 */
	private int lastActionTick;
	private boolean dialogPending;

	private static String[] decodedStrings;

	public SquireKitten() {
		playLevel = KittenLevel.SOME;
		dialogPending = constants[1] != 0;
	}

	@Provides
	SquireKittenConfig provideConfig(ConfigManager configManager) {
		return configManager.getConfig(SquireKittenConfig.class);
	}

	@Override
	protected Class<?>[] tasks() {
		// The array is sized from the constants table, and HuntCatTask is placed in one slot of
		// it.
		Class[] classes = new Class[constants[1]];
		classes[constants[0]] = HuntCatTask.class;
		return classes;
	}

	@Override
	protected void onStart() {
		syncFromVarp();
	}

	@Override
	protected void onStop() {
		// -1 is the value that onGameTick and onVarbitChanged treat as no follower, so clearing
		// both fields stops all tick actions until the varp changes again.
		this.lastVarp = constants[8];
		this.npcId = constants[8];
	}

	@Subscribe
	public void onGameTick(GameTick event) {
		if ((isEqual(npcId, constants[8]))) {
			return;
		}

		// Matches the tracked id, a decoded name and the NPC currently interacting with the local
		// player. The nested ternaries reduce to plain booleans.
		NPC npc = NPCs.getNearest(n -> (((isEqual(n.getId(), npcId) && ((isNonZero(decodedStrings[constants[20]].equals(n.getName()) ? 1 : 0)))) && ((isSame(n.getInteracting(), Players.getLocal()) ? constants[1] != 0 : constants[0] != 0))) ? 1 : 0) != 0);
		if ((isNull(npc))) {
			return;
		}

		// Dialog handling takes priority over feeding and playing, and a viewable options menu is
		// answered before a continue prompt.
		if (((isZero(dialogPending ? 1 : 0)) && ((isNonZero(Dialog.isViewingOptions() ? 1 : 0)))) | (((((isZero(dialogPending ? 1 : 0)) && ((isNonZero(Dialog.isOpen() ? 1 : 0)))) && ((isNonZero(Dialog.canContinue() ? 1 : 0)))) ? 1 : 0)) != 0) {
			if ((((isZero(dialogPending ? 1 : 0)) && ((isNonZero(Dialog.isViewingOptions() ? 1 : 0)))))) {
				Dialog.chooseOption(new String[]{decodedStrings[constants[12]]});
				return;
			}

			if ((((isZero(dialogPending ? 1 : 0)) && ((isNonZero(Dialog.isOpen() ? 1 : 0)))) && ((isNonZero(Dialog.canContinue() ? 1 : 0))))) {
				Dialog.continueSpace();
				// Stored here so later ticks do not keep continuing the same dialog.
				dialogPending = constants[1] != 0;
				return;
			}
		}

		int tick = Static.getClient().getTickCount();
		// Skips the tick while no more than constants[5] ticks have passed since the last action.
		if ((isLessOrEqual(tick - lastActionTick, constants[5]))) {
			return;
		}

		// Feeding comes before playing. If no listed food is in the inventory, control falls
		// through to the play step in the same tick.
		if ((isNotSame(feedLevel, KittenLevel.NONE))) {
			// Returns the first inventory item matching any of the six listed item ids, or null.
			Item food = Inventory.getFirst(constants[13], constants[14], constants[15], constants[16], constants[17], constants[18]);
			if ((isNotNull(food))) {
				food.useOn(npc);
				lastActionTick = tick;
				return;
			}
		}

		if ((isNotSame(playLevel, KittenLevel.NONE))) {
			// Interacts using a decoded menu action. The dialogPending value set after it lets the
			// reply dialog be handled on later ticks.
			npc.interact(decodedStrings[constants[19]]);
			lastActionTick = tick;
			dialogPending = constants[0] != 0;
		}
	}

	@Subscribe
	public void onVarbitChanged(VarbitChanged event) {
		// Any varbit change triggers this, so the follower varp is reread and compared with
		// lastVarp.
		int varp = Vars.getVarp(followerVarp);
		if ((isEqual(varp, lastVarp))) {
			return;
		}

		this.lastVarp = varp;
		if ((isEqual(varp, constants[8]))) {
			this.npcId = constants[8];
			return;
		}
		updateNpcId(this.lastVarp);
	}

	@Subscribe
	public void onChatMessage(ChatMessage event) {
		// Only spam and game messages can change the levels.
		if ((((isNotSame(event.getType(), ChatMessageType.SPAM)) && ((isNotSame(event.getType(), ChatMessageType.GAMEMESSAGE)))) ? 1 : 0) != 0) {
			return;
		}

		// Tags are stripped so that the exact equals checks below can match the plain text.
		String msg = Text.removeTags(event.getMessage());
		// Each check compares the whole message, and two different messages clear the feed level.
		if (((((!isZero(msg.equals(decodedStrings[constants[0]]) ? 1 : 0)) || ((isNonZero(msg.equals(decodedStrings[constants[1]]) ? 1 : 0)))) ? 1 : 0)) != 0) {
			this.feedLevel = KittenLevel.NONE;
		}
		if ((isNonZero(msg.equals(decodedStrings[constants[2]]) ? 1 : 0))) {
			this.playLevel = KittenLevel.NONE;
		}
		if ((isNonZero(msg.equals(decodedStrings[constants[3]]) ? 1 : 0))) {
			this.feedLevel = KittenLevel.SOME;
		}
		if ((isNonZero(msg.equals(decodedStrings[constants[4]]) ? 1 : 0))) {
			this.feedLevel = KittenLevel.EXTREME;
		}
		if ((isNonZero(msg.equals(decodedStrings[constants[5]]) ? 1 : 0))) {
			this.playLevel = KittenLevel.SOME;
		}
		if ((isNonZero(msg.equals(decodedStrings[constants[6]]) ? 1 : 0))) {
			this.playLevel = KittenLevel.EXTREME;
		}
	}

	private void syncFromVarp() {
		// Before login the varp is not read, so the id is picked up later by onVarbitChanged.
		if ((isNotSame(Static.getClient().getGameState(), GameState.LOGGED_IN))) {
			return;
		}

		int varp = Vars.getVarp(followerVarp);
		if ((isNotEqual(varp, constants[8]))) {
			this.lastVarp = varp;
			updateNpcId(this.lastVarp);
		}
	}

	// The NPC id is held in the upper 16 bits of the 32-bit varp value.
	private void updateNpcId(int varp) {
		// toBinaryString drops leading zeros, so the string is left-padded to a fixed length
		// before a fixed-length prefix is taken and parsed back as binary. Without the padding the
		// prefix would shift for smaller values.
		StringBuilder builder = new StringBuilder(Integer.toBinaryString(varp));
		while ((isLess(builder.length(), constants[9]))) {
			builder.insert(constants[0], decodedStrings[constants[10]]);
		}

		String binaryId = builder.substring(constants[0], constants[11]);
		npcId = Integer.parseInt(binaryId, constants[2]);
	}

	/**
	 * These helpers wrap single comparisons. isSame and isNotSame compare references, which works
	 * for the enum and game-state checks used here.
	 */
	private static boolean isEqual(int left, int right) {
		return (left == right);
	}

	private static boolean isNotEqual(int left, int right) {
		return (left != right);
	}

	private static boolean isLess(int left, int right) {
		return (left < right);
	}

	private static boolean isLessOrEqual(int left, int right) {
		return (left <= right);
	}

	private static boolean isNonZero(int value) {
		return (value != 0);
	}

	private static boolean isZero(int value) {
		return (value == 0);
	}

	private static boolean isNull(Object value) {
		return (value == null);
	}

	private static boolean isNotNull(Object value) {
		return (value != null);
	}

	private static boolean isSame(Object left, Object right) {
		return (left == right);
	}

	private static boolean isNotSame(Object left, Object right) {
		return (left != right);
	}

	/**
	 * Base64-decodes the input as UTF-8, then XORs each character with the key characters in turn,
	 * cycling through the key.
	 */
	private static String decodeXor(String value, String key) {
		value = new String(Base64.getDecoder().decode(value.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder builder = new StringBuilder();
		char[] keyChars = key.toCharArray();
		int i = constants[0];
		for (char ch : value.toCharArray()) {
			builder.append((char) ((ch) ^ keyChars[(i++) % keyChars.length]));
		}
		return String.valueOf(builder);
	}

	/**
	 * Derives the key from a digest of the key text and decrypts the Base64-decoded input. On any
	 * exception it prints the stack trace and returns null, so a slot in decodedStrings can hold
	 * null.
	 */
	private static String decryptCipher(String value, String key) {
		try {
			SecretKeySpec spec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");

			Cipher cipher = Cipher.getInstance("");
			cipher.init(constants[2], spec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(value.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}

	private static String decryptDes(String value, String key) {
		try {
			// Arrays.copyOf cuts the digest to constants[12] bytes for the DES key, or pads it
			// with zero bytes if it is shorter.
			SecretKeySpec spec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), constants[12]), "DES");

			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(constants[2], spec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(value.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}

	/**
	 * Shared table of int values read throughout the class for indices, sizes, ids and limits, and
	 * filled once by initConstants.
	 */
	private static int[] constants;

	private static void initConstants() {
		constants = new int[22];

		constants[0] = ((0x67 ^ 0x57) & ~(0x7F ^ 0x4F));

		constants[1] = (0 + 1 - 0 + 0);

		constants[2] = (1 + 1 - 0 + 0);

		constants[3] = (0 + 2 - 1 + 2);

		constants[4] = (0 + 113 - 29 + 57 ^ 106 + 116 - 117 + 32);

		constants[5] = (0xB9 ^ 0xBC);

		constants[6] = (120 + 117 - 165 + 74 ^ 75 + 12 - 0 + 61);

		constants[7] = (-(~0x45A2 & 0x6DE3) & (~0x4000 & 0x69FF));

		constants[8] = (-1);

		constants[9] = (0xA0 ^ 0x80);

		constants[10] = (0xFB ^ 0xB4 ^ ((0x5B ^ 0x13)));

		constants[11] = (0x6B ^ 0x7B);

		constants[12] = (0xB8 ^ 0xB0);

		constants[13] = (-(~0x7048 & 0x71D9) & (~0x6001 & 0x6DDF));

		constants[14] = (~0x7000 & 0x714B);

		constants[15] = (~0x2EA0 & 0x2FE7);

		constants[16] = (~0xE00 & 0xF4F);

		constants[17] = (~0x4081 & 0x6CBD);

		constants[18] = (~0x3C0 & 0x2FFE);

		constants[19] = (45 + 11 - -13 + 134 ^ 85 + 91 - 90 + 108);

		constants[20] = (0x36 ^ 0x3C);

		constants[21] = (0x7D ^ 0x76);
	}

	private static void initStrings() {
		// Sized from the constants table, and only the listed slots are filled, so every other
		// slot stays null.
		decodedStrings = new String[constants[21]];
		decodedStrings[constants[0]] = decryptDes("", "");
		decodedStrings[constants[1]] = decodeXor("", "");
		decodedStrings[constants[2]] = decodeXor("", "");
		decodedStrings[constants[3]] = decryptDes("", "");
		decodedStrings[constants[4]] = decryptDes("", "");
		decodedStrings[constants[5]] = decryptCipher("", "");
		decodedStrings[constants[6]] = decryptCipher("", "");
		decodedStrings[constants[10]] = decodeXor("", "");
		decodedStrings[constants[12]] = decryptDes("", "");
		decodedStrings[constants[19]] = decryptCipher("", "");
		decodedStrings[constants[20]] = decryptDes("", "");

	}
}
