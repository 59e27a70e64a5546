package gg.normetro.basics.render;

import gg.normetro.client.plugins.SquirePlugin;
import gg.normetro.client.plugins.SquireUtil;

import javax.inject.Inject;

import net.runelite.api.Client;
import net.runelite.api.hooks.DrawCallbacks;
import net.runelite.client.plugins.PluginDescriptor;

import app.tasks.NoopDrawCallbacks;

@PluginDescriptor(
        name = "Squire Rendering Disabler",
        description = "Helps with running your client",
        enabledByDefault = false
)
@SquireUtil
public class DisableRendering extends SquirePlugin {

    @Inject
    private Client client;

    private DrawCallbacks previousDrawCallbacks;

    @Override
    protected Class<?>[] tasks() {
        return new Class[constants[0]];
    }

    @Override
    protected void onStart() {
        if (isNonNull(client)) {
            previousDrawCallbacks = client.getDrawCallbacks();
            client.setDrawCallbacks(new NoopDrawCallbacks());
        }
    }

    private static boolean isNonNull(Object o) {
        return o != null;
    }

    @Override
    protected void onStop() {
        client.setDrawCallbacks(previousDrawCallbacks);
    }

    static {
        initConstants();
    }

    private static void initConstants() {
        constants = new int[1];
        constants[0] = (0x36 ^ 9 ^ (0x6c ^ 0x18)) & (80 + 141 - 151 + 155 ^ 7 + 20 - 8 + 151 ^ -" ".length());
    }

  private static int[] constants;

}
