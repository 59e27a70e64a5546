/*
 * Runs each boss plugin in the test launcher. The launcher plays a JSON scenario: a starting
 * world, optional config overrides, and events keyed to ticks, for the given number of ticks. It
 * returns the recorded actions as lines of tick, kind and details. Each test asserts the exact
 * lines, an empty list where nothing may be done, or one captured console message.
 */
package gg.normetro.basics;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import host.Launcher;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * The jobs of SquireCerberus, SquireSarachnis, SquireDagannothKings and SquireCoxHelper, each run through the
 * launcher on a scenario, read from the record.
 */
class BossesTest
{
	/**
	 * A world fragment placing the player at 1840, 9900 on plane 0. It is spliced into scenarios
	 * with formatted.
	 */
	private static final String LAIR = "\"local\": {\"location\": {\"x\": 1840, \"y\": 9900, \"plane\": 0}}";
	/**
	 * Sarachnis stands one tile east of LAIR's player tile, so scenarios using both have the
	 * player next to it. One scenario moves the player to 1835, six tiles west, to be out of
	 * reach.
	 */
	private static final String SARACHNIS = "{\"index\": 1, \"id\": 8713, \"name\": \"Sarachnis\", \"size\": 4,"
		+ " \"location\": {\"x\": 1841, \"y\": 9900, \"plane\": 0}}";
	/**
	 * The runes of a Varrock teleport, cast from Magic level 25.
	 */
	private static final String RUNES = "{\"id\": 563, \"name\": \"Law rune\"}, {\"id\": 556, \"name\": \"Air rune\","
		+ " \"quantity\": 3}, {\"id\": 554, \"name\": \"Fire rune\"}";

	@Test
	void cerberusTurnsEveryPrayerOffAsItsHiddenNameFindsNoBoss() throws Exception
	{
		// the boss is looked up by a hidden name part that comes out null: the lookup throws, no fight is tracked
		assertEquals(List.of(
			"tick 1  prayer toggle PROTECT_FROM_MAGIC",
			"tick 1  prayer toggle PIETY"), Launcher.run("Squire Cerberus", """
			{"ticks": 1, "world": {"prayers": ["PROTECT_FROM_MAGIC", "PIETY"]},
			 "events": [{"tick": 1, "spawn": {"index": 1, "id": 5862, "name": "Cerberus"}}]}"""));
	}

	@Test
	void cerberusFightJobsDoNotActWithoutATrackedBoss() throws Exception
	{
		// low hitpoints, prayer and Slayer, a castable teleport, food, potions, a pie and fire under the player:
		// drinking, eating, dodging, attacking, teleporting and the pie all wait for a tracked boss
		assertEquals(List.of(), Launcher.run("Squire Cerberus", """
			{"ticks": 3, "world": {
			  "local": {"location": {"x": 1240, "y": 1250, "plane": 0}},
			  "levels": {"HITPOINTS": 99, "PRAYER": 70, "SLAYER": 91, "MAGIC": 25},
			  "boostedLevels": {"HITPOINTS": 20, "PRAYER": 10, "SLAYER": 80}, "canEnterHouse": true,
			  "projectiles": [{"id": 1247, "target": {"x": 0, "y": 0}}],
			  "inventory": [{"id": 7208, "name": "Wild pie", "actions": ["Eat"]},
			    {"id": 2434, "name": "Prayer potion(4)", "actions": ["Drink"]}, %s]},
			 "events": [{"tick": 1, "spawn": {"index": 1, "id": 5862, "name": "Cerberus", "size": 5,
			   "location": {"x": 1238, "y": 1252, "plane": 0}}}]}""".formatted(RUNES)));
	}

	@Test
	void cerberusLootFailsOnItsHiddenItemNames() throws Exception
	{
		// the tracker is active and no boss is tracked, as after a kill; the drop is tested against a null name part
		assertEquals(List.of(), Launcher.run("Squire Cerberus", """
			{"ticks": 2, "world": {"groundItems": [{"id": 526, "name": "Bones"}]}}"""));
	}

	@Test
	void sarachnisKeepsTheLootListOfEveryDrop() throws Exception
	{
		// The loot message is printed to System.out, not recorded as an action. So output is
		// captured in an autoflushing buffer, and the finally block restores the real stream even
		// if run throws.
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try
		{
			Launcher.run("Squire Sarachnis", """
				{"ticks": 1, "world": {"itemNames": {"526": "Bones"}},
				 "events": [{"tick": 1, "loot": {"items": [{"id": 526, "location": {"x": 0, "y": 0}}]}}]}""");
		}
		finally
		{
			System.setOut(out);
		}
		// The captured text doubles as the failure message, so a mismatch shows everything that
		// was printed.
		assertTrue(printed.toString().contains("Adding Bones to items to loot"), printed.toString());
	}

