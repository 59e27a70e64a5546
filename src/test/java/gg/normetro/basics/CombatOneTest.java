/*
 * Runs AutoEat, AutoAttack and RingOfLife in the test launcher. Each plays a JSON scenario built
 * by a helper that fills in the plugin's config group, base levels and events. The recorded action
 * lines are then compared, either as a list or joined into one string. Small JSON fragments for
 * items and a goblin are shared so scenarios differ only in the fields under test.
 */
package gg.normetro.basics;

import static org.junit.jupiter.api.Assertions.assertEquals;

import host.Launcher;

import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import org.junit.jupiter.api.Test;

/**
 * The jobs of AutoEat, AutoAttack and RingOfLife, each run through the launcher on a scenario, read from the
 * record.
 */
class CombatOneTest
{
	/**
	 * Item fragments with five action slots: Eat or Drink in the first, Drop in the fifth. Both
	 * are complete JSON objects.
	 */
	private static final String SHARK = """
		{"id": 385, "name": "Shark", "actions": ["Eat", null, null, null, "Drop"]}""";
	private static final String SUPER_COMBAT = """
		{"id": 12695, "name": "Super combat potion(4)", "actions": ["Drink", null, null, null, "Drop"]}""";
	/**
	 * GOBLIN is left open, without its closing brace. Callers append fields such as location or
	 * interacting and then close it.
	 */
	private static final String GOBLIN = """
		{"index": 0, "id": 3029, "name": "Goblin", "actions": [null, "Attack", null, null, null]""";
	/**
	 * The player interacts with npc index 0, the goblin, and the fragment supplies the goblin's
	 * closing brace.
	 */
	private static final String IN_COMBAT = ", \"local\": {\"interacting\": 0}, \"npcs\": [" + GOBLIN + "}]";

	/**
	 * Joins the lines with newlines so a test compares one string, where "" means nothing was
	 * recorded. Base levels are 70 for hitpoints and prayer and 90 for attack, strength and
	 * defence.
	 */
	private static String eater(String config, String world) throws Exception
	{
		return String.join("\n", Launcher.run("AutoEat", """
			{"ticks": 1, "config": {"squireautoeat": {%s}}, "world": {
			  "levels": {"HITPOINTS": 70, "PRAYER": 70, "ATTACK": 90, "STRENGTH": 90, "DEFENCE": 90}, %s}}"""
			.formatted(config, world)));
	}

	@Test
	void autoEatFindsNoItemWithItsHiddenEatActionAndGoesOnWithTheTick() throws Exception
	{
		// the eat action is hidden (null): no item offers it, so nothing is eaten and the boost after it is drunk
		assertEquals("tick 1  item Super combat potion(4) (12695) interact null", eater("\"drinkBoostPotions\": \"true\"", """
			"boostedLevels": {"HITPOINTS": 40, "STRENGTH": 99}, "inventory": [%s, %s]"""
			.formatted(SHARK, SUPER_COMBAT) + IN_COMBAT));
	}

	@Test
	void autoEatDrinksABoostOnlyInCombatOnceItHasWornDown() throws Exception
	{
		String config = "\"drinkBoostPotions\": \"true\"";
		String worn = "\"boostedLevels\": {\"ATTACK\": 108, \"STRENGTH\": 99, \"DEFENCE\": 108}, \"inventory\": [" + SUPER_COMBAT + "]";
		String drink = "tick 1  item Super combat potion(4) (12695) interact null";
		// a super combat gives 5 + 15% (18 at 90); at 50% it is drunk once the boost is down to 9
		assertEquals(drink, eater(config, worn + IN_COMBAT));
		// Two cases differ only in the goblin's interacting field. With it set to -1 the boost is
		// drunk. With it absent and the player not interacting, nothing is drunk.
		assertEquals(drink, eater(config, worn + ", \"npcs\": [" + GOBLIN + ", \"interacting\": -1}]"));
		assertEquals("", eater(config, worn + ", \"npcs\": [" + GOBLIN + "}]"));
		// Raising strength to 100 makes its boost 10, above the 9 at which it is drunk, so nothing
		// is recorded.
		assertEquals("", eater(config, worn.replace("99", "100") + IN_COMBAT));
	}

