package gg.normetro.basics;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.tasks.LootCustomItemsTask;

import com.google.gson.Gson;

import host.Launcher;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * The jobs of SquirePrayFlick, SquireLooter, CannonReloader and CombatAssistant, each run through the launcher
 * on a scenario, read from the record. Where an action is a hidden string that decodes at run time, only its
 * being a string is checked.
 */
class CombatTwoTest
{
	private static final String ORB = "tick %d  widget MINIMAP_QUICK_PRAYER_ORB 160.14 widgetFirstOption";
	private static final String FLICK_WORLD = """
		"world": {"levels": {"PRAYER": 43}, "quickPrayer": %s}""";

	/**
	 * The config that enables SquireLooter, which CombatAssistant depends on, as a user does in the client.
	 */
	private static final String LOOTER_ENABLED = "\"runelite\": {\"squirelooter\": \"true\"}";

	private static String orb(int tick)
	{
		return String.format(ORB, tick);
	}

	/**
	 * An event: the items (id, name, ...) drop on the player's tile, the middle of the scene loaded around it
	 * (local 6656, 6656), and the loot is received.
	 */
	private static String drop(int tick, Object... idsAndNames)
	{
		StringBuilder ground = new StringBuilder();
		StringBuilder loot = new StringBuilder();
		for (int i = 0; i < idsAndNames.length; i += 2)
		{
			String separator = i == 0 ? "" : ", ";
			ground.append(separator).append("{\"id\": %s, \"name\": \"%s\"}".formatted(idsAndNames[i], idsAndNames[i + 1]));
			loot.append(separator).append("{\"id\": %s, \"location\": {\"x\": 6656, \"y\": 6656}}".formatted(idsAndNames[i]));
		}
		return """
			{"tick": %d, "world": {"groundItems": [%s]}, "loot": {"items": [%s]}}"""
			.formatted(tick, ground, loot);
	}

	private static void assertActs(String prefix, List<String> record)
	{
		assertEquals(1, record.size(), record.toString());
		assertTrue(record.get(0).startsWith(prefix + " \""), record.get(0));
	}

	@Test
	void prayFlickerHotkeyTurnsFlickingOnAndOff() throws Exception
	{
		// off: quick prayer is turned off once, unless keepPrayerOn; on: off and on again each tick
		String scenario = """
			{"ticks": 3, "config": {"squireprayflicker": {"flickHotkey": "F1"%s}},
			 %s, "events": [{"tick": 2, "key": "F1"}, {"tick": 3, "key": "F1"}]}""";
		assertEquals(List.of("tick 1  prayer toggleQuickPrayer false", orb(2), orb(2), "tick 3  prayer toggleQuickPrayer false"),
			Launcher.run("Squire Prayer Flicker", scenario.formatted("", FLICK_WORLD.formatted(true))));
		assertEquals(List.of(orb(2), orb(2)), Launcher.run("Squire Prayer Flicker",
			scenario.formatted(", \"keepPrayerOn\": \"true\"", FLICK_WORLD.formatted(true))));
	}

	@Test
	void prayFlickerTurnsQuickPrayerOnThenWaitsATick() throws Exception
	{
		String scenario = """
			{"ticks": 4, "config": {"squireprayflicker": {"flickHotkey": "F1"}}, %s, "events": [{"tick": 1, "key": "F1"}]}""";
		assertEquals(List.of(orb(1), orb(3)), Launcher.run("SquirePrayFlick", scenario.formatted(FLICK_WORLD.formatted(false))));
		// no prayer points left: nothing
		assertEquals(List.of(), Launcher.run("SquirePrayFlick", scenario.formatted(
			FLICK_WORLD.formatted(false).replace("\"levels\"", "\"boostedLevels\": {\"PRAYER\": 0}, \"levels\""))));
	}

	@Test
	void prayFlickerInCombatOnlyTurnsQuickPrayerOffOutOfCombat() throws Exception
	{
		String scenario = """
			{"ticks": 2, "config": {"squireprayflicker": {"flickHotkey": "F1", "flickInCombat": "true"}}, %s,
			 "events": [{"tick": 1, "key": "F1"}]}""";
		assertEquals(List.of(orb(1), orb(2)), Launcher.run("SquirePrayFlick", scenario.formatted(FLICK_WORLD.formatted(true))));
		// with a target offering an action, the hidden (null) combat action is compared and the task throws
		assertEquals(List.of(), Launcher.run("SquirePrayFlick", scenario.formatted(FLICK_WORLD.formatted(true)
			.replace("\"quickPrayer\"", "\"local\": {\"interacting\": 1}, \"npcs\": [{\"index\": 1, \"actions\": [\"Attack\"]}], \"quickPrayer\""))));
	}

