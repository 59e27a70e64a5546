package gg.normetro.basics.questing;

import com.google.inject.Inject;
import com.google.inject.Provides;

import gg.normetro.basics.questing.overlay.QuestInfoBox;
import gg.normetro.client.plugins.SquirePlugin;
import gg.normetro.client.plugins.SquireUtil;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.swing.JOptionPane;

import net.runelite.api.Client;
import net.runelite.api.NPC;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.input.KeyListener;
import net.runelite.client.input.KeyManager;
import net.runelite.client.plugins.Plugin;
import net.runelite.client.plugins.PluginDescriptor;
import net.runelite.client.plugins.PluginManager;
import net.runelite.client.ui.overlay.OverlayManager;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.widgets.Dialog;
import net.unethicalite.client.Static;
import net.unethicalite.client.managers.interaction.InteractionManager;

import app.tasks.PauseKeyListener;
import app.tasks.QuestAttackNpcTask;
import app.tasks.BankingTask;
import app.tasks.DetailedStepTask;
import app.tasks.EquipItemsTask;
import app.tasks.InteractObjectTask;
import app.tasks.ContinueDialogTask;
import app.tasks.DialogOptionTask;
import app.tasks.RotatingMirrorTask;
import app.tasks.TalkToNpcTask;
import app.tasks.UseItemOnItemTask;
import app.tasks.WidgetStepTask;

@PluginDescriptor(name = "Warden Quest QOL", enabledByDefault = false)
@SquireUtil
public class SquireQuestHelper extends SquirePlugin {

    //Encoded lookup strings, decoded once when the class loads
    private static String[] strings;

    @Inject
    private EventBus eventBus;
    @Inject
    public SquireQuestHelperConfig config;
    @Inject
    private OverlayManager overlayManager;
    @Inject
    private PluginManager pluginManager;
    @Inject
    private KeyManager keyManager;
    @Inject
    private QuestInfoBox questInfoBox;
    private final KeyListener keyListener;
    public boolean enabled = true;
    public boolean paintDisabled;

    static {
        loadStrings();
    }

    public SquireQuestHelper() {
        keyListener = new PauseKeyListener(this);
    }

    public Plugin findPlugin() {
        Optional<Plugin> opt = pluginManager.getPlugins().stream().filter(x -> x.getClass().getSimpleName().equals(strings[30])).findFirst();
        if (opt.isEmpty()) {
            JOptionPane.showMessageDialog(null, strings[2]);
            forceStop();
            return null;
        }
        return opt.get();
    }

    //Returns the child objects listed by the active step
    public List<Object> getQuestObjects() {
        try {
            Object p = getTaskObject();
            if (p == null) {
                return List.of();
            }
            Method method = p.getClass().getMethod(strings[17]);
            method.setAccessible(true);
            return (List<Object>) method.invoke(p);
        } catch (IllegalAccessException | NoSuchMethodException | InvocationTargetException e) {
            e.printStackTrace();
            return List.of();
        }
    }

    //Flatten all quest sub objects and add them to the main ones, but remove the sub questhelpers from the mix
    public List<Object> getFlatQuests() {
        return flattenQuests(getQuestObjects());
    }

    private List<Object> flattenQuests(List<Object> objs) {
        List<Object> list = objs.stream()
                .filter(x -> x.getClass().getSimpleName().contains(strings[28]))
                .flatMap(x -> {
                    if (x.getClass().getSimpleName().equals(strings[26])) {
                        try {
                            Field f = x.getClass().getDeclaredField(strings[27]);
                            f.setAccessible(true);
                            return ((List<Object>) f.get(x)).stream();
                        } catch (NoSuchFieldException | IllegalAccessException e) {
                            return Stream.empty();
                        }
                    }
                    return Stream.of(x);
                })
                .collect(Collectors.toList());
        if (list.stream().anyMatch(x -> x.getClass().getSimpleName().equals(strings[25]))) {
            return flattenQuests(list);
        }
        return list;
    }

    //Checks the current dialog name for a marker string
    public boolean isDialogOpen() {
        return Dialog.getName().contains(strings[0]);
    }

    //Reads the active step from the quest plugin via reflection, unwrapping wrapper steps
    public Object getTaskObject() {
        Plugin questPlugin = findPlugin();
        if (questPlugin == null) {
            return null;
        }
        try {
            Field f = questPlugin.getClass().getDeclaredField(strings[6]);
            f.setAccessible(true);
            Object object = f.get(questPlugin);
            object = object.getClass().getMethod(strings[7]).invoke(object);
            if (object != null && object.getClass().getSimpleName().contains(strings[8])) {
                return object.getClass().getSuperclass().getMethod(strings[9]).invoke(object);
            } else if (object != null && object.getClass().getSimpleName().equals(strings[10])) {
                return object.getClass().getMethod(strings[11]).invoke(object);
            }
            return object;
        } catch (NoSuchFieldException | IllegalAccessException | NoSuchMethodException | InvocationTargetException e) {
            return null;
        }
    }

