/*
 * Tracks up to three specific NPCs through RuneLite spawn and despawn events, keeping one state
 * wrapper per NPC name and answering readiness queries from those wrappers. Both event handlers
 * first test the NPC name against a shared substring, then match exact names to decide which field
 * to create or clear, and despawns also raise a counter. The names come from a static string table
 * filled once at class load, using the index table built just before it. Queries return false
 * while the matching NPC is absent.
 */
package app.tasks;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.Client;
import net.runelite.api.events.NpcDespawned;
import net.runelite.api.events.NpcSpawned;
import net.runelite.client.eventbus.Subscribe;

public class GameTickHandler {
	private final Client client;

	@Inject
	public GameTickHandler(
		Client client
	) {
		this.client = client;
	}

	// Number of tracked NPCs that have despawned so far.
	private int despawnCount = 0;

	/**
	 * Each wrapper is set when an NPC with the matching exact name spawns and reset to null when
	 * it despawns: monkA pairs with strings[1] and strings[5], monkB with strings[2] and
	 * strings[6], monks with strings[3] and strings[7].
	 */
	private NpcStateCheckerAlt monkA;
	private NpcState monks;
	private NpcStateChecker monkB;

	/**
	 * True if either checker reports its NPC alive and not animating, or the NpcState reports it
	 * animating; the isNonZero round trips leave each boolean unchanged, and the null checks
	 * short-circuit before any call on an absent wrapper.
	 */
	public boolean isAnyNpcReady() {
		var ret = isNotNull(monkA) && isNonZero(monkA.isAliveAndNotAnimating() ? 1 : 0);
		ret = ret || isNotNull(monkB) && isNonZero(monkB.isAliveAndNotAnimating() ? 1 : 0);
		ret = ret || isNotNull(monks) && isNonZero(monks.isAnimating() ? 1 : 0);
		return isNonZero(ret ? 1 : 0);
	}

	/**
	 * Single-wrapper forms of isAnyNpcReady; each is false while its field is null.
	 */
	public boolean isNpcStateAnimating() {
		var ret = isNotNull(monks) && isNonZero(monks.isAnimating() ? 1 : 0);
		return isNonZero(ret ? 1 : 0);
	}

	public boolean isNpcStateCheckerReady() {
		var ret = isNotNull(monkB) && isNonZero(monkB.isAliveAndNotAnimating() ? 1 : 0);
		return isNonZero(ret ? 1 : 0);
	}

	public boolean isNpcStateCheckerAltReady() {
		var ret = isNotNull(monkA) && isNonZero(monkA.isAliveAndNotAnimating() ? 1 : 0);
		return isNonZero(ret ? 1 : 0);
	}


	@Subscribe
	public void onNpcSpawned(NpcSpawned event) {
		var npcName = event.getNpc().getName();
		// A name that matches several exact strings fills each matching field, and a respawn
		// replaces the earlier wrapper.
		var ret = npcName.contains(strings[constants[0]]);
		if (isZero(ret ? 1 : 0)) {
			return;
		}

		if (isNonZero(npcName.equals(strings[constants[1]]) ? 1 : 0)) {
			monkA = new NpcStateCheckerAlt(event.getNpc());
		}
		if (isNonZero(npcName.equals(strings[constants[2]]) ? 1 : 0)) {
			monkB = new NpcStateChecker(event.getNpc());
		}
		if (isNonZero(npcName.equals(strings[constants[3]]) ? 1 : 0)) {
			monks = new NpcState(event.getNpc());
		}
	}

	@Subscribe
	public void onNpcDespawned(NpcDespawned event) {
		var npcName = event.getNpc().getName();
		var ret = npcName.contains(strings[constants[4]]);
		if (isZero(ret ? 1 : 0)) {
			return;
		}

		// Each cleared field adds constants[1], which is 1, to despawnCount, so a name matching
		// two entries counts twice.
		if (isNonZero(npcName.equals(strings[constants[5]]) ? 1 : 0)) {
			monkA = null;
			despawnCount += constants[1];
		}
		if (isNonZero(npcName.equals(strings[constants[6]]) ? 1 : 0)) {
			monkB = null;
			despawnCount += constants[1];
		}
		if (isNonZero(npcName.equals(strings[constants[7]]) ? 1 : 0)) {
			monks = null;
			despawnCount += constants[1];
		}
	}

	/**
	 * Counts despawns since construction; nothing in this class resets it.
	 */
	public int getDespawnCount() {
		return despawnCount;
	}

	public NpcState getNpcState() {
		return monks;
	}

