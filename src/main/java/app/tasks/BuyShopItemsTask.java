package app.tasks;

import gg.normetro.basics.shop.SquireShopBuyer;
import gg.normetro.basics.shop.SquireShopConfig;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDescriptor;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.game.Worlds;
import net.unethicalite.api.input.Keyboard;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.items.Shop;
import net.unethicalite.api.movement.Movement;

@TaskDescriptor(name = "Buying shop items")
public class BuyShopItemsTask extends Task {
	private SquireShopBuyer buyer;
	private static int[] constants;

	private static String[] strings;

	private SquireShopConfig config;
	/**
	 * Set once shop stock falls to the configured minimum. While it is set, the next runs close
	 * the shop and then hop worlds, and the hop clears it.
	 */
	private boolean hopPending;

	private static boolean isEqual(final int left, final int right) {
		return left == right;
	}

	private static boolean isNotNull(final Object object) {
		return object != null;
	}

	/**
	 * Index 0 holds the action used on the shopper NPC. Index 1 holds the action that NPC must
	 * offer. Either is null if its decryption throws.
	 */
	private static void initStrings() {
		(strings = new String[BuyShopItemsTask.constants[6]])[BuyShopItemsTask.constants[0]] = decryptDes("Oi1Uyaw2rFs=", "gQPZF");
		BuyShopItemsTask.strings[BuyShopItemsTask.constants[2]] = decryptBlowfish("JXrsp6JtpQo=", "VWxtF");
	}

	private static boolean isNonZero(final int value) {
		return value != 0;
	}

	// Values: 0, 27 (escape key), 1, 8, 50, 5, 2
	private static void initConstants() {
		(constants = new int[7])[0] = ((0x1A ^ 0x4F) & ~(0x92 ^ 0xC7));
		BuyShopItemsTask.constants[1] = (0x4C ^ 0x6C ^ (0x4C ^ 0x77));
		BuyShopItemsTask.constants[2] = " ".length();
		BuyShopItemsTask.constants[3] = (0xBB ^ 0xB3);
		BuyShopItemsTask.constants[4] = (0x65 ^ 0x07 ^ (0x05 ^ 0x55));
		BuyShopItemsTask.constants[5] = (62 + 133 - 84 + 28) ^ (29 + 13 + 34 + 66);
		BuyShopItemsTask.constants[6] = "  ".length();
	}

