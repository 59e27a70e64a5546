/*
 * Each test runs a plugin through Launcher.run on a JSON scenario and checks the recorded actions,
 * and a few check other output as well. Failures.of and the inline capture of standard error catch
 * tasks that threw, which the record alone does not show. The overlay helper points the "overlay"
 * system property at a temporary PNG for one run and reads the image back. killCountHalf then cuts
 * out the lower half of the drawn panel, so kill counts can be compared by pixels without the
 * elapsed-time line.
 */
package gg.normetro.basics;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import host.Launcher;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;

/**
 * The jobs of StunAlchTeleport, MageArenaOne, SquireTeleporter, SquireTelegrab, SquireToadKiller and
 * SquireRangingGuild, each run through the launcher on a scenario, read from the record.
 */
class MagicAndMinigamesTest
{
	/**
	 * Events lower the magic level from 80 to 70 to 1, and the recorded spell moves from STUN to
	 * VULNERABILITY to CURSE with it; the Guard (3245) is never a target.
	 */
	@Test
	void stunTargetsTheHiddenNameWithTheFirstCastableSpell() throws Exception
	{
		// the hidden names come out as "" (idle NPCs) and null (attackers): only an NPC named "" is stunned
		assertEquals(List.of(
			"tick 1  magic cast STUN npc  (3010)",
			"tick 2  magic cast VULNERABILITY npc  (3010)",
			"tick 3  magic cast CURSE npc  (3010)"), Launcher.run("Squire StunAlchTP", """
			{"ticks": 3, "world": {"levels": {"MAGIC": 80}, "npcs": [
			  {"id": 3245, "name": "Guard", "interacting": -1}, {"id": 3010, "name": ""}], "inventory": [
			  {"id": 557, "quantity": 12}, {"id": 555, "quantity": 12}, {"id": 566, "quantity": 1}]},
			 "events": [{"tick": 2, "world": {"levels": {"MAGIC": 70}}}, {"tick": 3, "world": {"levels": {"MAGIC": 1}}}]}"""));
	}

	@Test
	void alchCastsOnTheFirstNotedItemOrSlotFifteenWhileAnimating() throws Exception
	{
		// At level 54 the noted platebody (1128) is taken over the unnoted one, and nothing is
		// cast until the tick 2 patch sets animation 1162.
		assertEquals(List.of("tick 2  magic cast LOW_LEVEL_ALCHEMY item Rune platebody (1128)"), Launcher.run("StunAlchTeleport", """
			{"ticks": 2, "world": {"levels": {"MAGIC": 54}, "inventory": [
			  {"id": 1127, "name": "Rune platebody"}, {"id": 1128, "name": "Rune platebody", "noted": true, "slot": 1}]},
			 "events": [{"tick": 2, "world": {"local": {"animation": 1162}}}]}"""));
		// At level 55 the spell is HIGH_LEVEL_ALCHEMY, and with no noted item the item in slot 15
		// is used, not the one in slot 3.
		assertEquals(List.of("tick 1  magic cast HIGH_LEVEL_ALCHEMY item Yew longbow (855)"), Launcher.run("StunAlchTeleport", """
			{"ticks": 1, "world": {"levels": {"MAGIC": 55}, "local": {"animation": 1162}, "inventory": [
			  {"id": 1127, "name": "Rune platebody", "slot": 3}, {"id": 855, "name": "Yew longbow", "slot": 15}]}}"""));
	}

	@Test
	void teleportsToArdougneDuringTheAlchAnimation() throws Exception
	{
		// With animation 713 both casts land in tick 1, the alch before the teleport.
		assertEquals(List.of(
			"tick 1  magic cast HIGH_LEVEL_ALCHEMY item Rune platebody (1128)",
			"tick 1  magic cast ARDOUGNE_TELEPORT"), Launcher.run("StunAlchTeleport", """
			{"ticks": 1, "world": {"levels": {"MAGIC": 80}, "local": {"animation": 713},
			 "inventory": [{"id": 1128, "name": "Rune platebody", "noted": true}]}}"""));
		// no local player yet, as on the login screen: no cast, and no failure
		assertEquals(List.of(), Failures.of("StunAlchTeleport", """
			{"ticks": 1, "world": {"local": null, "gameState": "LOGIN_SCREEN"}}"""));
	}

	@Test
	void mageArenaFindsNoAttackerWithTheHiddenNullAction() throws Exception
	{
		// the hidden action is null, which no action (an empty slot included) matches, so the predicate stops
		// before the hidden (null) name part, which would throw, and no god spell is cast
		PrintStream err = System.err;
		// Standard error is captured so that warnings of failed tasks, absent from the record, can
		// be checked.
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		System.setErr(new PrintStream(log, true));
		try
		{
			assertEquals(List.of(), Launcher.run("Squire Mage Arena One", """
				{"ticks": 1, "world": {"npcs": [{"id": 1605, "name": "Battle mage", "actions": [null, "Attack"], "interacting": -1}]}}"""));
		}
		finally
		{
			// Restored in finally, so a throwing run does not leave later tests writing into this
			// buffer.
			System.setErr(err);
		}
		assertFalse(log.toString().contains("failed"), log.toString());
	}