	@Test
	void looterLootsHeadsFromTheLoot() throws Exception
	{
		assertActs("tick 1  ground item Ensouled giant head (13474) interact", Launcher.run("Squire Looter", """
			{"ticks": 1, "events": [%s]}""".formatted(drop(1, 13474, "Ensouled giant head", 1163, "Rune full helm"))));
	}

	@Test
	void looterLootsChosenHerbsWithinThreeTiles() throws Exception
	{
		String scenario = """
			{"ticks": 3, "config": {"squirelooter": {"lootHerbs": "true", "herbsToLoot": "RANARR"}},
			 "world": {"groundItems": [{"id": %d, "name": "Grimy herb", "location": {"x": 3203, "y": 3200, "plane": 0}}]}}""";
		// the hidden action is null; the task then waits two ticks
		assertEquals(List.of("tick 1  ground item Grimy herb (207) interact null"), Launcher.run("SquireLooter", scenario.formatted(207)));
		assertEquals(List.of(), Launcher.run("SquireLooter", scenario.formatted(3049)));
		assertEquals(List.of(), Launcher.run("SquireLooter", scenario.formatted(207).replace("3203", "3204")));
		// an unwanted herb nearer than the chosen one
		assertEquals(List.of("tick 1  ground item Grimy herb (207) interact null"), Launcher.run("SquireLooter", scenario.formatted(207)
			.replace("]}}", ", {\"id\": 199, \"name\": \"Grimy guam leaf\", \"location\": {\"x\": 3201, \"y\": 3200, \"plane\": 0}}]}}")));
	}

	@Test
	void looterLootsCustomItems() throws Exception
	{
		String scenario = """
			{"ticks": 1, "config": {"squirelooter": {"custom": "%s"}},
			 "world": {"groundItems": [{"id": 995, "name": "Coins", "quantity": 120, "stackable": true}]%s}}""";
		assertActs("tick 1  ground item Coins (995) interact", Launcher.run("SquireLooter", scenario.formatted("995", "")));
		// the setting left empty, as it is by default: no ids, and no failure
		assertEquals(List.of(), Failures.of("SquireLooter", scenario.formatted("", "")));
		// a full inventory that holds coins: they are taken, and no slot is freed by the item with the
		// configured (hidden) action
		Field strings = LootCustomItemsTask.class.getDeclaredField("strings");
		strings.setAccessible(true);
		String freeing = new Gson().toJson(((String[]) strings.get(null))[4]);
		assertActs("tick 1  ground item Coins (995) interact", Launcher.run("SquireLooter", scenario.formatted("995", """
			, "inventory": [{"id": 995, "name": "Coins", "quantity": 5}, {"id": 1, "actions": [%s]}%s]"""
			.formatted(freeing, ", {\"id\": 2}".repeat(26)))));
	}

	@Test
	void looterWalksBackToTheTileTheLootWasReceivedOn() throws Exception
	{
		String scenario = """
			{"ticks": 2, "config": {"squirelooter": {"safespot": "%s"}}, "events": [%s,
			  {"tick": 2, "world": {"local": {"location": {"x": 3202, "y": 3200, "plane": 0}}}}]}""";
		assertEquals(List.of("tick 2  movement walkTo (3200, 3200, 0)"), Launcher.run("SquireLooter", scenario.formatted(true, drop(1, 1163, "Rune full helm"))));
		assertEquals(List.of(), Launcher.run("SquireLooter", scenario.formatted(false, drop(1, 1163, "Rune full helm"))));
	}

	@Test
	void looterAlchsBuriesAndFillsTheSoulBearerWithNothingAsTheirHiddenStringsAreNull() throws Exception
	{
		// alch: the ids are split on a null separator; bury and soul bearer: item names are matched against null
		assertEquals(List.of(), Launcher.run("SquireLooter", """
			{"ticks": 1, "config": {"squirelooter": {"alch": "1127", "buryBones": "true", "useSoulBearer": "true"}},
			 "world": {"levels": {"MAGIC": 99}, "inventory": [{"id": 1127, "name": "Rune platebody"}, {"id": 526, "name": "Bones"},
			  {"id": 13474, "name": "Ensouled giant head"}, {"id": 19634, "name": "Soul bearer"}]}}"""));
	}

	@Test
	void cannonReloaderReloadsThePlacedCannonWhenItsBallsRunLow() throws Exception
	{
		// the repair task (first, blocking) looks for an object of a hidden name: this cannon is not one, so it
		// does not block the reload
		String scenario = """
			{"ticks": 2, "world": {"varps": {"2": %d, "3": 30}, "inventory": [{"id": 2, "name": "Cannonball", "quantity": 100}],
			  "objects": [{"id": 6, "name": "Dwarf multicannon", "actions": ["Fire"]}]},
			 "events": [{"tick": 2, "world": {"varps": {"2": %1$d, "3": 3}}}]}""";
		assertEquals(List.of("tick 2  item Cannonball (2) useOn object Dwarf multicannon (6)"),
			Launcher.run("Squire Cannon Reloader", scenario.formatted(4)));
		assertEquals(List.of(), Launcher.run("CannonReloader", scenario.formatted(0)));
	}