    //Finds the nearest tile object matching the current task's object id within 5 tiles of the step's point
    public TileObject findTileObject() {
        Object o = getTaskObject();
        if (o == null) {
            return null;
        }
        try {
            Field f = o.getClass().getDeclaredField(strings[5]);
            f.setAccessible(true);
            int objectId = f.getInt(o);
            WorldPoint worldPoint = getWorldPoint();
            if (worldPoint == null) {
                return null;
            }
            Collection<WorldPoint> points = WorldPoint.toLocalInstance(Static.getClient(), worldPoint);
            return TileObjects.getAll(x -> x.getId() == objectId).stream()
                    .filter(x -> points.stream()
                            .map(p -> p.distanceTo2D(x.getWorldLocation()))
                            .min(Comparator.comparingInt(d -> d))
                            .orElse(100) <= 5)
                    .findFirst().orElse(null);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
            return null;
        }
    }

    //Gets the NPC that is targeted by the current task.
    public NPC getTargetNpc() {
        Object o = getTaskObject();
        if (o == null) {
            return null;
        }
        try {
            Field f = o.getClass().getDeclaredField(strings[20]);
            f.setAccessible(true);
            int target = f.getInt(o);
            f = o.getClass().getDeclaredField(strings[21]);
            f.setAccessible(true);
            var ids = (List<Integer>) f.get(o);
            if (ids.isEmpty()) {
                return NPCs.getNearest(x -> x.getId() == target || x.getTransformedId() == target);
            }
            return NPCs.getNearest(x -> (x.getId() == target || ids.contains(x.getId())) || x.getTransformedId() == target);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
        return null;
    }

    public WorldPoint getWorldPoint() {
        Object o = getTaskObject();
        if (o == null) {
            return null;
        }
        try {
            Field f = o.getClass().getSuperclass().getDeclaredField(strings[14]);
            f.setAccessible(true);
            return (WorldPoint) f.get(o);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
            return null;
        }
    }

    //Fallback point read from the step's superclass, used when the main point has no instance match
    private WorldPoint getCachedPoint() {
        Object o = getTaskObject();
        if (o == null) {
            return null;
        }
        try {
            Field f = o.getClass().getSuperclass().getDeclaredField(strings[15]);
            f.setAccessible(true);
            return (WorldPoint) f.get(o);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
            return null;
        }
    }

    //Walks towards the active step's point, resolving instance coordinates when inside an instance
    public boolean walkToQuestTarget() {
        WorldPoint worldPoint = getWorldPoint();
        if (worldPoint == null) {
            return false;
        }
        if (Static.getClient().isInInstancedRegion()) {
            WorldPoint nearest = WorldPoint.toLocalInstance(Static.getClient(), worldPoint).stream().min(Comparator.comparingInt(x -> x.distanceTo(Players.getLocal().getWorldLocation()))).orElse(null);
            if (nearest == null) {
                if (getCachedPoint() == null) {
                    return false;
                }
                nearest = WorldPoint.toLocalInstance(Static.getClient(), getCachedPoint()).stream().filter(Objects::nonNull).findFirst().orElse(null);
                if (nearest == null) {
                    return false;
                }
            }
            Movement.walkTo(nearest == null ? worldPoint : nearest, false);
            return true;
        }
        if (Movement.shouldWalk()) {
            Movement.walkTo(worldPoint);
        }
        return true;
    }

    public int getItemId() {
        return getIntAt(0);
    }

    //Reads an integer from the step object at the given index, -1 when unavailable
    public int getIntAt(int index) {
        var qo = getQuestObjects();
        if (qo.size() <= index) {
            return -1;
        }
        var obj = qo.get(index);
        if (!obj.getClass().getSimpleName().equals(strings[18])) {
            return -1;
        }
        try {
            Method method = obj.getClass().getMethod(strings[19]);
            method.setAccessible(true);
            return (int) method.invoke(obj);
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            e.printStackTrace();
        }
        return -1;
    }

    public List<String> getLogEntries() {
        try {
            Object o = getTaskObject();
            if (o == null) {
                return List.of();
            }
            Field f = o.getClass().getSuperclass().getSuperclass().getDeclaredField(strings[16]);
            f.setAccessible(true);
            return (List<String>) f.get(o);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
            return List.of();
        }
    }

    public boolean containsAnyEntry(String... entries) {
        for (String e : entries) {
            if (getLogEntries().stream().anyMatch(x -> x.toLowerCase().contains(e.toLowerCase()))) {
                return true;
            }
        }
        return false;
    }

    public String getActiveTaskName() {
        if (!enabled) {
            return strings[12];
        }
        var task = getTaskObject();
        if (task == null) {
            return strings[13];
        }
        return task.getClass().getSimpleName();
    }

    public Object getPluginTypeName() {
        Plugin plugin = findPlugin();
        if (plugin == null) {
            return null;
        }
        try {
            Field f = plugin.getClass().getDeclaredField(strings[3]);
            f.setAccessible(true);
            Object o = f.get(plugin);
            return o == null ? strings[4] : o.getClass().getSimpleName();
        } catch (NoSuchFieldException | IllegalAccessException e) {
            return null;
        }
    }

    public List<Integer> getCompletedIds() {
        return getQuestObjects().stream()
                .filter(x -> x.getClass().getSimpleName().contains(strings[24]))
                .filter(x -> {
                    try {
                        Method method = x.getClass().getDeclaredMethod(strings[23], Client.class);
                        method.setAccessible(true);
                        return !(Boolean) method.invoke(x, Static.getClient());
                    } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
                        return false;
                    }
                })
                .flatMap(x -> streamIds(x))
                .collect(Collectors.toList());
    }

