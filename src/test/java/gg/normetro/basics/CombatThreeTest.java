package gg.normetro.basics;

import static org.junit.jupiter.api.Assertions.assertEquals;

import host.Launcher;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

/**
 * The jobs of ResetPlugin, SlayerAssistant, SquireLurer, InventoryAssistant, GearLoadoutPlugin, PKAssistant and
 * AntiPKingAssistant, each run through the launcher on a scenario, read from the record.
 */
class CombatThreeTest
{
	private static final String WILDERNESS = """
		"local": {"location": {"x": 3100, "y": 3600, "plane": 0}, "combatLevel": 100}, "varbits": {"5963": 1}""";
	private static final String PKER = """
		{"tick": 2, "playerSpawn": {"name": "Pker", "combatLevel": 95, "location": {"x": 3102, "y": 3604, "plane": 0},
		  "composition": {"equipment": {"WEAPON": 4151}}}}""";

	@Test
	void aggroResetterWalksOutOfTheSafeAreaOnceTheTimerEndsAndBack() throws Exception
	{
		// the plugin waits by the clock (30-65 s, then 3-6.5 s on the tile), so this run goes at the game's pace
		List<String> record = Launcher.run("Squire Aggro Resetter", """
			{"ticks": 130, "tickMillis": 600, "world": {"local": {"location": {"x": 2660, "y": 9990, "plane": 0}},
			  "aggroTimer": 0, "safeCenters": [{"x": 2660, "y": 9990, "plane": 0}], "blocked": [{"x": 2647, "y": 9977, "plane": 0}]},
			 "events": [{"tick": 115, "world": {"local": {"location": {"x": 2647, "y": 9978, "plane": 0}}, "aggroTimer": 900}}]}""");
		assertEquals(List.of("movement walk (2647, 9978, 0)", "movement walk (2660, 9990, 0)"),
			record.stream().map(line -> line.replaceFirst("tick \\d+  ", "")).distinct().collect(Collectors.toList()));
		assertEquals(1, record.stream().filter(line -> line.endsWith("(2660, 9990, 0)")).count());
	}

	@Test
	void slayerAssistantEquipsABraceletUntilAnyChatMessageStopsIt() throws Exception
	{
		// the hidden text the message is tested for is "", which every message contains
		assertEquals(List.of("tick 1  item Bracelet of slaughter (21183) interact null \"\" \"\""), Launcher.run("Squire Slayer Assistant", """
			{"ticks": 3, "world": {"inventory": [{"id": 21183, "name": "Bracelet of slaughter"}]},
			 "events": [{"tick": 2, "chat": {"message": "You have completed your task."}}]}"""));
	}

	@Test
	void slayerAssistantWakesTheKrakenOnlyWhenIdleAndClose() throws Exception
	{
		assertEquals(List.of("tick 1  npc Whirlpool (493) interact null"), Launcher.run("Squire Slayer Assistant", """
			{"ticks": 4, "world": {"npcs": [{"index": 1, "id": 493, "name": "Whirlpool", "location": {"x": 3209, "y": 3200, "plane": 0}}]},
			 "events": [{"tick": 2, "world": {"local": {"animation": 1167}}},
			  {"tick": 3, "world": {"local": {"animation": -1, "interacting": 1}}},
			  {"tick": 4, "world": {"local": {"interacting": null}}, "npc": {"index": 1, "location": {"x": 3210, "y": 3200, "plane": 0}}}]}"""));
	}

	@Test
	void slayerAssistantFinishesOnlyMonstersWithTheHiddenActionAtNineHitpointsOrLess() throws Exception
	{
		String gargoyle = """
			{"ticks": 1, "world": {"inventory": [{"id": 4162, "name": "Rock hammer"}], "equipment": {"GLOVES": {"id": 21183, "name": "Bracelet"}},
			  "npcHealth": {"412": 105}, "npcs": [{"index": 1, "id": 412, "name": "Gargoyle", "actions": %s, "interacting": -1,
			  "healthRatio": %d, "healthScale": 30, "location": {"x": 3201, "y": 3200, "plane": 0}}]}}""";
		// the hidden action the targets are filtered by is ""; a monster whose menu has only "Attack" is never a target
		assertEquals(List.of(), Launcher.run("Squire Slayer Assistant", gargoyle.formatted("[\"Attack\"]", 2)));
		assertEquals(List.of("tick 1  item Rock hammer (4162) useOn npc Gargoyle (412)"),
			Launcher.run("Squire Slayer Assistant", gargoyle.formatted("[\"Attack\", \"\"]", 2)));
		assertEquals(List.of(), Launcher.run("Squire Slayer Assistant", gargoyle.formatted("[\"Attack\", \"\"]", 3)));
	}