	@Override
	public boolean run() {
		// Returns false and does nothing while the inventory is full or there is no local player.
		if (isNonZero(Inventory.isFull() ? 1 : 0)) {
			return constants[0] != 0;
		}
		final Player local = Players.getLocal();
		if (!isNotNull(local)) {
			return constants[0] != 0;
		}
		// The first run records the player's current area as the shop area. Later runs walk back
		// to its centre.
		if (!isNotNull(this.buyer.getArea())) {
			this.buyer.setArea(local.getWorldArea());
		}
		if (isNonZero(Shop.isOpen() ? 1 : 0)) {
			// After a hop is requested, escape is pressed while the shop is open. The flag stays
			// set, so the hop happens on a later run once Shop.isOpen() is false.
			if (isNonZero(this.hopPending ? 1 : 0)) {
				// Escape closes the shop before hopping
				Keyboard.type((char) constants[1]);
				return constants[2] != 0;
			}
			final int stock = Shop.getStock(this.config.buyItemId());
			// At or below the minimum stock, buying is skipped for this run and a hop is
			// requested.
			if (isAtMost(stock, this.config.itemMinStock())) {
				this.hopPending = (constants[2] != 0);
				return constants[2] != 0;
			}
			// The number of buy-fifty rounds scales with surplus stock, clamped to 1..8. Stock 300
			// with minimum 50 gives 250/50 = 5. Stock 60 gives 0, raised to 1. Stock 1000 gives
			// 19, capped at 8.
			final int max = Math.max(BuyShopItemsTask.constants[2], Math.min(constants[3], (stock - this.config.itemMinStock()) / constants[4]));
			int i = BuyShopItemsTask.constants[0];
			while (isLess(i, max)) {
				Shop.buyFifty(this.config.buyItemId());
				++i;
				"".length();
				if (" ".length() >= (0x4D ^ 0x2A ^ (0xAC ^ 0xC7))) {
					return ((0x4B ^ 0x59) & ~(0x50 ^ 0x12) & 1) != 0;
				}
			}
			"".length();
			if (" ".length() >= (0xAA ^ 0xAE)) {
				return ((7 ^ 97 ^ (112 ^ 29)) & (12 ^ 121 ^ (0x9F ^ 0x57) ^ -" ".length()) & 1) != 0;
			}
		}
		else if (isNonZero(this.hopPending ? 1 : 0)) {
			// Only worlds that are both normal and members are eligible.
			Worlds.hopTo(Worlds.getRandom(world -> {
				int result;
				if (isNonZero(world.isNormal() ? 1 : 0) && isNonZero(world.isMembers() ? 1 : 0)) {
					result = BuyShopItemsTask.constants[2];
					"".length();
					if (" ".length() <= 0) {
						return ((0x29 ^ 0x54 ^ (0x3E ^ 0x24)) & (0x94 ^ 0xB4 ^ (0xC0 ^ 0xB7) ^ -" ".length()) & 1) != 0;
					}
				}
				else {
					result = BuyShopItemsTask.constants[0];
				}
				return (result & 1) != 0;
			}));
			// Cleared right after the hop request, so each depletion triggers one hop.
			this.hopPending = (BuyShopItemsTask.constants[0] != 0);
			return constants[2] != 0;
		}
		// While Movement.shouldWalk() is false, the task waits and returns false.
		if (isZero(Movement.shouldWalk() ? 1 : 0)) {
			return constants[0] != 0;
		}
		// Only an NPC with the configured shopper id that also offers the action at index 1
		// qualifies.
		final NPC nearest = NPCs.getNearest(npc -> {
			int result;
			if (isEqual(npc.getId(), this.config.shopperId())) {
				if (isNonZero(npc.hasAction(strings[constants[2]]::equals) ? 1 : 0)) {
					result = BuyShopItemsTask.constants[2];
					"".length();
					if (-" ".length() > "  ".length()) {
						return ((0x75 ^ 0x26) & ~(0xF8 ^ 0xAB) & 1) != 0;
					}
					return (result & 1) != 0;
				}
			}
			result = BuyShopItemsTask.constants[0];
			return (result & 1) != 0;
		});
		if (!isNotNull(nearest)) {
			// With no shopper found, the task walks to the recorded centre only when more than 5
			// away. Otherwise it returns false.
			if (isGreater(local.distanceTo(this.buyer.getArea().getCenter()), constants[5])) {
				Movement.walkTo(this.buyer.getArea().getCenter());
				"".length();
				return constants[2] != 0;
			}
			return constants[0] != 0;
		}
		else {
			nearest.interact(BuyShopItemsTask.strings[BuyShopItemsTask.constants[0]]);
		}
		return constants[2] != 0;
	}

	private static boolean isGreater(final int left, final int right) {
		return left > right;
	}

	private static boolean isAtMost(final int left, final int right) {
		return left <= right;
	}

	@Inject
	public BuyShopItemsTask(final SquireShopBuyer buyer, final SquireShopConfig config) {
		this.buyer = buyer;
		this.config = config;
	}

	private static String decryptBlowfish(final String encrypted, final String key) {
		try {
			// Blowfish takes the whole 16-byte MD5 digest as its key. Mode constants[6] is 2,
			// Cipher.DECRYPT_MODE.
			final SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
			final Cipher cipher = Cipher.getInstance("Blowfish");
			cipher.init(BuyShopItemsTask.constants[6], secretKeySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}

	private static boolean isZero(final int value) {
		return value == 0;
	}

	private static String decryptDes(final String encrypted, final String key) {
		try {
			// A DES key is 8 bytes, so the 16-byte MD5 digest is cut to its first 8.
			final SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), BuyShopItemsTask.constants[3]), "DES");
			final Cipher cipher = Cipher.getInstance("DES");
			cipher.init(BuyShopItemsTask.constants[6], secretKeySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}

	static {
		// Constants must be filled first, since initStrings and both decrypt methods index into
		// them.
		initConstants();
		initStrings();
	}

	private static boolean isLess(final int left, final int right) {
		return left < right;
	}
}