	/**
	 * At tick 2 animation 714 is playing and nothing is cast; at tick 3 it is -1 and the level is
	 * 44, so Varrock follows.
	 */
	@Test
	void teleporterCastsTheBestCastableTeleportOrTheConfiguredOne() throws Exception
	{
		// law, air and fire runes: Camelot at level 45 and up, else Varrock
		assertEquals(List.of("tick 1  magic cast CAMELOT_TELEPORT", "tick 3  magic cast VARROCK_TELEPORT"), Launcher.run("Squire Teleporter", """
			{"ticks": 3, "world": {"levels": {"MAGIC": 47}, "inventory": [{"id": 563}, {"id": 556, "quantity": 5}, {"id": 554}]},
			 "events": [{"tick": 2, "world": {"local": {"animation": 714}}},
			            {"tick": 3, "world": {"local": {"animation": -1}, "levels": {"MAGIC": 44}}}]}"""));
		// With FALADOR configured, tick 1 casts nothing; the cast comes only at tick 2, once item
		// 555 joins the inventory.
		assertEquals(List.of("tick 2  magic cast FALADOR_TELEPORT"), Launcher.run("Squire Teleporter", """
			{"ticks": 2, "config": {"squireteleporter": {"teleport": "FALADOR"}},
			 "world": {"levels": {"MAGIC": 47}, "inventory": [{"id": 563}, {"id": 556, "quantity": 5}]},
			 "events": [{"tick": 2, "world": {"inventory": [{"id": 563}, {"id": 556, "quantity": 5}, {"id": 555}]}}]}"""));
	}

	@Test
	void telegrabSelectsTheSpellThenClicksTheConfiguredItemUnlessTheInventoryIsFull() throws Exception
	{
		// The %s slot takes the inventory as a JSON array, so the two runs differ only in how full
		// it is.
		String scenario = """
			{"ticks": 2, "config": {"squiretelegrab": {"target": "1963"}}, "world": {"inventory": %s,
			  "local": {"location": {"x": 2933, "y": 3515, "plane": 0}},
			  "groundItems": [{"id": 245, "name": "Wine of zamorak"}, {"id": 1963, "name": "Banana", "location": {"x": 2930, "y": 3515, "plane": 0}}]},
			 "events": [{"tick": 2, "world": {"selectedSpellName": "Telekinetic Grab"}}]}""";
		// Tick 1 selects the spell; once the patch names it as selected, the ground item whose id
		// matches the configured target 1963 is clicked, not the Wine of zamorak.
		assertEquals(List.of(
			"tick 1  magic cast TELEKINETIC_GRAB",
			"tick 2  ground item Banana (1963) interact 1963 17 49 52"), Launcher.run("Squire Telegrab", scenario.formatted("[]")));
		// The repeat builds 28 entries, each with a leading comma, and substring(1) drops the
		// first comma, giving a valid array of 28 items: with a full inventory nothing is
		// recorded, not even the spell selection.
		assertEquals(List.of(), Launcher.run("Squire Telegrab", scenario.formatted("[" + ",{\"id\": 995}".repeat(28).substring(1) + "]")));
	}

	@Test
	void toadKillerInflatesAToadThenPlantsItInTheBaitArea() throws Exception
	{
		// The bellows go on the toad at tick 1, the tick 3 patch brings the bloated toad used at
		// tick 4, and the tick 6 patch moves the player to (2340, 3062).
		List<String> lines = Launcher.run("Squire Chompy Killer", """
			{"ticks": 7, "world": {"local": {"location": {"x": 2330, "y": 3057, "plane": 0}},
			  "inventory": [{"id": 2872, "name": "Ogre bellows (3)"}],
			  "npcs": [{"id": 1473, "name": "Swamp toad", "location": {"x": 2326, "y": 3054, "plane": 0}}]},
			 "events": [{"tick": 3, "world": {"inventory": [{"id": 2873, "name": "Ogre bellows (2)"}, {"id": 2875, "name": "Bloated toad"}]}},
			            {"tick": 6, "world": {"local": {"location": {"x": 2340, "y": 3062, "plane": 0}}}}]}""");
		// Only the first two lines are fixed; the third names a random tile and is checked by
		// pattern.
		assertEquals(List.of(
			"tick 1  item Ogre bellows (3) (2872) useOn npc Swamp toad (1473)",
			"tick 4  item Bloated toad (2875) interact \"\""), lines.subList(0, 2));
		// outside the area, the player walks to a random tile of it
		assertEquals(3, lines.size());
		// The pattern takes x from 2328 to 2333 and y from 3056 to 3059 on plane 0, since
		// 23(2[89]|3[0-3]) matches 2328, 2329 and 2330 to 2333.
		assertTrue(lines.get(2).matches("tick 7  movement walkTo \\(23(2[89]|3[0-3]), 305[6-9], 0\\)"), lines.get(2));
	}