	@Test
	void sarachnisFlicksTheProtectionAndStrengthPrayers() throws Exception
	{
		// next to the boss: melee, and Ultimate Strength once (it was listed twice, which clicked it back off);
		// the world does not turn a prayer on, so each click of the second round waits a tick; then the attack
		assertEquals(List.of(
			"tick 2  widget PRAYER_PROTECT_FROM_MELEE 541.27 widgetFirstOption",
			"tick 3  widget PRAYER_ULTIMATE_STRENGTH 541.23 widgetFirstOption",
			"tick 3  npc Sarachnis (8713) interact null"), Launcher.run("Squire Sarachnis", """
			{"ticks": 3, "world": {%s, "npcs": [%s], "levels": {"PRAYER": 70}, "equipment": {"WEAPON": {"id": 4151}}}}"""
			.formatted(LAIR, SARACHNIS)));
		// out of reach with Piety set: enabled ones are clicked off first, then each clicked again
		assertEquals(List.of(
			"tick 1  widget PRAYER_PROTECT_FROM_MISSILES 541.26 widgetFirstOption",
			"tick 1  widget PRAYER_PIETY 541.33 widgetFirstOption",
			"tick 1  widget PRAYER_PROTECT_FROM_MISSILES 541.26 widgetFirstOption",
			"tick 1  widget PRAYER_PIETY 541.33 widgetFirstOption"), Launcher.run("Squire Sarachnis", """
			{"ticks": 1, "config": {"squiresarachnis": {"flickPiety": "true"}},
			 "world": {"local": {"location": {"x": 1835, "y": 9900, "plane": 0}, "interacting": 1},
			  "npcs": [%s], "levels": {"PRAYER": 70}, "prayers": ["PROTECT_FROM_MISSILES", "PIETY"]}}"""
			.formatted(SARACHNIS)));
		// the boss gone: every enabled prayer off
		assertEquals(List.of("tick 1  prayer toggle PIETY"), Launcher.run("Squire Sarachnis", """
			{"ticks": 1, "world": {%s, "levels": {"PRAYER": 70}, "prayers": ["PIETY"]}}""".formatted(LAIR)));
	}

	@Test
	void sarachnisAttacksAndSwapsToTheSpecWeaponAndBack() throws Exception
	{
		// the special attack orb and the two prayers loaded; prayers are on, so the flick takes no tick; the
		// hidden actions come out null or ""
		assertEquals(List.of(
			"tick 1  npc Sarachnis (8713) interact null",
			"tick 2  item Dragon warhammer (13576) interact \"\"",
			"tick 3  widget 160.35 interact 0",
			"tick 3  item Abyssal whip (4151) interact null"), Launcher.run("Squire Sarachnis", """
			{"ticks": 3, "world": {%s, "npcs": [%s], "levels": {"PRAYER": 70},
			  "prayers": ["PROTECT_FROM_MELEE", "ULTIMATE_STRENGTH"], "widgets": [{"id": 10485795}, {"id": 35455003}, {"id": 35454999}],
			  "equipment": {"WEAPON": {"id": 4151, "name": "Abyssal whip"}},
			  "inventory": [{"id": 13576, "name": "Dragon warhammer"}]},
			 "events": [{"tick": 2, "world": {"local": {"interacting": 1}}},
			  {"tick": 3, "world": {"specEnergy": 40, "equipment": {"WEAPON": {"id": 13576, "name": "Dragon warhammer"}},
			   "inventory": [{"id": 4151, "name": "Abyssal whip"}]}}]}""".formatted(LAIR, SARACHNIS))
			.stream().filter(line -> !line.contains(" 541.")).toList());
		// low on energy in combat before any swap: no weapon to go back to, and no failure
		assertEquals(List.of(), Failures.of("Squire Sarachnis", """
			{"ticks": 1, "world": {"local": {"location": {"x": 1840, "y": 9900, "plane": 0}, "interacting": 1}, "npcs": [%s],
			  "levels": {"PRAYER": 70}, "prayers": ["PROTECT_FROM_MELEE", "ULTIMATE_STRENGTH"], "specEnergy": 0,
			  "equipment": {"WEAPON": {"id": 4151, "name": "Abyssal whip"}}, "inventory": [{"id": 13576, "name": "Dragon warhammer"}]}}"""
			.formatted(SARACHNIS)));
	}

	@Test
	void sarachnisEatAndTeleportFailOnTheirHiddenActions() throws Exception
	{
		// low on hitpoints with food and a castable teleport: the eat filter and the spell filter both test a
		// null action or name part and throw
		List<String> lines = Launcher.run("Squire Sarachnis", """
			{"ticks": 2, "world": {%s, "npcs": [%s], "levels": {"HITPOINTS": 99, "PRAYER": 70, "MAGIC": 25},
			  "boostedLevels": {"HITPOINTS": 20}, "inventory": [{"id": 385, "name": "Shark", "actions": ["Eat"]}, %s]}}"""
			.formatted(LAIR, SARACHNIS, RUNES));
		// Only absence is checked. No line may name the shark or start a magic cast, and any other
		// lines are allowed.
		assertTrue(lines.stream().noneMatch(line -> line.contains("Shark") || line.contains("magic")), lines::toString);
	}

