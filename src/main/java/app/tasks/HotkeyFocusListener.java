package app.tasks;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

class HotkeyFocusListener extends FocusAdapter
{
	final HotkeyEditor panel;

	HotkeyFocusListener(HotkeyEditor hotkeyEditor)
	{
		panel = hotkeyEditor;
	}

	@Override
	public void focusGained(FocusEvent e)
	{
		panel.setup.setHotkey(NO_KEY);
		panel.button.setText(strings[0]);
		panel.listening = true;
	}

	@Override
	public void focusLost(FocusEvent e)
	{
		if (panel.setup.getHotkey() == NO_KEY) {
			panel.button.setText(strings[1]);
		}
	}
	
	private static String[] strings;
	
	static {
		initializeStrings();
	}
	
	private static void initializeStrings()
	{
		strings = new String[2];
		strings[0] = desDecrypt("", "");
		strings[1] = blowfishDecrypt("", "");
	}
	
	private static String desDecrypt(String encoded, String key)
	{
		try {
			final SecretKeySpec desKey = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(Cipher.DECRYPT_MODE, desKey);
			
			return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return null;
	}
	
	@SuppressWarnings("SameParameterValue")
	private static String blowfishDecrypt(String encoded, String key)
	{
		try {
			final SecretKeySpec k = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
			Cipher cipher = Cipher.getInstance("Blowfish");
			cipher.init(Cipher.DECRYPT_MODE, k);
			
			return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return null;
	}
	
	private static final int NO_KEY = -1;
}
