package gg.normetro.basics;

import static org.junit.jupiter.api.Assertions.assertEquals;

import host.GameWorld;
import host.Launcher;

import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

/**
 * The jobs of AutoRelogHopper, RepeatPlugin and SquireShopBuyer, each run through the launcher on a scenario,
 * read from the record. RelogTask's relog thread sleeps two seconds of wall clock before it logs in; the run
 * ends once that thread has.
 */
class UtilityPluginsTest
{
	private static final String WORLDS = """
		"world": 330, "worlds": [{"id": 330, "members": true}, {"id": 331, "members": true},
		  {"id": 301, "members": false}, {"id": 345, "members": true, "normal": false}]""";

	@Test
	void relogHopperLogsBackInOnAnotherWorldWithTheDetailsSeenWhileLoggedIn() throws Exception
	{
		// the login screen is shown at the last tick: the task's own run starts the one relog thread; the welcome
		// screen's button is looked for by a hidden (null) action, so it is not clicked
		assertEquals(List.of(
			"tick 2  client changeWorld 331",
			"tick 2  client setUsername \"squire\"",
			"tick 2  client setPassword \"secret\"",
			"tick 2  client setLoginIndex 2",
			"tick 2  keyboard sendEnter",
			"tick 2  keyboard sendEnter"), Launcher.run("AutoRelogHopper", """
			{"ticks": 2, "config": {"squirerelog": {"worldHopRelog": "true"}},
			 "world": {"username": "squire", "password": "secret", "widgets": [{"id": 24772608, "actions": ["Play"]}], %s},
			 "events": [{"tick": 2, "world": {"gameState": "LOGIN_SCREEN"}}]}""".formatted(WORLDS)));
		// the login screen through several ticks: still the one relog thread, which logs in once
		assertEquals(5, Launcher.run("AutoRelogHopper", """
			{"ticks": 4, "world": {"username": "squire", "password": "secret"},
			 "events": [{"tick": 2, "world": {"gameState": "LOGIN_SCREEN"}}]}""").size());
	}

	@Test
	void relogHopperWaitsOutTheRelogDelay() throws Exception
	{
		assertEquals(List.of(), Launcher.run("AutoRelogHopper", """
			{"ticks": 2, "config": {"squirerelog": {"delayedRelog": "true", "relogDelay": "1"}},
			 "world": {"username": "squire", "password": "secret"},
			 "events": [{"tick": 2, "gameState": "LOGIN_SCREEN"}]}"""));
	}

	@Test
	void relogHopperHopsToAListedWorldWhenAnotherPlayerAppears() throws Exception
	{
		// a listed world is taken whatever its type; RelogTask splits the list on a hidden (null) separator and
		// fails on each run, so it never relogs
		assertEquals(List.of("tick 2  client hopTo 345"), Launcher.run("AutoRelogHopper", """
			{"ticks": 3, "config": {"squirerelog": {"hopSpecificWorlds": "true", "worlds": "330, 345"}},
			 "world": {"username": "squire", "password": "secret", %s},
			 "events": [{"tick": 2, "playerSpawn": {"name": "Stranger"}}, {"tick": 3, "world": {"gameState": "LOGIN_SCREEN"}}]}"""
			.formatted(WORLDS)));
	}

	@Test
	void relogHopperLogsOutWhenAPlayerAppearsThenLogsBackInWithTheAccount() throws Exception
	{
		assertEquals(List.of(
			"tick 2  game logout",
			"tick 3  client setUsername \"squire\"",
			"tick 3  client setPassword \"secret\"",
			"tick 3  client setLoginIndex 2",
			"tick 3  keyboard sendEnter",
			"tick 3  keyboard sendEnter"), Launcher.run("AutoRelogHopper", """
			{"ticks": 3, "config": {"squirerelog": {"logOutPlayer": "true"}},
			 "world": {"account": {"username": "squire", "password": "secret"}, %s},
			 "events": [{"tick": 2, "playerSpawn": {"name": "Stranger"}}, {"tick": 3, "gameState": "LOGIN_SCREEN"}]}"""
			.formatted(WORLDS)));
	}

	@Test
	void relogHopperNotifiesOncePerPlayerAndHopsToARandomWorldWhileLoggedIn() throws Exception
	{
		// the hidden message comes out as null; the one normal members world but this one is 331
		assertEquals(List.of(
			"tick 1  notifier notify null",
			"tick 1  client hopTo 331",
			"tick 2  client hopTo 331",
			"tick 3  notifier notify null"), Launcher.run("AutoRelogHopper", """
			{"ticks": 3, "config": {"squirerelog": {"notifyPlayer": "true"}}, "world": {%s},
			 "events": [{"tick": 1, "playerSpawn": {"name": "Stranger"}}, {"tick": 2, "playerSpawn": {"name": "Stranger"}},
			   {"tick": 3, "gameState": "LOADING", "playerSpawn": {"name": "Stranger"}}]}""".formatted(WORLDS)));
	}

	@Test
	void quickMenusKeepTheClientsCrossesWhenNothingIsClicked() throws Exception
	{
		// the recoloured crosses are only swapped in by a click on the shop repeat entry, which is never added
		assertEquals(List.of(), Launcher.run("RepeatPlugin", """
			{"ticks": 2, "world": {"crossSprites": [{"width": 2, "height": 1, "pixels": [-256, 0]}]}}"""));
		assertEquals(-256, GameWorld.get().crossSprites[0].pixels[0]);
		// crosses the client had not loaded at start: none were recoloured, and the stop leaves them as they are
		assertEquals(List.of(), Launcher.run("RepeatPlugin", """
			{"ticks": 1, "events": [{"tick": 1, "world": {"crossSprites": [{"width": 2, "height": 1, "pixels": [-256, 0]}]}}]}"""));
		assertEquals(-256, GameWorld.get().crossSprites[0].pixels[0]);
	}

