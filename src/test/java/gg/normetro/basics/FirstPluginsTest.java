/*
 * Each test hands a plugin's name and a JSON scenario to Launcher.run and compares the returned
 * record, one "tick N  ..." line per recorded action, with the expected list. A scenario sets how
 * many ticks run, the starting world, optional config keyed by the plugin's group, and events that
 * patch the world at a given tick, so the tick on an expected line shows which patch made the
 * plugin act. The tests share no state and may run in any order.
 */
package gg.normetro.basics;

import static org.junit.jupiter.api.Assertions.assertEquals;

import host.Launcher;

import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * The jobs of GlassMaker, Cooker, SquireTrader, SquireTyper, SquireCurer, DisableRendering and DebugPlugin,
 * each run through the launcher on a scenario, read from the record.
 */
class FirstPluginsTest
{
	@Test
	void glassMakerBanksForIngredients() throws Exception
	{
		assertEquals(List.of("tick 1  bank withdraw 1783 14 ITEM"), Launcher.run("GlassMaker", """
			{"ticks": 1, "world": {"bankOpen": true}}"""));
	}

	@Test
	void glassMakerMakesMoltenGlassUntilTheBlockingBankTaskActs() throws Exception
	{
		// Nothing is recorded on ticks 1 to 3; at tick 5 the patch opens the bank and swaps the
		// sand and soda ash for molten glass, and the deposit is all that tick records.
		assertEquals(List.of(
			"tick 4  object Furnace (29662) interact 29662 4 3205 3200",
			"tick 5  bank depositInventory"), Launcher.run("GlassMaker", """
			{"ticks": 5, "world": {
			  "inventory": [{"id": 1783, "name": "Bucket of sand"}, {"id": 1781, "name": "Soda ash"}],
			  "objects": [{"id": 29662, "name": "Furnace", "location": {"x": 3205, "y": 3200, "plane": 0}}]},
			 "events": [{"tick": 5, "world": {"bankOpen": true, "inventory": [{"id": 1775, "name": "Molten glass"}]}}]}"""));
	}

	@Test
	void cookerBanksForTheConfiguredFoodOrTrout() throws Exception
	{
		assertEquals(List.of("tick 1  bank withdrawAll 335 ITEM"), Launcher.run("Squire Cooker", """
			{"ticks": 1, "world": {"bankOpen": true}}"""));
		// The cookable key switches the withdrawn id from 335 to 383 for SHARK.
		assertEquals(List.of("tick 1  bank withdrawAll 383 ITEM"), Launcher.run("Squire Cooker", """
			{"ticks": 1, "config": {"squirecooking": {"cookable": "SHARK"}}, "world": {"bankOpen": true}}"""));
	}

	@Test
	void cookerCooksOnAfterItsHiddenActionFails() throws Exception
	{
		// tick 4: the range's action is tested against the hidden (null) action and the task fails;
		// tick 5: the production interface is open and the previous choice is repeated
		assertEquals(List.of("tick 5  production choosePreviousOption"), Launcher.run("Squire Cooker", """
			{"ticks": 5, "world": {
			  "inventory": [{"id": 335, "name": "Raw trout"}],
			  "objects": [{"id": 26185, "name": "Fire", "actions": ["Cook"]}]},
			 "events": [{"tick": 5, "world": {"productionOpen": true}}]}"""));
	}

	@Test
	void traderOffersTradableItemsThenAccepts() throws Exception
	{
		// The item marked untradable is never offered, and the second-screen accept waits for the
		// tick 2 patch.
		assertEquals(List.of(
			"tick 1  trade offer 385 5",
			"tick 2  trade acceptSecondScreen"), Launcher.run("Squire Trader", """
			{"ticks": 2, "world": {"tradeOpen": true, "inventory": [
			  {"id": 385, "name": "Shark", "quantity": 5}, {"id": 6570, "name": "Fire cape", "tradable": false}]},
			 "events": [{"tick": 2, "world": {"tradeSecondScreen": true}}]}"""));
		// With nothing to offer, the first screen is accepted at once.
		assertEquals(List.of("tick 1  trade acceptFirstScreen"), Launcher.run("Squire Trader", """
			{"ticks": 1, "world": {"tradeOpen": true}}"""));
	}

	@Test
	void typerTypesTheLineEveryFewTicks() throws Exception
	{
		// With tickDelay 3 the line goes out at ticks 1 and 5, four ticks apart; the next would
		// fall at tick 9, past the 8 ticks run.
		assertEquals(List.of(
			"tick 1  keyboard type \"Selling lobsters\" true",
			"tick 5  keyboard type \"Selling lobsters\" true"), Launcher.run("Squire Typer", """
			{"ticks": 8, "config": {"squiretyper": {"msg": "Selling lobsters", "tickDelay": 3}}}"""));
	}

	@Test
	void curerDrinksTheFirstMatchingItemWhenPoisoned() throws Exception
	{
		// the hidden name part and action come out as "": any item matches, and "" is the action
		assertEquals(List.of("tick 2  item Antipoison(4) (2446) interact \"\""), Launcher.run("Squire Cure", """
			{"ticks": 2, "world": {"inventory": [{"id": 2446, "name": "Antipoison(4)"}]},
			 "events": [{"tick": 2, "world": {"poisoned": true}}]}"""));
	}

	@Test
	void renderingDisablerSwapsTheDrawCallbacksWhileRunning() throws Exception
	{
		// The swap is recorded at start as tick 0, and null is set back when the plugin stops
		// after its single tick.
		assertEquals(List.of(
			"tick 0  client setDrawCallbacks NoopDrawCallbacks",
			"tick 1  client setDrawCallbacks null"), Launcher.run("DisableRendering", """
			{"ticks": 1}"""));
	}

	@Test
	void debugPluginStartsAndStops() throws Exception
	{
		assertEquals(List.of(), Launcher.run("gg.normetro.basics.debug.DebugPlugin", """
			{"ticks": 1}"""));
	}
}
