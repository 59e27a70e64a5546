package app.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDescriptor;

import net.runelite.api.Player;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.magic.Magic;
import net.unethicalite.api.magic.SpellBook;

@TaskDescriptor(name = "Teleporting")
public class MagicTeleportTask extends Task {
    @Override
    public boolean run() {
        Player local = Players.getLocal();
        // Only cast while animation 713 or 712 is playing
        if (local == null || local.getAnimation() != 713 && local.getAnimation() != 712)
            return false;

        Magic.cast(SpellBook.Standard.ARDOUGNE_TELEPORT);
        return true;
    }
}
