package gg.normetro.basics.crafting;

import gg.normetro.client.plugins.SquirePlugin;
import gg.normetro.client.plugins.SquireUtil;

import net.runelite.client.plugins.PluginDescriptor;

import app.tasks.BankIngredientsTask;
import app.tasks.MakeMoltenGlassTask;

@PluginDescriptor(
        name = "Squire Glass Maker",
        enabledByDefault = false,
        hidden = true
)
@SquireUtil
public class GlassMaker extends SquirePlugin
{

    @Override
    protected void onStart()
    {

    }

    @Override
    protected void onStop()
    {

    }

    @Override
    protected Class<?>[] tasks()
    {
        return new Class<?>[]{
                BankIngredientsTask.class,
                MakeMoltenGlassTask.class,
        };
    }

}