	@Test
	void autoEatPrayerDrinkFailsOnItsHiddenNamesAndLosesTheRestOfTheTick() throws Exception
	{
		// the potion names are hidden (null): contains(null) throws, so the boost after it is not drunk either
		assertEquals("", eater("\"drinkBoostPotions\": \"true\", \"drinkPrayAt\": \"20\"", """
			"boostedLevels": {"PRAYER": 20, "STRENGTH": 99}, "inventory": [%s]"""
			.formatted(SUPER_COMBAT) + IN_COMBAT));
	}

	/**
	 * Builds an AutoAttack scenario from raw JSON fragments for the config fields, the world
	 * fields and the event list.
	 */
	private static List<String> attacker(int ticks, String config, String world, String events) throws Exception
	{
		return Launcher.run("AutoAttack", """
			{"ticks": %d, "config": {"squireautoattack": {%s}}, "world": {%s}, "events": [%s]}"""
			.formatted(ticks, config, world, events));
	}

	@Test
	void autoAttackWalksBackToTheSafeSpotWithinReach() throws Exception
	{
		// Two ticks but one walk. At tick 1 the player is two tiles east of 3200, 3200 and walks
		// back there. At tick 2 the player is 75 tiles away, and no walk is recorded.
		assertEquals(List.of("tick 1  movement walkTo (3200, 3200, 0)"), attacker(2, "\"safeSpot\": \"true\"", "",
			"""
			{"tick": 1, "world": {"local": {"location": {"x": 3202, "y": 3200, "plane": 0}}}},
			{"tick": 2, "world": {"local": {"location": {"x": 3275, "y": 3200, "plane": 0}}}}"""));
	}

	@Test
	void autoAttackTurnsTheSpecialAttackOnWithTheSpecWeaponWielded() throws Exception
	{
		// the orb is among the widgets loaded while logged in
		String world = """
			"equipment": {"WEAPON": {"id": %d, "name": "Weapon"}}""";
		// With item 1215 wielded the orb is clicked. With 4151 nothing happens, and with 1215 but
		// the special already enabled nothing happens either.
		assertEquals(List.of("tick 1  widget 160.35 interact 0"), attacker(1, "", world.formatted(1215), ""));
		assertEquals(List.of(), attacker(1, "", world.formatted(4151), ""));
		assertEquals(List.of(), attacker(1, "", world.formatted(1215) + ", \"specEnabled\": true", ""));
	}

	@Test
	void autoAttackSwapsToTheSpecWeaponInCombatAndBackWhenEnergyIsLow() throws Exception
	{
		// Tick 1 wields the dagger against the goblin. Tick 2 drops energy to 20 with the dagger
		// wielded, and records the orb click, then the whip and defender going back on.
		assertEquals(List.of(
			"tick 1  item Dragon dagger (1215) interact \"\"",
			"tick 2  widget 160.35 interact 0",
			"tick 2  item Abyssal whip (4151) interact null",
			"tick 2  item Dragon defender (12954) interact \"\""), attacker(2, "", """
			"local": {"interacting": 0}, "npcs": [%s}],
			"equipment": {"WEAPON": {"id": 4151, "name": "Abyssal whip"}, "SHIELD": {"id": 12954, "name": "Dragon defender"}},
			"inventory": [{"id": 1215, "name": "Dragon dagger"}]""".formatted(GOBLIN), """
			{"tick": 2, "world": {"specEnergy": 20, "equipment": {"WEAPON": {"id": 1215, "name": "Dragon dagger"}},
			  "inventory": [{"id": 4151, "name": "Abyssal whip"}, {"id": 12954, "name": "Dragon defender"}]}}"""));
		// a two-handed weapon is not wielded with two free slots or fewer
		assertEquals(List.of(), attacker(1, "\"specWeapon\": \"DRAGON_CLAWS\"", """
			"local": {"interacting": 0}, "npcs": [%s}], "equipment": {"WEAPON": {"id": 4151, "name": "Abyssal whip"}},
			"inventory": [{"id": 13652, "name": "Dragon claws"}%s]""".formatted(GOBLIN, ", {\"id\": 1}".repeat(25)), ""));
	}