	@Test
	void quickMenusRecordNoShopClickSoAddNoRepeatEntry() throws Exception
	{
		// a click in the open shop fails on the hidden option filter, so the queue stays empty
		assertEquals(List.of("Talk-to"), menuAfter("""
			{"ticks": 2, "world": {"shopOpen": true}, "events": [
			  {"tick": 1, "click": {"option": "Buy 50", "target": "Jug", "identifier": 5}},
			  {"tick": 2, "world": {"shopOpen": false},
			   "menu": [{"option": "Talk-to", "target": "Shopkeeper", "identifier": 1, "type": "NPC_FIRST_OPTION"}]}]}"""));
	}

	@Test
	void quickMenusAddNoBulkOpenEntry() throws Exception
	{
		// only the hidden option "" passes, and then the hidden (null) target fails
		assertEquals(List.of("", "Open"), menuAfter("", """
			{"option": "", "target": "Seed pack"}, {"option": "Open", "target": "Seed pack"}"""));
	}

	@Test
	void quickMenusAddNoQuickAlchEntry() throws Exception
	{
		// the configured ids are split on a hidden (null) separator, which fails
		assertEquals(List.of("Wield"), menuAfter("""
			"config": {"squirequickmenu": {"quickAlch": "1391"}},""", """
			{"option": "Wield", "target": "Battlestaff", "itemId": 1391}"""));
	}

	@Test
	void quickMenusAddNoHerbCleaningSearchOrHarvestEntry() throws Exception
	{
		// cleaning tests the option against a hidden (null) text and fails; search compares it with null and
		// never matches; harvest calls equals on a hidden (null) option and fails
		assertEquals(List.of("Clean", "Search", "Harvest"), menuAfter("", """
			{"option": "Clean", "target": "Grimy guam leaf"}, {"option": "Search", "target": "Crate"},
			{"option": "Harvest", "target": "Herb patch"}"""));
	}

	/**
	 * Opens a menu of the entries at tick 1, runs the quick menus (which record nothing) and gives the options
	 * of the menu left open.
	 */
	private static List<String> menuAfter(String config, String entries) throws Exception
	{
		return menuAfter("{" + config + "\"ticks\": 1, \"events\": [{\"tick\": 1, \"menu\": [" + entries + "]}]}");
	}

	private static List<String> menuAfter(String scenario) throws Exception
	{
		assertEquals(List.of(), Launcher.run("RepeatPlugin", scenario));
		return GameWorld.get().menu.stream().map(entry -> entry.option).collect(Collectors.toList());
	}

	private static final String SHOP = """
		"config": {"squireshop": {"buyItemId": "1935", "itemMinStock": "50", "shopperId": "2813"}}""";

	@Test
	void shopBuyerBuysInRoundsOfFiftyDownToTheMinimumStock() throws Exception
	{
		// (300 - 50) / 50 = 5 rounds; the blocking pack task passes over a jug, whose name lacks the hidden one
		assertEquals(List.of(
			"tick 1  shop buyFifty 1935", "tick 1  shop buyFifty 1935", "tick 1  shop buyFifty 1935",
			"tick 1  shop buyFifty 1935", "tick 1  shop buyFifty 1935"), Launcher.run("SquireShopBuyer", """
			{"ticks": 1, %s, "world": {"shopOpen": true, "shop": [{"id": 1935, "quantity": 300}],
			 "inventory": [{"id": 1935, "name": "Jug"}]}}""".formatted(SHOP)));
	}

	@Test
	void shopBuyerClosesTheShopAndHopsToAMembersWorldWhenStockRunsLow() throws Exception
	{
		// any normal members world is eligible, the current one too: 345 is not normal, 301 not members
		assertEquals(List.of("tick 2  keyboard type 27", "tick 3  client hopTo 330"), Launcher.run("SquireShopBuyer", """
			{"ticks": 3, %s, "world": {"shopOpen": true, "shop": [{"id": 1935, "quantity": 40}], "world": 301,
			 "worlds": [{"id": 330, "members": true}, {"id": 301}, {"id": 345, "members": true, "normal": false}]},
			 "events": [{"tick": 3, "world": {"shopOpen": false}}]}""".formatted(SHOP)));
	}

	@Test
	void shopBuyerWalksBackWhenNoShopkeeperOffersTheHiddenAction() throws Exception
	{
		assertEquals(List.of("tick 1  movement walkTo (3200, 3200, 0)"), Launcher.run("SquireShopBuyer", """
			{"ticks": 1, %s, "world": {"npcs": [{"id": 2813, "name": "Shopkeeper"}]},
			 "events": [{"tick": 1, "world": {"local": {"location": {"x": 3210, "y": 3200, "plane": 0}}}}]}""".formatted(SHOP)));
	}

	@Test
	void shopBuyerBanksEverythingWhenFull() throws Exception
	{
		// the hidden name to keep comes out as null, so nothing is kept
		String jugs = String.join(", ", Collections.nCopies(28, "{\"id\": 1935, \"name\": \"Jug\"}"));
		assertEquals(List.of("tick 1  object Bank booth (10355) interact \"Bank\"", "tick 2  bank depositAllExcept"),
			Launcher.run("SquireShopBuyer", """
			{"ticks": 2, %s, "world": {"inventory": [%s], "objects": [{"id": 10355, "name": "Bank booth", "actions": ["Bank"]}]},
			 "events": [{"tick": 2, "world": {"bankOpen": true}}]}"""
			.formatted(SHOP, jugs)));
	}
}
