package app.tasks;

import gg.normetro.basics.cox.SquireCoxConfig;
import gg.normetro.basics.cox.SquireCoxHelper;
import gg.normetro.client.plugins.fw.Task;

import java.util.List;

import net.runelite.api.Prayer;
import net.unethicalite.client.Static;

public abstract class AbstractCoxTask extends Task
{
    public static final int defaultLimit = 5538;

    protected final SquireCoxHelper helper;
    protected final SquireCoxConfig config;

    public AbstractCoxTask(SquireCoxHelper helper, SquireCoxConfig config)
    {
        this.helper = helper;
        this.config = config;
    }

    public abstract boolean shouldStart();

    public abstract int getRegionId();

    public abstract List<Prayer> getPrayers();

    private boolean isInCurrentRegion()
    {
        for (int region : Static.getClient().getMapRegions())
        {
            if (region == getRegionId())
            {
                return true;
            }
        }
        return false;
    }

}