	@Test
	void slayerAssistantThrowsExplosivesOnlyWithFoodOfTheHiddenAction() throws Exception
	{
		String whirlpool = """
			{"ticks": 22, "world": {"equipment": {"GLOVES": {"id": 21183, "name": "Bracelet"}}, "levels": {"HITPOINTS": 99},
			  "boostedLevels": {"HITPOINTS": %d}, "inventory": [{"id": 385, "name": "Shark", "actions": %s},
			  {"id": 6664, "name": "Fishing explosive"}], "npcs": [{"index": 1, "id": 496, "name": "Whirlpool",
			  "interacting": -1, "location": {"x": 3205, "y": 3200, "plane": 0}}]}}""";
		// "food" is an item with an action equal to the hidden "", and it is eaten with the hidden null action
		assertEquals(List.of(), Launcher.run("Squire Slayer Assistant", whirlpool.formatted(99, "[\"Eat\"]")));
		assertEquals(List.of("tick 1  item Shark (385) interact null"),
			Launcher.run("Squire Slayer Assistant", whirlpool.formatted(60, "[\"Eat\", \"\"]")).subList(0, 1));
		assertEquals(List.of("tick 1  item Fishing explosive (6664) useOn npc Whirlpool (496)",
			"tick 22  item Fishing explosive (6664) useOn npc Whirlpool (496)"),
			Launcher.run("Squire Slayer Assistant", whirlpool.formatted(99, "[\"Eat\", \"\"]")));
	}

	private static final String LURE = """
		{"ticks": %d, "config": {"squirelurer": {"activate": "F2", "tagging": "861", "primaryWeaponID": "4587",
		  "usingSecondary": "true", "secondaryWeaponID": "8850"}},
		 "world": {"local": {"location": {"x": 3113, "y": 9838, "plane": 0}}, "runEnabled": true,
		  "equipment": {"WEAPON": {"id": 861, "name": "Magic shortbow"}}, "inventory": [{"id": 861, "name": "Magic shortbow"}],
		  "npcs": [{"index": 7, "id": 2098, "name": "Hill Giant", "location": {"x": 3100, "y": 9845, "plane": 0}}]},
		 "events": [%s]}""";

	@Test
	void lurerActsOnlyBetweenTwoPressesOfItsHotkey() throws Exception
	{
		assertEquals(List.of("tick 2  npc Hill Giant (2098) interact null", "tick 3  npc Hill Giant (2098) interact null"),
			Launcher.run("Squire Lurer", LURE.formatted(5, "{\"tick\": 2, \"key\": \"F2\"}, {\"tick\": 4, \"key\": \"F2\"}")));
	}

	@Test
	void lurerTracksTheTargetNpcsAsTheyComeAndGo() throws Exception
	{
		assertEquals(List.of("tick 2  npc Hill Giant (2098) interact null", "tick 4  npc Hill Giant (2098) interact null"),
			Launcher.run("Squire Lurer", LURE.formatted(4, """
			{"tick": 1, "key": "F2", "despawn": 7},
			{"tick": 2, "spawn": {"index": 8, "id": 2098, "name": "Hill Giant", "location": {"x": 3100, "y": 9845, "plane": 0}}},
			{"tick": 3, "despawn": 8, "spawn": {"index": 9, "id": 2090, "name": "Hill Giant", "location": {"x": 3100, "y": 9845, "plane": 0}}},
			{"tick": 4, "spawn": {"index": 10, "id": 2098, "name": "Hill Giant", "location": {"x": 3100, "y": 9845, "plane": 0}}}""")));
	}