	@Test
	void autoAttackAttacksTheNearestMatchingNpcWithinReach() throws Exception
	{
		String npcs = """
			"npcs": [%s, "location": {"x": 3211, "y": 3200, "plane": 0}},
			  {"index": 1, "id": 3264, "name": "Goblin guard", "location": {"x": 3205, "y": 3200, "plane": 0},
			   "actions": [null, "Attack", null, null, null]}]""".formatted(GOBLIN);
		// A non-exact "goblin" also matches "Goblin guard", and the guard, five tiles off, is
		// attacked. An exact match excludes the guard and leaves the goblin eleven tiles off,
		// outside the default reach. The case differs from "Goblin", yet the goblin is still
		// attacked once the reach is 11.
		assertEquals(List.of("tick 1  npc Goblin guard (3264) interact null"), attacker(1, "\"npcName\": \"goblin\"", npcs, ""));
		assertEquals(List.of(), attacker(1, "\"npcName\": \"goblin\", \"exactName\": \"true\"", npcs, ""));
		String exactWithin11 = "\"npcName\": \"goblin\", \"exactName\": \"true\", \"npcDistance\": \"11\"";
		assertEquals(List.of("tick 1  npc Goblin (3029) interact null"), attacker(1, exactWithin11, npcs, ""));
		// an 11-tile wall between: the walk round it is 14 steps
		String wall = IntStream.rangeClosed(3195, 3205).mapToObj("{\"x\": 3208, \"y\": %d, \"plane\": 0}"::formatted)
			.collect(Collectors.joining(", ", ", \"blocked\": [", "]"));
		assertEquals(List.of(), attacker(1, exactWithin11, npcs + wall, ""));
		// a goblin penned in by the eight tiles round it beside one on open ground: the open one is attacked
		String pen = IntStream.range(0, 9).filter(i -> i != 4)
			.mapToObj(i -> "{\"x\": %d, \"y\": %d, \"plane\": 0}".formatted(3202 + i / 3, 3202 + i % 3))
			.collect(Collectors.joining(", ", ", \"blocked\": [", "]"));
		String penned = """
			"npcs": [{"index": 0, "id": 3030, "name": "Goblin", "location": {"x": 3203, "y": 3203, "plane": 0},
			   "actions": [null, "Attack", null, null, null]}, {"index": 1, "id": 3029, "name": "Goblin",
			   "location": {"x": 3198, "y": 3200, "plane": 0}, "actions": [null, "Attack", null, null, null]}]""";
		String exactWithin6 = "\"npcName\": \"Goblin\", \"exactName\": \"true\", \"npcDistance\": \"6\"";
		// The open goblin at 3198, 3200 is two tiles off and within 6. The penned one cannot be
		// walked to at all.
		assertEquals(List.of("tick 1  npc Goblin (3029) interact null"), attacker(1, exactWithin6, penned + pen, ""));
	}

	@Test
	void autoAttackStoresTheSlayerTaskUnderItsHiddenKeysOnTheVarpChange() throws Exception
	{
		// the hidden suffix is "": the task's last letter is cut off, under the hidden group and key ("")
		String world = "\"varps\": {\"395\": 2}, \"enums\": {\"693\": {\"2\": \"Goblins\"}}";
		String event = "{\"tick\": 1, \"varbit\": {\"index\": %d, \"value\": 15}}";
		// Only a change event at index 394 with fillSlayer on stores the task. A change at 395, or
		// fillSlayer left off, records nothing.
		assertEquals(List.of("tick 1  config set \"\" \"\" \"Goblin\""),
			attacker(1, "\"fillSlayer\": \"true\"", world, event.formatted(394)));
		assertEquals(List.of(), attacker(1, "\"fillSlayer\": \"true\"", world, event.formatted(395)));
		assertEquals(List.of(), attacker(1, "", world, event.formatted(394)));
	}