	@Test
	void combatAssistantHotkeyTurnsTheFlickerOnAndOff() throws Exception
	{
		// SquirePrayFlick is a dependency but not enabled, so only the assistant's own flick task turns it on
		assertEquals(List.of(orb(1)), Launcher.run("Squire Combat Assistant", """
			{"ticks": 4, "config": {"squirecombatassistant": {"flickHotkey": "F2"}}, %s,
			 "events": [{"tick": 1, "key": "F2"}, {"tick": 3, "key": "F2"}]}""".formatted(FLICK_WORLD.formatted(false))));
	}

	@Test
	void combatAssistantLootsHerbsTheLooterKeeps() throws Exception
	{
		List<String> record = Launcher.run("CombatAssistant", """
			{"ticks": 1, "config": {%s}, "events": [%s]}""".formatted(LOOTER_ENABLED, drop(1, 207, "Grimy ranarr weed")));
		assertEquals(2, record.size(), record.toString());
		assertTrue(record.get(0).startsWith("tick 1  ground item Grimy ranarr weed (207) interact \""), record.get(0));
		assertEquals("tick 1  ground item Grimy ranarr weed (207) interact null", record.get(1));
	}

	@Test
	void combatAssistantContinuesDialogsThenLootsValuables() throws Exception
	{
		assertEquals(List.of("tick 1  dialog continueSpace", "tick 2  ground item Rune full helm (1163) interact null"),
			Launcher.run("CombatAssistant", """
			{"ticks": 2, "config": {%s}, "world": {"dialogOpen": true, "dialogContinue": true},
			 "events": [{"tick": 2, "world": {"dialogOpen": false}}, %s]}""".formatted(LOOTER_ENABLED, drop(2, 1163, "Rune full helm"))));
	}

	@Test
	void combatAssistantLootsNoCustomItemsAsItsHiddenSeparatorIsNull() throws Exception
	{
		// its custom item task splits the ids on a null separator and throws; the looter's own custom item task
		// (SquireLooter, enabled, runs first as a dependency) takes the item, and the valuables task takes it too
		List<String> record = Launcher.run("CombatAssistant", """
			{"ticks": 1, "config": {%s, "squirelooter": {"custom": "1163"}},
			 "events": [%s]}""".formatted(LOOTER_ENABLED, drop(1, 1163, "Rune full helm")));
		assertEquals(2, record.size(), record.toString());
		assertTrue(record.get(0).startsWith("tick 1  ground item Rune full helm (1163) interact \""), record.get(0));
		assertEquals("tick 1  ground item Rune full helm (1163) interact null", record.get(1));
	}

	@Test
	void combatAssistantAttacksTheNearestConfiguredNpcInRange() throws Exception
	{
		String scenario = """
			{"ticks": 1, "config": {"squirecombatassistant": {"npcName": "Goblin", "npcDistance": "10"}}, "world": {"npcs": [
			  {"index": 1, "id": 2790, "name": "Cow", "actions": ["Attack"], "location": {"x": 3201, "y": 3200, "plane": 0}},
			  {"index": 2, "id": 3029, "name": "Goblin", "actions": ["Attack"], "location": {"x": %d, "y": 3200, "plane": 0}}]}}""";
		assertActs("tick 1  npc Goblin (3029) interact", Launcher.run("CombatAssistant", scenario.formatted(3210)));
		assertEquals(List.of(), Launcher.run("CombatAssistant", scenario.formatted(3211)));
	}

	@Test
	void combatAssistantKeepsItsTargetWhileTheTargetsHealthBarShows() throws Exception
	{
		// tick 1: the player fights the goblin, which becomes the target; tick 2: the player stands idle
		String scenario = """
			{"ticks": 2, "config": {"squirecombatassistant": {"npcName": "Goblin"}}, "world": {"local": {"interacting": 1},
			 "npcs": [{"index": 1, "id": 3029, "name": "Goblin", "actions": ["Attack"], "healthRatio": %d}]},
			 "events": [{"tick": 2, "world": {"local": {"interacting": null}}}]}""";
		assertActs("tick 2  npc Goblin (3029) interact", Launcher.run("CombatAssistant", scenario.formatted(-1)));
		assertEquals(List.of(), Launcher.run("CombatAssistant", scenario.formatted(20)));
	}
}
