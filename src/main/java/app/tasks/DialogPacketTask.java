package app.tasks;

import com.google.inject.Inject;

import gg.normetro.basics.rangingguild.SquireRangingGuild;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDescriptor;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import net.runelite.api.DialogOption;
import net.runelite.api.NPC;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.Reachable;
import net.unethicalite.api.widgets.Dialog;

@TaskDescriptor(
		name = "Dialogue Packet Abuse"
)
public class DialogPacketTask extends Task {
	private final SquireRangingGuild rangingGuild;
	private static String[] strings;
    private static int[] constants;
	
	@Override
	public boolean run() {
        if (isZero((rangingGuild.getRunning() ? 1 : 0))) return DialogPacketTask.constants["".length()] != 0;
        final int npcId = DialogPacketTask.constants[" ".length()];
        final WorldPoint fallbackTile = new WorldPoint(DialogPacketTask.constants["  ".length()], DialogPacketTask.constants["   ".length()], DialogPacketTask.constants["".length()]);
        final DialogOption[] options = new DialogOption[DialogPacketTask.constants[4]];
        options[DialogPacketTask.constants["".length()]] = DialogOption.NPC_CONTINUE;
        options[" ".length()] = DialogOption.CHAT_OPTION_ONE;
        options["  ".length()] = DialogOption.PLAYER_CONTINUE;
        options["   ".length()] = DialogOption.NPC_CONTINUE;
        talkToNpc(npcId, fallbackTile, options);
        return DialogPacketTask.constants[" ".length()] != 0;
	}
	
	// Continues an open dialog, otherwise talks to the NPC or walks towards the given tile
	private void talkToNpc(final int npcId, final WorldPoint fallbackTile, final DialogOption... options) {
		if (isNonZero((Dialog.isOpen() ? 1 : 0))) {
            Dialog.invokeDialog(options);
            return;
        }
        final NPC nearest = NPCs.getNearest(new int[] { npcId });
        if (!isNotNull(nearest) || isZero((Reachable.isInteractable(nearest) ? 1 : 0))) {
            System.out.println("" + npcId + "" + fallbackTile);
            Movement.walkTo(fallbackTile);
            "".length();
            sleep(DialogPacketTask.constants[6]);
        }
        else {
            nearest.interact(DialogPacketTask.strings["".length()]);
            "".length();
            if (-"   ".length() >= 0) {
                return;
            }
        }
	}
	
	@Inject
	public DialogPacketTask(final SquireRangingGuild rangingGuild) {
		this.rangingGuild = rangingGuild;
	}
	
	private static String xorDecode(String message, final String key) {
        message = new String(Base64.getDecoder().decode(message.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder builder = new StringBuilder();
        final char[] chars = key.toCharArray();
        int i = DialogPacketTask.constants["".length()];
        final char[] charArray = message.toCharArray();
        final int length = charArray.length;
        int j = DialogPacketTask.constants["".length()];
        while (lessThan(j, length)) {
            final char c = charArray[j];
            builder.append((char)(c ^ chars[i % chars.length]));
            "".length();
            ++i;
            ++j;
            "".length();
            if (-(0xB ^ 0x74) >= 0) {
                return null;
            }
        }
        return String.valueOf(builder);
    }

    private static boolean lessThan(final int n, final int n2) {
        return n < n2;
    }

    private static void initConstants() {
        constants = new int[8];
        constants["".length()] = 0;
        // NPC id
        constants[" ".length()] = 6070;
        // Tile to walk to when the NPC can't be reached
        constants["  ".length()] = 2670;
        constants["   ".length()] = 3418;
        constants[4] = 4;
        constants[5] = " ".length();
        constants[6] = "  ".length();
        constants[7] = "   ".length();
    }

    private static void initStrings() {
        DialogPacketTask.strings = new String[DialogPacketTask.constants[5]];
        DialogPacketTask.strings[DialogPacketTask.constants["".length()]] = xorDecode("", "");
    }

    private static boolean isNonZero(final int n) {
        return n != 0;
    }

    private static boolean isNotNull(final Object o) {
        return o != null;
    }

    static {
        initConstants();
        initStrings();
    }

    private static boolean isZero(final int n) {
        return n == 0;
    }
}
