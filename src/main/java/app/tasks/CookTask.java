package app.tasks;

import gg.normetro.client.plugins.SquireUtil;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDescriptor;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.TileObject;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.widgets.Production;
import net.unethicalite.client.Static;

@SquireUtil
@TaskDescriptor(name = "Cooking")
public class CookTask extends Task
{
    private static final String INTERACT_ACTION = decryptString("", "");
    private static final String REQUIRED_ACTION = decryptString("", "");

    private int lastActionTick;

    @Override
    public boolean run()
    {
        int tick = Static.getClient().getTickCount();
        if (!isZero(Players.getLocal().isAnimating() ? 1 : 0) || Players.getLocal().isMoving())
        {
            lastActionTick = tick;
        }

        // Wait a few ticks after the last activity
        if (tick - lastActionTick < 4)
        {
            return false;
        }

        // Production interface open: repeat the previous choice
        if (Production.isOpen())
        {
            Production.choosePreviousOption();
            lastActionTick = tick;
            return true;
        }

        // Cook
        TileObject tileObject = TileObjects.getNearest(object -> object.hasAction(action -> REQUIRED_ACTION.equals(action)));
        if (isNull(tileObject))
        {
            return false;
        }

        tileObject.interact(INTERACT_ACTION);
        return true;
    }


    private static <T> boolean isNull(T o) { return o == null; }

    private static boolean isZero(int i) { return i == 0; }

    private static String decryptString(final String str, final String pass)
    {
        try
        {
            SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance("").digest(pass.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(str.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }
}