	@Test
	void lurerRunsBetweenItsTilesThenReturnsAndReequips() throws Exception
	{
		// tick 2: the giant follows, so it is no longer taggable; the walk goes the other way from the destination
		assertEquals(List.of(
			"tick 1  npc Hill Giant (2098) interact null",
			"tick 2  movement walkTo (3104, 9838, 0)",
			"tick 3  movement walkTo (3113, 9838, 0)",
			"tick 4  movement walkTo (3113, 9838, 0)",
			"tick 4  item Dragon scimitar (4587) interact null",
			"tick 4  item Rune defender (8850) interact \"\""), Launcher.run("Squire Lurer", LURE.formatted(4, """
			{"tick": 1, "key": "F2"},
			{"tick": 2, "npc": {"index": 7, "interacting": -1}, "world": {"inventory": [
			 {"id": 4587, "name": "Dragon scimitar"}, {"id": 8850, "name": "Rune defender"}]}},
			{"tick": 3, "world": {"destination": {"x": 3104, "y": 9838, "plane": 0}}},
			{"tick": 4, "world": {"local": {"location": {"x": 3104, "y": 9838, "plane": 0}}},
			 "npc": {"index": 7, "location": {"x": 3112, "y": 9839, "plane": 0}}}""")));
	}

	@Test
	void lurerEquipsTheTaggingItemBeforeTaggingWithTheHiddenAction() throws Exception
	{
		assertEquals(List.of(
			"tick 1  item Magic shortbow (861) interact \"\"",
			"tick 1  movement toggleRun",
			"tick 1  movement walkTo (3104, 9838, 0)",
			"tick 2  npc Hill Giant (2098) interact null"), Launcher.run("Squire Lurer", LURE.formatted(2, """
			{"tick": 1, "key": "F2", "world": {"equipment": {}, "runEnabled": false}},
			{"tick": 2, "world": {"equipment": {"WEAPON": {"id": 861, "name": "Magic shortbow"}}}}""")));
		// the tagging item neither worn nor carried: nothing to equip, and no failure
		assertEquals(List.of(), Failures.of("Squire Lurer", LURE.formatted(1, """
			{"tick": 1, "key": "F2", "world": {"equipment": {}, "inventory": []}}""")));
	}

	@Test
	void inventoryAssistantDropsTheConfiguredItemsOnceThereAreEnough() throws Exception
	{
		// the separator and the drop action are hidden strings; the run shows the action they give
		String logs = "{\"id\": 1511, \"name\": \"Logs\"}, ".repeat(9) + "{\"id\": 1511, \"name\": \"Logs\"}";
		List<String> record = Launcher.run("Squire Inventory Assistant", """
			{"ticks": 3, "config": {"squireinventoryassistant": {"itemsToDrop": "1511, 1521", "amountToDrop": "10"}},
			 "world": {"inventory": [{"id": 1521, "name": "Oak logs"}, {"id": 995, "name": "Coins"}]},
			 "events": [{"tick": 2, "world": {"inventory": [%s]}}]}""".formatted(logs));
		assertEquals(List.of(9L, 1L), List.of(record.stream().filter(line -> line.startsWith("tick 2  item Logs (1511) interact")).count(),
			record.stream().filter(line -> line.startsWith("tick 3  item Logs (1511) interact")).count()));
		assertEquals(10, record.size());
		// the list left empty, as it is by default: nothing to drop, and no failure
		assertEquals(List.of(), Failures.of("Squire Inventory Assistant", """
			{"ticks": 1, "world": {"inventory": [{"id": 1511, "name": "Logs"}]}}"""));
	}

	@Test
	void gearLoadoutsSavesTheWornItemsUnderTheHotkeyFromItsPanelAndPutsThemOn() throws Exception
	{
		// the tooltip is a hidden string; the run shows what it gives
		List<String> record = Launcher.run("Squire Gear Loadouts", """
			{"ticks": 3, "world": {"equipment": {"WEAPON": {"id": 4151, "name": "Abyssal whip"}, "SHIELD": {"id": 12954, "name": "Dragon defender"}}},
			 "events": [{"tick": 1, "panelKey": "F5", "panelClick": "Save"},
			  {"tick": 2, "key": "F5", "world": {"equipment": {"SHIELD": {"id": 12954, "name": "Dragon defender"}}, "inventory": [
			   {"id": 4151, "name": "Abyssal whip", "actions": ["Wield"]}, {"id": 12954, "name": "Dragon defender", "actions": ["Wear"]}]}},
			  {"tick": 3, "key": "F6", "world": {"equipment": {}}}]}""");
		assertEquals(List.of("tick 2  item Abyssal whip (4151) interact \"Wield\""), record.subList(1, 2));
		assertEquals(List.of("tick 0  toolbar addNavigation \"\" 5 HotkeyEditor", "tick 3  toolbar removeNavigation \"\""),
			List.of(record.get(0), record.get(2)).stream().map(line -> line.replaceAll("\"[^\"]*\"", "\"\"")).collect(Collectors.toList()));
		assertEquals(3, record.size());
	}