	@Test
	void toadKillerNeitherAttacksNorPlucksWithItsHiddenNamesAndActions() throws Exception
	{
		// the attack needs the hidden name "" and the hidden action null, which no action matches; the plucking
		// name is null, which no name matches: the blocking attack (priority 100) never acts, so bait is planted
		assertEquals(List.of("tick 1  item Bloated toad (2875) interact \"\""), Launcher.run("SquireToadKiller", """
			{"ticks": 2, "world": {"local": {"location": {"x": 2330, "y": 3057, "plane": 0}},
			  "inventory": [{"id": 2875, "name": "Bloated toad"}], "npcs": [
			  {"id": 1475, "name": "", "actions": ["Attack", null], "location": {"x": 2331, "y": 3058, "plane": 0}},
			  {"id": 1476, "name": "Chompy bird", "actions": ["Pluck", null], "dead": true}]}}"""));
	}

	@Test
	void toadKillerOverlayCountsKillsFromGameAndSpamMessages() throws Exception
	{
		String scenario = """
			{"ticks": 1, "events": [{"tick": 1, "chat": {"type": "GAMEMESSAGE", "message": "You scratch a notch"}}%s]}""";
		// No chat, then one game message, then an added SPAM message: each added message must
		// change the drawn kill-count half.
		int[] none = killCountHalf(overlay("{\"ticks\": 1}"));
		int[] one = killCountHalf(overlay(scenario.formatted("")));
		int[] two = killCountHalf(overlay(scenario.formatted(", {\"tick\": 1, \"chat\": {\"type\": \"SPAM\", \"message\": \"x\"}}")));
		assertFalse(Arrays.equals(none, one));
		assertFalse(Arrays.equals(one, two));
		// A chat event with no type draws the same as the SPAM one, so it is counted too.
		assertTrue(Arrays.equals(two, killCountHalf(overlay(scenario.formatted(", {\"tick\": 1, \"chat\": {\"message\": \"y\"}}")))));
	}

	@Test
	void rangingGuildGetsArrowsByDialogueThenShootsUntilTicketsCome() throws Exception
	{
		// The judge spawns at tick 2 and the dialogue opens at tick 4. The tick 5 patch brings the
		// arrows with their widget text and change events, so the arrows are used and the target
		// clicked; it is clicked again at tick 6 once they are worn. The item 1464 change at tick
		// 7 turns the plugin to the judge.
		assertEquals(List.of(
			"tick 1  movement walkTo (2670, 3418, 0)",
			"tick 4  dialog invokeDialog NPC_CONTINUE CHAT_OPTION_ONE PLAYER_CONTINUE NPC_CONTINUE",
			"tick 5  item Bronze arrow (882) interact \"\"",
			"tick 5  object Target (11663) interact null",
			"tick 6  object Target (11663) interact null",
			"tick 7  npc Competition Judge (6070) interact \"\""), Launcher.run("Squire Ranging Guild", """
			{"ticks": 7, "world": {"objects": [{"id": 11663, "name": "Target"}]},
			 "events": [
			  {"tick": 2, "spawn": {"id": 6070, "name": "Competition Judge"}},
			  {"tick": 4, "world": {"dialogOpen": true}},
			  {"tick": 5, "world": {"dialogOpen": false, "inventory": [{"id": 882, "name": "Bronze arrow"}],
			    "widgets": [{"id": 15138822, "text": "Here are your arrows."}]},
			   "inventoryChanged": {"itemId": 882}, "widgetLoaded": {"groupId": 231}},
			  {"tick": 6, "world": {"inventory": [], "equipment": {"WEAPON": {"id": 882, "name": "Bronze arrow"}}}},
			  {"tick": 7, "inventoryChanged": {"itemId": 1464}}]}"""));
	}

	private static BufferedImage overlay(String scenario) throws Exception
	{
		File file = File.createTempFile("overlay", ".png");
		file.deleteOnExit();
		System.setProperty("overlay", file.getPath());
		try
		{
			Launcher.run("SquireToadKiller", scenario);
		}
		finally
		{
			// Cleared in finally, so later runs in this JVM render no overlay even when this one
			// throws.
			System.clearProperty("overlay");
		}
		return ImageIO.read(file);
	}

	/**
	 * The lower half of the panel (the task and kill count lines, below the elapsed time).
	 */
	private static int[] killCountHalf(BufferedImage image)
	{
		int height = 0;
		// Column 0 is walked down while its alpha byte, the top 8 bits of the ARGB value, is
		// nonzero, and the first transparent row gives the panel height. With no such row, getRGB
		// throws out of bounds.
		while ((image.getRGB(0, height) >>> 24) != 0)
		{
			height++;
		}
		// Returns the rows from height / 2 to the bottom. For a height of 45 that is rows 22 to
		// 44, 23 rows, returned as width times 23 ints with the scan size equal to the width.
		return image.getRGB(0, height / 2, image.getWidth(), height - height / 2, null, 0, image.getWidth());
	}
}
