package app.tasks;

import gg.normetro.basics.questing.SquireQuestHelper;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDescriptor;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.widgets.Widget;
import net.unethicalite.api.widgets.Widgets;
import net.unethicalite.client.Static;

@TaskDescriptor(
		name = "Widget step",
		priority = 10,
		blocking = true
)
public class WidgetStepTask extends Task {
	private final SquireQuestHelper questHelper;
	private static String[] strings;
    private static int[] constants;

    private static void initConstants() {
        constants = new int[7];
        constants["".length()] = 0;
        constants[" ".length()] = -" ".length();
        constants["  ".length()] = " ".length();
        constants["   ".length()] = "  ".length();
        constants[4] = "   ".length();
        constants[5] = 4;
        constants[6] = 8;
    }

    private static void initStrings() {
        strings = new String[WidgetStepTask.constants[5]];
        WidgetStepTask.strings[WidgetStepTask.constants["".length()]] = xorDecode("", "");
        WidgetStepTask.strings[WidgetStepTask.constants["  ".length()]] = decryptDesTruncated("", "");
        WidgetStepTask.strings[WidgetStepTask.constants["   ".length()]] = decryptDesTruncated("", "");
        WidgetStepTask.strings[WidgetStepTask.constants[4]] = decryptDesDigest("", "");
    }

    static {
        initConstants();
        initStrings();
    }
	
	@Inject
	public WidgetStepTask(SquireQuestHelper questHelper) {
		this.questHelper = questHelper;
	}

	@Override
	public boolean run() {
        Widget wid = getWidgetAt(WidgetStepTask.constants["".length()]);
        if (isZero((Widgets.isVisible(wid) ? 1 : 0))) return WidgetStepTask.constants[0] != 0;
        String[] actions = wid.getActions();
        if (!isNotNull(actions) || isZero(actions.length)) {
            final int parentId = wid.getParentId();
            if (isEqual(parentId, WidgetStepTask.constants[1])) return WidgetStepTask.constants[0] != 0;
            wid = Static.getClient().getWidget(parentId);
            if (isZero((Widgets.isVisible(wid) ? 1 : 0))) return WidgetStepTask.constants[0] != 0;
            actions = wid.getActions();
            if (!isNotNull(actions) || isZero(actions.length)) return WidgetStepTask.constants[0] != 0;
        }
        String action = actions[WidgetStepTask.constants[0]];
        final int length = actions.length;
        int i = WidgetStepTask.constants[0];
        // Pick the first non-null action
        while (lessThan(i, length)) {
            final String candidate = actions[i];
            if (!isNotNull(candidate)) {
                ++i;
                "".length();
                if (null != null) {
                    return (0xFC ^ 0xB7 ^ (0x6E ^ 0x1F)) != 0x0;
                }
                continue;
            } else {
                action = candidate;
                "".length();
                if ("   ".length() < "   ".length()) {
                    return '\u0016' != '\u0019';
                }
                break;
            }
        }
        wid.interact(action);
        return WidgetStepTask.constants[2] != 0;
	}


    private static boolean isEqual(final int n, final int n2) {
        return n == n2;
    }

    private static boolean isNotNull(final Object o) {
        return o != null;
    }

    private static boolean lessThan(final int n, final int n2) {
        return n < n2;
    }

    private static boolean isZero(final int n) {
        return n == 0;
    }

	// Reads a list field from the helper's current object by reflection
	public List<Object> getEntries() {
		final Object taskObj = questHelper.getTaskObject();
        if (!isNotNull(taskObj) || isZero(taskObj.getClass().getSimpleName().equals(WidgetStepTask.strings[WidgetStepTask.constants["   ".length()]]) ? 1 : 0)) return List.of();
        try {
            final Field entriesField = taskObj.getClass().getDeclaredField(WidgetStepTask.strings["   ".length()]);
            entriesField.setAccessible((WidgetStepTask.constants[2] & " ".length()) != 0x0);
            return (List<Object>)entriesField.get(taskObj);
        }
        catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
            return List.of();
        }
	}
	
	// Resolves the widget from two int fields of the entry at the given index
	public Widget getWidgetAt(final int i) {
		final List<Object> items = getEntries();
        if (isAtMost(items.size(), i)) return null;
        final Object widItem = items.get(i);
        try {
            final Field idField = widItem.getClass().getDeclaredField(WidgetStepTask.strings[WidgetStepTask.constants["".length()]]);
            idField.setAccessible((WidgetStepTask.constants[" ".length()] & " ".length()) != 0x0);
            final Field childField = widItem.getClass().getDeclaredField(WidgetStepTask.strings[WidgetStepTask.constants["  ".length()]]);
            childField.setAccessible((WidgetStepTask.constants[" ".length()] & " ".length()) != 0x0);
            return Widgets.get(idField.getInt(widItem), childField.getInt(widItem));
        }
        catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
            return null;
        }
	}

    private static boolean isAtMost(final int n, final int n2) {
        return n <= n2;
    }

    private static String decryptDesTruncated(final String original, final String keyString) {
        try {
            final SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(keyString.getBytes(StandardCharsets.UTF_8)), WidgetStepTask.constants[6]), "DES");
            final Cipher cipher = Cipher.getInstance("DES");
            cipher.init(WidgetStepTask.constants[3], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(original.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String decryptDesDigest(final String original, final String keyString) {
        try {
            final SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(keyString.getBytes(StandardCharsets.UTF_8)), "");
            final Cipher cipher = Cipher.getInstance("");
            cipher.init(WidgetStepTask.constants[3], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(original.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String xorDecode(String message, final String key) {
        message = new String(Base64.getDecoder().decode(message.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder builder = new StringBuilder();
        final char[] chars = key.toCharArray();
        int i = WidgetStepTask.constants["".length()];
        final char[] charArray = message.toCharArray();
        final int length = charArray.length;
        int j = WidgetStepTask.constants["".length()];
        while (lessThan(j, length)) {
            final char c = charArray[j];
            builder.append((char)(c ^ chars[i % chars.length]));
            "".length();
            ++i;
            ++j;
            "".length();
            if ("  ".length() < " ".length()) {
                return null;
            }
        }
        return String.valueOf(builder);
    }
}
