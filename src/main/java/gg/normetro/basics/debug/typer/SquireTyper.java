package gg.normetro.basics.debug.typer;

import com.google.inject.Provides;

import gg.normetro.client.plugins.SquirePlugin;
import gg.normetro.client.plugins.SquireUtil;

import net.runelite.client.config.ConfigManager;
import net.runelite.client.plugins.PluginDescriptor;

import app.tasks.TypingTask;

@SquireUtil
@PluginDescriptor(
        name = "Squire Typer",
        enabledByDefault = false
)
public class SquireTyper extends SquirePlugin {
    static {
        initConstants();
    }
    private static int[] taskIndexes;

    @Override
    protected Class<?>[] tasks() {
        Class<?>[] classes = new Class[taskIndexes[0]];
        classes[taskIndexes[1]] = TypingTask.class;
        return classes;
    }

    @Override
    protected void onStart() {

    }

    @Override
    protected void onStop() {

    }

    @Provides
    SquireTyperConfig provideConfig(ConfigManager configManager) {
        return configManager.getConfig(SquireTyperConfig.class);
    }

    private static void initConstants() {
        taskIndexes = new int[2];
        taskIndexes[0] = " ".length();
        taskIndexes[1] = 0;
    }
}