	public NpcStateChecker getNpcStateChecker() {
		return monkB;
	}

	public NpcStateCheckerAlt getNpcStateCheckerAlt() {
		return monkA;
	}

	private static int[] constants;

	static {
		// initConstants must run first because initStrings sizes and indexes the string table
		// through constants.
		initConstants();
		initStrings();
	}

	/**
	 * Declared after the static block without an initializer, so the array assigned there is kept;
	 * static initializers run in textual order, so adding an initializer here would replace it.
	 */
	private static String[] strings;

	private static boolean isNotNull(Object string) {
		return string != null;
	}

	private static boolean isZero(int string) {
		return string == 0;
	}

	/**
	 * constants[i] equals i for 0 through 8, so constants[8] is 8.
	 */
	private static void initConstants() {
		constants = new int[9];
		constants[0] = 1 & ~ 1;
		constants[1] = 1;
		constants[2] = 1 + 1;
		constants[3] = 1 + 1 + 1;
		constants[4] = 1 + 1 + 1 + 1;
		constants[5] = 1 + 1 + 1 + 1 + 1;
		constants[6] = 1 + 1 + 1 + 1 + 1 + 1;
		constants[7] = 1 + 1 + 1 + 1 + 1 + 1 + 1;
		constants[8] = 1 + 1 + 1 + 1 + 1 + 1 + 1 + 1;
	}

	private static boolean isNonZero(int string) {
		return string != 0;
	}

	/**
	 * Fills slots 0 to 7 of an 8-slot table; a slot stays null if its decrypt call fails.
	 */
	private static void initStrings() {
		strings = new String[constants[8]];
		strings[constants[0]] = decryptWithCipher("", "");
		strings[constants[1]] = decryptDes("", "");
		strings[constants[2]] = decryptWithCipher("", "");
		strings[constants[3]] = decryptWithCipher("", "");
		strings[constants[4]] = decryptDes("", "");
		strings[constants[5]] = decryptDes("", "");
		strings[constants[6]] = decodeXor("", "");
		strings[constants[7]] = decryptDes("", "");
	}

	private static boolean isLessThan(int string, int string2) {
		return string < string2;
	}

	// Base64-decodes the input, then XORs it with the repeating key.
	private static String decodeXor(String string, String string2) {
		var decoded = Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8));
		string = new String(decoded, StandardCharsets.UTF_8);

		var stringBuilder = new StringBuilder();
		var keyCharArray = string2.toCharArray();

		var keyIndex = constants[0];
		var stringArr = string.toCharArray();
		var stringLength = stringArr.length;
		for (int i = constants[0];isLessThan(i, stringLength); i++) {
			var c = stringArr[i];
			// The key position wraps by modulo: with a 3-char key, the char at index 4 is XORed
			// with key[1]. The XOR works on chars of the decoded text, not raw bytes.
			var keyChar = keyCharArray[keyIndex % keyCharArray.length];
			stringBuilder.append((char) (c ^ keyChar));
			keyIndex++;
		}
		return String.valueOf(stringBuilder);
	}

	/**
	 * Keeps the first constants[8] = 8 bytes of the key string's digest as the DES key, then
	 * Base64-decodes the input and decrypts it; mode constants[2] = 2 is Cipher.DECRYPT_MODE. Any
	 * exception is printed and null returned.
	 */
	private static String decryptDes(String string, String string2) {
		try {
			var bytesOfMessage = string2.getBytes(StandardCharsets.UTF_8);

			var md = MessageDigest.getInstance("");
			var digest = md.digest(bytesOfMessage);
			var secretKey = new SecretKeySpec(Arrays.copyOf(digest, constants[8]), "DES");

			var decryptedCipher = Cipher.getInstance("DES");
			decryptedCipher.init(constants[2], secretKey);

			var decodedBytes = Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8));
			var plainTextBytes = decryptedCipher.doFinal(decodedBytes);

			return new String(plainTextBytes, StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Same flow as decryptDes, except the whole digest becomes the key without truncation; it also
	 * returns null on any failure.
	 */
	private static String decryptWithCipher(String string, String string2) {
		try {
			var bytesOfMessage = string2.getBytes(StandardCharsets.UTF_8);

			var md = MessageDigest.getInstance("");
			var digest = md.digest(bytesOfMessage);
			var secretKey = new SecretKeySpec(digest, "");

			var decryptedCipher = Cipher.getInstance("");
			decryptedCipher.init(constants[2], secretKey);

			var decodedBytes = Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8));
			var plainTextBytes = decryptedCipher.doFinal(decodedBytes);

			return new String(plainTextBytes, StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