	@Test
	void sarachnisDrinksTheFirstItemBelowThePrayerLevel() throws Exception
	{
		// the hidden name prefix comes out "": the first item is taken, with the action ""
		assertEquals(List.of("tick 1  item Shark (385) interact \"\""), Launcher.run("Squire Sarachnis", """
			{"ticks": 1, "world": {%s, "npcs": [%s], "levels": {"PRAYER": 70}, "boostedLevels": {"PRAYER": 29},
			  "inventory": [{"id": 385, "name": "Shark"}, {"id": 2434, "name": "Prayer potion(4)"}]}}"""
			.formatted(LAIR, SARACHNIS)).subList(0, 1));
	}

	@Test
	void kingsAreNeitherTrackedNorLootedByTheirHiddenNames() throws Exception
	{
		// the spawn and the drop are tested against null name parts, so no king is tracked and no loot is listed
		assertEquals(List.of(), Launcher.run("Squire Dagannoth Kings", """
			{"ticks": 2, "world": {"itemNames": {"6739": "Dragon axe"},
			  "groundItems": [{"id": 6739, "name": "Dragon axe", "location": {"x": 0, "y": 0, "plane": 0}}]},
			 "events": [{"tick": 1, "spawn": {"index": 1, "id": 2267, "name": "Dagannoth Rex"}},
			  {"tick": 1, "loot": {"items": [{"id": 6739, "location": {"x": 0, "y": 0}}]}}]}"""));
	}

	@Test
	void kingsAttackAnimationsScheduleTheFlickedPrayer() throws Exception
	{
		// Prime and Supreme attack at tick 2: both hit at tick 6, where a ranged protection already set stays;
		// Prime alone at tick 7 hits at tick 11; the prayer is clicked on at the tick it is for
		assertEquals(List.of(
			"tick 6  widget PRAYER_PROTECT_FROM_MISSILES 541.26 widgetFirstOption",
			"tick 11  widget PRAYER_PROTECT_FROM_MAGIC 541.25 widgetFirstOption"), Launcher.run("Squire Dagannoth Kings", """
			{"ticks": 11, "world": {"npcs": [{"index": 1, "id": 2266, "name": "Dagannoth Prime"},
			  {"index": 2, "id": 2265, "name": "Dagannoth Supreme"}]},
			 "events": [{"tick": 2, "animation": {"npc": 2, "id": 2855}}, {"tick": 2, "animation": {"npc": 1, "id": 2854}},
			  {"tick": 7, "animation": {"npc": 1, "id": 2854}}]}"""));
	}

	@Test
	void kingsTurnOffThePreviousPrayerBeforeTheNext() throws Exception
	{
		// Rex's melee is scheduled for the tick it starts; at tick 4 Prime's magic is next, melee is still on
		assertEquals(List.of(
			"tick 4  widget PRAYER_PROTECT_FROM_MELEE 541.27 widgetFirstOption",
			"tick 5  widget PRAYER_PROTECT_FROM_MAGIC 541.25 widgetFirstOption"), Launcher.run("Squire Dagannoth Kings", """
			{"ticks": 5, "world": {"prayers": ["PROTECT_FROM_MELEE"], "npcs": [
			  {"index": 1, "id": 2266, "name": "Dagannoth Prime"}, {"index": 2, "id": 2267, "name": "Dagannoth Rex"}]},
			 "events": [{"tick": 1, "animation": {"npc": 1, "id": 2854}}, {"tick": 4, "animation": {"npc": 2, "id": 2853}}]}"""));
	}

	@Test
	void kingsEatDrinkAndTeleportOnlyInSarachnisLair() throws Exception
	{
		// the kings' tasks are gated on Sarachnis and its lair; there, the hidden action of the eat filter throws,
		// the spell filter throws, and the drink takes the first item with the action null
		String world = """
			"levels": {"HITPOINTS": 99, "PRAYER": 70, "MAGIC": 25}, "boostedLevels": {"HITPOINTS": 20, "PRAYER": 10},
			"inventory": [{"id": 385, "name": "Shark", "actions": ["Eat"]}, %s]""".formatted(RUNES);
		// The same vitals and inventory without Sarachnis or the lair record nothing.
		assertEquals(List.of(), Launcher.run("Squire Dagannoth Kings", """
			{"ticks": 1, "world": {%s}}""".formatted(world)));
		// Adding LAIR and Sarachnis makes the kings' plugin interact with the shark, the first
		// inventory item.
		assertEquals(List.of("tick 1  item Shark (385) interact null"), Launcher.run("Squire Dagannoth Kings", """
			{"ticks": 1, "world": {%s, "npcs": [%s], %s}}""".formatted(LAIR, SARACHNIS, world)));
	}

	@Test
	void coxHelperStartsAndStops() throws Exception
	{
		// Checks only that a one-tick run records no actions and that starting and stopping raise
		// nothing.
		assertEquals(List.of(), Launcher.run("SquireCoxHelper", """
			{"ticks": 1}"""));
	}
}
