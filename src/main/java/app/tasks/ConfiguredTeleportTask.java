package app.tasks;

import com.google.inject.Inject;

import gg.normetro.basics.magic.teleporter.SquireTeleporterConfig;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDescriptor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.runelite.api.Player;
import net.unethicalite.api.entities.Players;

@TaskDescriptor(name = "Teleporting")
public class ConfiguredTeleportTask extends Task
{
    private final SquireTeleporterConfig teleporterConfig;

    @Inject
    public ConfiguredTeleportTask(SquireTeleporterConfig teleporterConfig)
    {
        this.teleporterConfig = teleporterConfig;
    }

    @Override
    public boolean run()
    {
        Player local = Players.getLocal();

        if (local == null)
        {
            return false;
        }

        if (local.getAnimation() == 714
                || local.getAnimation() == 713
                || local.getAnimation() == 712)
        {
            return true;
        }

        if (teleporterConfig.teleport() == TeleportMode.PROGRESSIVE)
        {
            var teleportModes = new ArrayList<>(List.of(TeleportMode.values()));
            Collections.reverse(teleportModes);

            for (var mode : teleportModes)
            {
                if (mode.canCast())
                {
                    mode.getSpell().cast();
                    return true;
                }
            }

            return false;
        }
        if (teleporterConfig.teleport().canCast())
        {
            teleporterConfig.teleport().getSpell().cast();
            return true;
        }

        return false;
    }
}
