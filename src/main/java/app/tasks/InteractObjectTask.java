/*
 * Automates one quest step against a game object, but only while the helper's active task name
 * equals a fixed label. run() is called repeatedly and each call does at most one thing: it waits
 * out a dialog, walks toward the object, uses a selected inventory item on it, or clicks one of
 * its actions. walkIterations and retryCount carry over between calls, so retry and walk limits
 * span several runs. All log texts, action names and regex patterns come from LABELS, which is
 * filled once when the class loads.
 */
package app.tasks;

import com.google.inject.Inject;

import gg.normetro.basics.questing.SquireQuestHelper;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDescriptor;
import gg.normetro.client.util.Log;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.Reachable;
import net.unethicalite.api.widgets.Dialog;

@TaskDescriptor(name = "Interacting with object")
public class InteractObjectTask extends Task {
    private final SquireQuestHelper helper;

    /**
     * Up to five calls in a row return false while a dialog is open; on the sixth, retryCount is
     * 5, the check fails, and the counter resets to 0.
     */
    private static final int MAX_RETRIES = 5;
    private static final int INTERACT_DELAY = 2;
    private static final int WALK_DELAY = 4;
    /**
     * The check uses <=, so six walk attempts (counts 0 to 5) happen before, at count 6, the code
     * falls through and interacts with an unreachable object anyway.
     */
    private static final int MAX_WALK_ITERATIONS = 5;
    private int walkIterations = 0;
    private int retryCount;

    /**
     * Index 0 is compared with the task name, 1, 2, 4 and 5 are log texts, 3 and 9 are action
     * names, and 6 to 8 are the regex patterns used to split an action.
     */
    private static final String[] LABELS = new String[10];

    static {
        LABELS[0] = decryptCipher("", "");
        LABELS[1] = decryptCipher("", "");
        LABELS[2] = xorDecode("", "");
        LABELS[3] = decryptDes("", "");
        LABELS[4] = decryptDes("", "");
        LABELS[5] = decryptDes("", "");
        LABELS[6] = decryptCipher("", "");
        LABELS[7] = xorDecode("", "");
        LABELS[8] = decryptDes("", "");
        LABELS[9] = decryptCipher("", "");
    }