    public List<Integer> getFlaggedIds() {
        return getFlatQuests().stream()
                .filter(x -> {
                    try {
                        Field f = x.getClass().getDeclaredField(strings[29]);
                        f.setAccessible(true);
                        return (boolean) f.get(x);
                    } catch (NoSuchFieldException | IllegalAccessException e) {
                        return false;
                    }
                })
                .flatMap(x -> streamIds(x))
                .collect(Collectors.toList());
    }

    public List<Integer> getActiveIds() {
        return getFlatQuests().stream()
                .filter(x -> {
                    try {
                        Method method = x.getClass().getDeclaredMethod(strings[22], Client.class);
                        method.setAccessible(true);
                        return (boolean) method.invoke(x, Static.getClient());
                    } catch (IllegalAccessException | NoSuchMethodException | InvocationTargetException e) {
                        return false;
                    }
                })
                .flatMap(x -> streamIds(x))
                .collect(Collectors.toList());
    }

    //Collects the ids listed by a step object
    private static Stream<Integer> streamIds(Object x) {
        try {
            Method m = x.getClass().getMethod(strings[1]);
            m.setAccessible(true);
            return ((List<Integer>) m.invoke(x)).stream();
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            e.printStackTrace();
        }
        return Stream.empty();
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isPaintDisabled() {
        return paintDisabled;
    }

    @Override
    protected void onStart() {
        InteractionManager.setHelper(true);
        overlayManager.add(questInfoBox);
        eventBus.register(questInfoBox);
        keyManager.registerKeyListener(keyListener);
        enabled = true;
    }

    @Override
    protected void onStop() {
        InteractionManager.setHelper(false);
        overlayManager.remove(questInfoBox);
        eventBus.unregister(questInfoBox);
        keyManager.unregisterKeyListener(keyListener);
        enabled = false;
    }

    @Override
    protected Class<?>[] tasks() {
        return new Class<?>[]{ContinueDialogTask.class, DialogOptionTask.class, TalkToNpcTask.class,
                InteractObjectTask.class, DetailedStepTask.class, WidgetStepTask.class,
                UseItemOnItemTask.class, EquipItemsTask.class, QuestAttackNpcTask.class, BankingTask.class,
                RotatingMirrorTask.class};
    }

    @Provides
    SquireQuestHelperConfig provideConfig(ConfigManager manager) {
        return manager.getConfig(SquireQuestHelperConfig.class);
    }

    private static void loadStrings() {
        strings = new String[31];
        strings[0] = decryptCipher("", "");
        strings[1] = decryptDes("", "");
        strings[2] = decryptCipher("",
                "");
        strings[3] = decryptDes("", "");
        strings[4] = decryptCipher("", "");
        strings[5] = decryptXor("", "");
        strings[6] = decryptXor("", "");
        strings[7] = decryptCipher("", "");
        strings[8] = decryptCipher("", "");
        strings[9] = decryptXor("", "");
        strings[10] = decryptDes("", "");
        strings[11] = decryptCipher("", "");
        strings[12] = decryptCipher("", "");
        strings[13] = decryptXor("", "");
        strings[14] = decryptXor("", "");
        strings[15] = decryptCipher("", "");
        strings[16] = decryptDes("", "");
        strings[17] = decryptDes("", "");
        strings[18] = decryptDes("", "");
        strings[19] = decryptCipher("", "");
        strings[20] = decryptCipher("", "");
        strings[21] = decryptXor("", "");
        strings[22] = decryptDes("", "");
        strings[23] = decryptDes("", "");
        strings[24] = decryptDes("", "");
        strings[25] = decryptCipher("", "");
        strings[26] = decryptDes("", "");
        strings[27] = decryptCipher("", "");
        strings[28] = decryptXor("", "");
        strings[29] = decryptCipher("", "");
        strings[30] = decryptXor("", "");
    }

    private static String decryptDes(String data, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String decryptXor(String data, String key) {
        data = new String(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8)),
                StandardCharsets.UTF_8);
        StringBuilder builder = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = 0;
        for (char c : data.toCharArray()) {
            builder.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }
        return String.valueOf(builder);
    }

    private static String decryptCipher(String data, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