	@Test
	void autoAttackTeleportAfterTaskFailsOnItsHiddenMessageAndAttacksOn() throws Exception
	{
		// the task-done text is hidden (null): contains(null) throws on every chat message
		assertEquals(List.of("tick 2  npc Goblin (3029) interact null"), attacker(2,
			"\"teleportAfterTask\": \"true\", \"teleportType\": \"ITEM\"",
			"\"inventory\": [{\"id\": 19564, \"name\": \"Royal seed pod\"}]",
			"{\"tick\": 1, \"chat\": {\"message\": \"You have completed your task!\"}}, {\"tick\": 2, \"spawn\": " + GOBLIN + "}}"));
	}

	/**
	 * Every scenario drops hitpoints to 10 of 70 at tick 1, with magic at 25. Extra events are
	 * appended after that one, so they must begin with a comma.
	 */
	private static List<String> ring(int ticks, String config, String world, String events) throws Exception
	{
		return Launcher.run("RingOfLife", """
			{"ticks": %d, "config": {"squireringoflife": {%s}}, "world": {"levels": {"HITPOINTS": 70, "MAGIC": 25}, %s},
			 "events": [{"tick": 1, "world": {"boostedLevels": {"HITPOINTS": 10}}}%s]}"""
			.formatted(ticks, config, world, events));
	}

	@Test
	void ringOfLifeCastsTheTeleportSpellWhenItCan() throws Exception
	{
		String runes = """
			"inventory": [{"id": 563, "name": "Law rune"}, {"id": 556, "name": "Air rune", "quantity": %d},
			  {"id": 554, "name": "Fire rune"}]""";
		// Three air runes let the spell be cast. With two, nothing is recorded, since the
		// inventory holds only runes.
		assertEquals(List.of("tick 1  magic cast VARROCK_TELEPORT"), ring(1, "\"teleportType\": \"SPELL\"", runes.formatted(3), ""));
		assertEquals(List.of(), ring(1, "\"teleportType\": \"SPELL\"", runes.formatted(2), ""));
	}

	@Test
	void ringOfLifeUsesTheConfiguredItemOrElseAnyTeleportItemHeld() throws Exception
	{
		// a ring of dueling is worn first, with the hidden (null) actions, then rubbed
		assertEquals(List.of(
			"tick 1  item Ring of dueling(8) (2552) interact null null null",
			"tick 1  item Ring of dueling(8) (2552) interact \"Castle Wars\""), ring(1, "\"teleportItem\": \"RING_OF_DUELING\"",
			"\"inventory\": [{\"id\": 2552, \"name\": \"Ring of dueling(8)\"}]", ""));
		// With no item configured, the ectophial, listed first, is used and the ring is left
		// alone.
		assertEquals(List.of("tick 1  item Ectophial (4251) interact \"Empty\""), ring(1, "",
			"\"inventory\": [{\"id\": 4251, \"name\": \"Ectophial\"}, {\"id\": 2552, \"name\": \"Ring of dueling(8)\"}]", ""));
	}

	@Test
	void ringOfLifeTriesEachTickUntilTheTeleportLandsThenStopsIfSet() throws Exception
	{
		String world = "\"inventory\": [{\"id\": 19564, \"name\": \"Royal seed pod\"}]";
		String events = """
			, {"tick": 3, "gameState": "LOADING"},
			{"tick": 5, "world": {"boostedLevels": {"HITPOINTS": 11}}},
			{"tick": 6, "world": {"boostedLevels": {"HITPOINTS": 10}}}""";
		String pod = "item Royal seed pod (19564) interact \"Commune\"";
		// The pod is used at ticks 1 and 2. Loading at tick 3 ends the attempts, hitpoints 11 at
		// tick 5 records nothing, and 10 at tick 6 triggers again. With logOutOnTrigger set, ticks
		// 5 and 6 record nothing.
		assertEquals(List.of("tick 1  " + pod, "tick 2  " + pod, "tick 6  " + pod), ring(6, "", world, events));
		assertEquals(List.of("tick 1  " + pod, "tick 2  " + pod),
			ring(6, "\"logOutOnTrigger\": \"true\"", world, events));
	}
}