    /**
     * Base64-decodes the input to a UTF-8 string, then XORs each character with the key character
     * at the same position, wrapping around the key.
     */
    private static String xorDecode(String enc, String key) {
        byte[] c = Base64.getDecoder().decode(enc.getBytes(StandardCharsets.UTF_8));
        String d = new String(c, StandardCharsets.UTF_8);
        StringBuilder out = new StringBuilder();
        char[] k = key.toCharArray();
        int j = 0;
        for (char ch : d.toCharArray()) {
            out.append((char) (ch ^ k[j++ % k.length]));
        }
        return String.valueOf(out);
    }
    /**
     * The key bytes are hashed, and the digest becomes the secret key. On any exception it prints
     * the stack trace and returns null, so a LABELS entry can be null.
     */
    private static String decryptCipher(String enc, String key) {
        try {
            SecretKeySpec sk = new SecretKeySpec(
                MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher c = Cipher.getInstance("");
            c.init(Cipher.DECRYPT_MODE, sk);
            byte[] d = c.doFinal(Base64.getDecoder().decode(enc.getBytes(StandardCharsets.UTF_8)));
            return new String(d, StandardCharsets.UTF_8);
        } catch (Exception e) { e.printStackTrace(); }
        return null;
    }

    /**
     * Same as decryptCipher, except the digest is cut to 8 bytes, the key length DES takes.
     */
    private static String decryptDes(String enc, String key) {
        try {
            SecretKeySpec sk = new SecretKeySpec(
                Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
            Cipher c = Cipher.getInstance("DES");
            c.init(Cipher.DECRYPT_MODE, sk);
            byte[] d = c.doFinal(Base64.getDecoder().decode(enc.getBytes(StandardCharsets.UTF_8)));
            return new String(d, StandardCharsets.UTF_8);
        } catch (Exception e) { e.printStackTrace(); }
        return null;
    }

    @Inject
    public InteractObjectTask(SquireQuestHelper helper) {
        this.helper = helper;
    }

    /**
     * Builds a predicate that accepts an action only if none of its parts
     * appear in any of the helper's log entries.
     */
    private Predicate<String> createActionFilter() {
        helper.getTaskObject();
        // The entries are read once, when the predicate is built, and every later test uses that
        // same list.
        List<String> logEntries = helper.getLogEntries();
        
        return action -> {
            if (action == null) return false;
            
            // Matching is a case-insensitive substring test, so a part "Open" matches the entry
            // "door opened". An empty part matches any entry.
            String[] keywords = action.replaceAll(LABELS[6], LABELS[7])
                    .split(LABELS[8]);
            
            for (String keyword : keywords) {
                boolean keywordFound = logEntries.stream()
                    .anyMatch(entry -> entry.toLowerCase().contains(keyword.toLowerCase()));
                
                // Reject the action as soon as one part is found in the entries
                if (keywordFound) {
                    return false;
                }
            }
            
            // Also reached when there are no log entries, so every non-null action passes.
            return true;
        };
    }

    @Override
    public boolean run() {
        // Give an open dialog a few ticks before acting
        if (Dialog.isOpen() && !helper.isDialogOpen() && retryCount < MAX_RETRIES) {
            retryCount++;
            return false;
        }
        
        // Runs once no dialog is open, the helper reports its own dialog, or the retry limit is
        // reached.
        retryCount = 0;
        
        String currentTask = helper.getActiveTaskName();
        if (!currentTask.equals(LABELS[0])) {
            return false;
        }
        
        if (!Movement.shouldWalk()) {
            return false;
        }
        
        TileObject obj = helper.findTileObject();
        
        // With no object found, the result comes from the helper's walk toward the quest target.
        if (obj == null) {
            Log.info(LABELS[1]);
            sleep(WALK_DELAY);
            return helper.walkToQuestTarget();
        }
        
        boolean objectReachable = Reachable.isInteractable(obj);
        if (!objectReachable) {
            if (walkIterations <= MAX_WALK_ITERATIONS) {
                sleep(INTERACT_DELAY);
                Log.info(LABELS[2]);
                // The distance is measured in tiles on the 2D plane, so the player may stand
                // beside an object that still cannot be interacted with.
                int dist = Players.getLocal().getWorldLocation().distanceTo2D(obj.getWorldLocation());
                if (dist <= 2) {
                    // Try another nearby object with the given action first
                    TileObject nearestObj = TileObjects.getNearest(obj.getWorldLocation(), other -> 
                        other != obj && other.hasAction(LABELS[9]));
                    
                    if (nearestObj != null) {
                        nearestObj.interact(LABELS[3]);
                        // Waits at most INTERACT_DELAY while the player is moving, so the next
                        // run() sees where the player ended up.
                        sleepWhile(INTERACT_DELAY, () -> Players.getLocal().isMoving());
                        return true;
                    }
                }
                
                walkIterations++;
                Movement.walkTo(obj);

                return true;
            }
        }
        
        // Reached when the object is interactable or the walk limit is used up, so the next
        // unreachable object starts with a fresh limit.
        walkIterations = 0;
        
        // Use selected items on object
        List<Integer> itemIds = helper.getActiveIds();
        if (!itemIds.isEmpty()) {
            Item item = Inventory.getFirst(i -> itemIds.contains(i.getId()));
            if (item != null) {
                item.useOn(obj);
                sleep(WALK_DELAY);
                return true;
            }
        }
        
        // Create action filter and interact with object
        Predicate<String> actionFilter = createActionFilter();
        
        // Actions are tried in the order the object returns them, and the first one that passes
        // the filter is clicked.
        for (String action : obj.getActions()) {
            if (action == null) continue;
            
            if (actionFilter.test(action)) {
                sleep(INTERACT_DELAY);
                Log.info(LABELS[4], action);
                obj.interact(action);
                return true;
            }
        }
        
        // If no action passed the filter, interact with any available action
        sleep(INTERACT_DELAY);
        Log.info(LABELS[5]);
        // Last resort when every action was filtered out: lets the object pick any non-null
        // action.
        obj.interact(Objects::nonNull);
        return true;
    }

}
