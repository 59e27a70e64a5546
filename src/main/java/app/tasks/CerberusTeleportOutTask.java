package app.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDescriptor;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.magic.Magic;
import net.unethicalite.api.magic.Spell;
import net.unethicalite.api.magic.SpellBook;
import net.unethicalite.api.movement.pathfinder.TeleportLoader;
import net.unethicalite.api.widgets.Prayers;

@TaskDescriptor(
		name = "Teleporting out",
		priority = 20,
		blocking = true
)
public class CerberusTeleportOutTask extends Task {

	private final GhostTracker tracker;
	private static int[] constants;
	private static String[] strings;

	@Inject private CerberusTeleportOutTask(
			GhostTracker tracker
	) {
		this.tracker = tracker;
	}

	public boolean run() {
		if ( isNonZero ( tracker.isActive() ? 1 : 0 ) && ( isNotNull ( tracker.getState() ) && ! isNull ( tracker.getState().getNpc() ) ) )
			if ( isLessOrEqual ( Combat.getCurrentHealth(), constants[1]) && isZero (
					Inventory.contains(inventoryItem -> inventoryItem.hasAction(
							action -> strings[3].equals(action)
					)) ? 1 : 0
			) )
				return castTeleportSpell();
			else if ( isZero ( Prayers.getPoints() ) && isZero ( Inventory.contains ( inventoryItem -> ! ( isZero (
					inventoryItem.getName().startsWith(strings[1]) ? 1 : 0 ) && ! isNonZero (
					inventoryItem.getName().startsWith(strings[2]) ? 1 : 0
			) ) ) ? 1 : 0 ) )
				return castTeleportSpell();
			else
				return constants[0] != 0;
		else
			return constants[0] != 0;
	}

	private static boolean isNonZero(int value) {
		return value != 0;
	}

	private static boolean isNotNull(Object object) {
		return object != null;
	}

	private static boolean isZero(int value) {
		return value == 0;
	}

	// Casts the first castable matching standard spell, else falls back to entering the house
	private boolean castTeleportSpell() {
		Spell spell=Arrays.stream(SpellBook.Standard.values())
				.filter(standard -> isNonZero(standard.canCast() ? 1 : 0) && isNonZero(standard.toString().toLowerCase().contains(strings[0]) ? 1 : 0))
				.findFirst()
				.orElse ( null ) ;
		if ( isNull ( spell ) ) {
			if ( isNonZero ( TeleportLoader.canEnterHouse() ? 1 : 0 ) )
				TeleportLoader.enterHouse();
			else
				return constants[0] != 0;
		} else
			Magic.cast(spell);
		return constants[2] != 0;
	}

	// Table of small integers used as indices, flags and thresholds
	private static void initConstants() {
		constants = new int[6];
		{
			constants[0] = (0x3e ^ 0x2d) & ~ (0x20 ^ 0x33);
			constants[1] = 0xb6 ^ 0xa8;
			constants[2] =  " ".length();
			constants[3] =  "  ".length();
			constants[4] =  "   ".length();
			constants[5] = 0xaf ^ 0xab;
		}
	}

	// Base64 text decrypted with the full digest of the key string as key
	private static String decryptWithDigestKey(String encoded,String key) {
		try {
			SecretKeySpec keySpec = new SecretKeySpec ( MessageDigest.getInstance ( "" ).digest ( key.getBytes ( StandardCharsets.UTF_8 ) ), "" );
			Cipher cipher = Cipher.getInstance ( "" );
			cipher.init ( constants[3], keySpec );
			return new String ( cipher.doFinal ( Base64.getDecoder ().decode ( encoded.getBytes ( StandardCharsets.UTF_8 ) ) ) ,
					StandardCharsets.UTF_8
			);
		} catch ( Exception exception ) {
			exception.printStackTrace ();
			return null;
		}
	}

	// Base64 text XOR-ed with the repeating key
	private static String xorDecode(String encoded,String key) {
		encoded = new String ( Base64.getDecoder ().decode ( encoded.getBytes ( StandardCharsets.UTF_8 ) ),
				StandardCharsets.UTF_8
		);
		StringBuilder decoded= new StringBuilder () ;
		char[] keyChars=key.toCharArray ();
		int keyIndex= constants[0];
		char[] chars = encoded.toCharArray ();
		int length = chars.length;
		for ( int index= constants[0];isLessThan (index,length );index++ ) {
			char current= chars [ index ];
			decoded.append (
					(char) ((int) current ^ ( int ) keyChars [ keyIndex%keyChars.length ] )
			);
			keyIndex++;
		}
		return  String.valueOf ( decoded );
	}

	private static boolean isLessThan(int left,int right) {
		return left < right;
	}

	private static boolean isLessOrEqual(int left,int right) {
		return ( left <= right );
	}

	private static boolean isNull(Object object) {
		return object == null;
	}

	private static void initStrings() {
		strings = new String[constants[5]];
		{
			strings[constants[0]] = decryptWithDigestKey(
					"",
					""
			);
			strings[constants[2]] = xorDecode(
					"",
					""
			);
			strings[constants[3]] = xorDecode(
					"",
					""
			);
			strings[constants[4]] = decryptWithDigestKey(
					"",
					""
			);
		}
	}

	static {
		initConstants();
		initStrings();
	}
}