	@Test
	void pkAssistantWalksToItsTileExceptFor24TicksAfterTheGraphic() throws Exception
	{
		List<String> record = Launcher.run("Squire PK Assistant", """
			{"ticks": 52, "events": [{"tick": 26, "world": {"local": {"graphic": 179}}}, {"tick": 27, "world": {"local": {"graphic": -1}}}]}""");
		assertEquals(List.of("tick 25  movement walkTo (3119, 3517, 0)", "tick 26  movement walkTo (3119, 3517, 0)",
			"tick 51  movement walkTo (3119, 3517, 0)", "tick 52  movement walkTo (3119, 3517, 0)"), record);
	}

	@Test
	void antiPkEscapesByItemFromARiskyPlayerWhileItStays() throws Exception
	{
		assertEquals(List.of("tick 2  item Varrock teleport (8007) interact \"Break\"",
			"tick 2  item Varrock teleport (8007) interact \"Break\"",
			"tick 3  item Varrock teleport (8007) interact \"Break\""), Launcher.run("Squire Anti PK Assistant", """
			{"ticks": 5, "config": {"squireantipk": {"ignoreGear": "true"}},
			 "world": {%s, "inventory": [{"id": 8007, "name": "Varrock teleport"}]},
			 "events": [%s, {"tick": 4, "playerDespawn": "Pker"}]}""".formatted(WILDERNESS, PKER)));
	}

	@Test
	void antiPkJudgesGearByTheHiddenKeywordsWhichStopItAtTheFirst() throws Exception
	{
		// the first keyword comes out null, and the name check throws on it: no escape
		assertEquals(List.of(), Launcher.run("Squire Anti PK Assistant", """
			{"ticks": 3, "world": {%s, "itemNames": {"4151": "Abyssal whip"}, "inventory": [{"id": 8007, "name": "Varrock teleport"}]},
			 "events": [%s]}""".formatted(WILDERNESS, PKER)));
	}

	@Test
	void antiPkPicksTheItemForTheWildernessLevelOrLogsOut() throws Exception
	{
		// level 26: too deep for the teleport tab, not for the worn glory
		String deep = """
			{"ticks": 2, "config": {"squireantipk": {"ignoreGear": "true", "alwaysLogout": "%s", "onlySkulled": "%s"}},
			 "world": {"local": {"location": {"x": 3100, "y": 3720, "plane": 0}, "combatLevel": 100}, "varbits": {"5963": %d},
			  "inventory": [{"id": 8007, "name": "Varrock teleport"}], "equipment": {%s}},
			 "events": [%s]}""";
		String glory = "\"AMULET\": {\"id\": 1712, \"name\": \"Amulet of glory(4)\"}";
		List<String> logout = List.of("tick 2  client setMouseIdleTicks 2147483647", "tick 2  client setKeyboardIdleTicks 2147483647",
			"tick 2  game logout");
		assertEquals(List.of("tick 2  item Amulet of glory(4) (1712) interact \"Edgeville\""),
			Launcher.run("Squire Anti PK Assistant", deep.formatted(false, false, 1, glory, PKER)).subList(0, 1));
		assertEquals(logout, Launcher.run("Squire Anti PK Assistant", deep.formatted(false, false, 1, "", PKER)).subList(0, 3));
		assertEquals(logout, Launcher.run("Squire Anti PK Assistant", deep.formatted(true, false, 1, glory, PKER)).subList(0, 3));
		assertEquals(List.of(), Launcher.run("Squire Anti PK Assistant", deep.formatted(false, true, 1, glory, PKER)));
		assertEquals(List.of(), Launcher.run("Squire Anti PK Assistant", deep.formatted(false, false, 0, glory, PKER)));
	}
}
