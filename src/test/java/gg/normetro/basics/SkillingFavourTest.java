package gg.normetro.basics;

import static org.junit.jupiter.api.Assertions.assertEquals;

import host.Launcher;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;

/**
 * The jobs of SquireChopAndBurn, ConstructionHelper, MahoganyTables, SquireKitten, SoldierHealer, SandWorms,
 * ChaosAltar and SecondariesPlugin, each run through the launcher on a scenario, read from the record.
 */
class SkillingFavourTest
{
	private static final String LOG = "{\"id\": 1511, \"name\": \"Logs\"}, ";
	private static final String LOGS = LOG.repeat(27);
	private static final String PLANKS = "{\"id\": 8782, \"name\": \"Mahogany plank\"}, ".repeat(17);
	private static final String KITTEN = """
		"npcs": [{"index": 1, "id": 38359, "name": "Kitten", "interacting": -1}, {"index": 2, "id": 2854, "name": "Rat"}]""";

	@Test
	void chopBurnChopsTheNearestConfiguredTreeWithItsHiddenAction() throws Exception
	{
		assertEquals(List.of("tick 5  object Oak tree (10820) interact \"\""), Launcher.run("Squire Chop 'n Burn", """
			{"ticks": 5, "config": {"squirechopburn": {"tree": "OAK"}}, "world": {"objects": [
			  {"id": 1276, "name": "Tree", "location": {"x": 3201, "y": 3200, "plane": 0}},
			  {"id": 10820, "name": "Oak tree", "location": {"x": 3205, "y": 3200, "plane": 0}}]}}"""));
	}

	@Test
	void chopBurnWalksToTheLongestFreeRowAndLightsLogsWithTheHiddenLighter() throws Exception
	{
		// the row 3 tiles south is cut short on both sides, so the next one north is taken; the lighter's
		// hidden name ("") names no item, so the logs are used on null
		assertEquals(List.of(
			"tick 2  movement walkTo (3200, 3228, 0)",
			"tick 4  item Logs (1511) useOn null"), Launcher.run("SquireChopAndBurn", """
			{"ticks": 4, "world": {"local": {"location": {"x": 3200, "y": 3230, "plane": 0}},
			  "blocked": [{"x": 3199, "y": 3227, "plane": 0}, {"x": 3201, "y": 3227, "plane": 0}],
			  "inventory": [%s{"id": 590, "name": "Tinderbox"}]},
			 "events": [{"tick": 3, "world": {"local": {"location": {"x": 3200, "y": 3228, "plane": 0}}}}]}""".formatted(LOGS)));
	}

	@Test
	void chopBurnKeepsBurningAFewLogsOnALongRowAndChopsAgainWithoutLogs() throws Exception
	{
		assertEquals(List.of(
			"tick 2  movement walkTo (3200, 3227, 0)",
			"tick 4  item Logs (1511) useOn null",
			"tick 8  item Logs (1511) useOn null",
			"tick 9  object Tree (1276) interact \"\""), Launcher.run("SquireChopAndBurn", """
			{"ticks": 9, "world": {"local": {"location": {"x": 3200, "y": 3230, "plane": 0}},
			  "objects": [{"id": 1276, "name": "Tree", "location": {"x": 3203, "y": 3232, "plane": 0}}],
			  "inventory": [%s{"id": 590, "name": "Tinderbox"}]},
			 "events": [{"tick": 3, "world": {"local": {"location": {"x": 3200, "y": 3227, "plane": 0}}}},
			  {"tick": 5, "world": {"inventory": [%s{"id": 590, "name": "Tinderbox"}]}},
			  {"tick": 9, "world": {"inventory": [{"id": 590, "name": "Tinderbox"}]}}]}""".formatted(LOGS, LOG.repeat(3))));
	}

	@Test
	void constructionHelperRemovesAndBuildsTheConfiguredObjects() throws Exception
	{
		assertEquals(List.of(
			"tick 1  object Oak larder (13566) interact \"\"",
			"tick 1  object Larder space (15403) interact null",
			"tick 2  keyboard type 2",
			"tick 3  dialog chooseOption 1"), Launcher.run("Squire Construction Helper", """
			{"ticks": 3, "config": {"squireconstruction": {"removeObjectID": "13566", "buildObjectID": "15403", "buildOption": "2"}},
			 "world": {"inventory": [{"id": 8778, "name": "Oak plank"}, {"id": 8778, "name": "Oak plank"}], "objects": [
			  {"id": 13566, "name": "Oak larder"}, {"id": 15403, "name": "Larder space"}]},
			 "events": [{"tick": 2, "world": {"objects": [{"id": 15403, "name": "Larder space"}], "widgets": [{"id": 30015489}]}},
			  {"tick": 3, "world": {"objects": [{"id": 13566, "name": "Oak larder"}], "dialogOpen": true, "dialogOptions": ["Yes", "No"]}}]}"""));
	}

	@Test
	void constructionHelperFetchesPlanksFromTheServant() throws Exception
	{
		// the servant's hidden name part ("") matches any NPC, and its hidden action is null
		assertEquals(List.of(
			"tick 1  npc Demon butler (229) interact null",
			"tick 2  dialog continueSpace",
			"tick 3  dialog chooseOption 1"), Launcher.run("ConstructionHelper", """
			{"ticks": 4, "world": {"npcs": [{"index": 1, "id": 229, "name": "Demon butler"}]},
			 "events": [{"tick": 2, "world": {"dialogOpen": true, "dialogContinue": true}},
			  {"tick": 3, "world": {"dialogContinue": false, "dialogOpen": true, "dialogOptions": ["Fetch planks"]}},
			  {"tick": 4, "world": {"dialogOpen": false, "dialogOptions": [], "local": {"moving": true}}}]}"""));
	}

	@Test
	void mahoganyTablesBuildsRemovesAndSendsTheServant() throws Exception
	{
		assertEquals(List.of(
			"tick 1  npc Demon butler (229) interact null",
			"tick 2  object Table space (15298) interact null",
			"tick 2  keyboard type 6",
			"tick 3  keyboard type 6",
			"tick 4  object Mahogany table (13298) interact \"\"",
			"tick 5  dialog chooseOption \"\"",
			"tick 6  dialog invokeDialog NPC_CONTINUE CHAT_OPTION_ONE NPC_CONTINUE NPC_CONTINUE"), Launcher.run("Squire Mahogany Tables", """
			{"ticks": 6, "world": {"inventory": [%s{"id": 8782, "name": "Mahogany plank"}],
			  "npcs": [{"index": 1, "id": 229, "name": "Demon butler"}], "objects": [{"id": 15298, "name": "Table space"}]},
			 "events": [{"tick": 2, "world": {"inventory": [{"id": 8782, "name": "Mahogany plank"}]}},
			  {"tick": 3, "world": {"widgets": [{"id": 30015490}]}},
			  {"tick": 4, "world": {"widgets": [], "objects": [{"id": 13298, "name": "Mahogany table"}]}},
			  {"tick": 5, "world": {"dialogOpen": true, "dialogOptions": ["Remove the table?"]}},
			  {"tick": 6, "world": {"inventory": [], "dialogOpen": true, "dialogContinue": true}}]}""".formatted(PLANKS)));
	}

	@Test
	void kittenTracksTheFollowerFromItsVarp() throws Exception
	{
		// varp 447 holds the follower's id in its upper 16 bits; a varp whose binary form is shorter than 32
		// digits would never leave the padding loop (its hidden padding is ""), so the world uses -1 and a
		// varp with the top bit set
		assertEquals(List.of("tick 2  npc Kitten (38359) interact \"Chase-vermin\""), Launcher.run("Squire Kitten Feeder", """
			{"ticks": 3, "world": {"varps": {"447": -1}, %s},
			 "events": [{"tick": 1, "chat": {"message": ""}}, {"tick": 2, "varbit": {"index": 447, "value": -1781071872}},
			  {"tick": 3, "varbit": {"index": 447, "value": -1}}]}""".formatted(KITTEN)));
	}

	@Test
	void kittenNeitherFeedsNorPlaysAsItsHiddenNameFails() throws Exception
	{
		// the follower filter calls equals on a hidden (null) name and throws: no food used, no play
		assertEquals(List.of(), Launcher.run("SquireKitten", """
			{"ticks": 7, "world": {"varps": {"447": -1781071872}, "inventory": [{"id": 331, "name": "Raw salmon"}], %s}}"""
			.formatted(KITTEN)));
	}

	@Test
	void kittenSetsItsLevelsFromGameMessagesAndHuntsOnceContent() throws Exception
	{
		// the messages are hidden strings: only a message that is empty without its tags (two of them are "")
		// sets feed and play to NONE, after which the kitten is sent after the rat
		assertEquals(List.of("tick 2  npc Kitten (38359) interact \"Chase-vermin\""), Launcher.run("SquireKitten", """
			{"ticks": 2, "world": {"varps": {"447": -1781071872}, %s},
			 "events": [{"tick": 1, "chat": {"message": "Your kitten wants attention."}},
			  {"tick": 2, "chat": {"type": "SPAM", "message": "<col=ff0000></col>"}}]}""".formatted(KITTEN)));
	}

	@Test
	void kittenHuntsOnlyWithAFollowingKittenAndVerminNear() throws Exception
	{
		// tick 1: no rat; tick 2: a rat appears; tick 3: the kitten no longer follows the player
		assertEquals(List.of("tick 2  npc Kitten (38359) interact \"Chase-vermin\""), Launcher.run("SquireKitten", """
			{"ticks": 3, "world": {"varps": {"447": -1781071872}, "npcs": [{"index": 1, "id": 38359, "name": "Kitten", "interacting": -1}]},
			 "events": [{"tick": 1, "chat": {"message": ""}}, {"tick": 2, "spawn": {"index": 2, "id": 2854, "name": "Rat"}},
			  {"tick": 3, "world": {"npcs": [{"index": 1, "id": 38359, "name": "Kitten"}, {"index": 2, "id": 2854, "name": "Rat"}]}}]}"""));
	}

	@Test
	void soldierHealerFindsNoMedpackByItsHiddenName() throws Exception
	{
		// the medpack item and the medpack object are looked up by a hidden (null) name: nothing is used
		assertEquals(List.of(), Launcher.run("Squire Shayzien Soldier Healer", """
			{"ticks": 2, "world": {"inventory": [{"id": 14, "name": "Shayzien medpack"}],
			  "npcs": [{"index": 1, "id": 6826, "name": "Wounded soldier", "poseAnimation": 6282}],
			  "objects": [{"id": 29237, "name": "Medpacks", "actions": ["Take-from"]}]}}"""));
	}

	@Test
	void sandWormsUsesTheItemBuysBucketsAndWalksToTheNpc() throws Exception
	{
		assertEquals(List.of(
			"tick 1  item Bucket of sand (1783) interact null",
			"tick 1  shop buyFifty 1925",
			"tick 1  movement walkTo (1839, 3785, 0)"), Launcher.run("Squire Sandworm Digger", """
			{"ticks": 1, "world": {"shopOpen": true,
			  "inventory": [{"id": 1783, "name": "Bucket of sand"}, {"id": 13430, "name": "Sandworms"}]}}"""));
	}

	@Test
	void chaosAltarLogsOutWhenAnAttackablePlayerAppears() throws Exception
	{
		// at wilderness level 38: a level-120 player cannot attack a level-70 one, a level-90 player can;
		// the plugin logs out at once and the task again each tick until the login screen
		assertEquals(List.of("tick 3  game logout", "tick 3  game logout"), Launcher.run("Squire Chaos Altar", """
			{"ticks": 4, "world": {"local": {"location": {"x": 2949, "y": 3820, "plane": 0}, "combatLevel": 70}},
			 "events": [{"tick": 2, "playerSpawn": {"name": "Strong", "combatLevel": 120, "location": {"x": 2950, "y": 3820, "plane": 0}}},
			  {"tick": 3, "playerSpawn": {"name": "Pker", "combatLevel": 90, "location": {"x": 2950, "y": 3820, "plane": 0}}},
			  {"tick": 4, "gameState": "LOGIN_SCREEN"}]}"""));
	}

	@Test
	void chaosAltarRunsAnswersDialogAndFailsOnItsHiddenBoneName() throws Exception
	{
		// tick 2: the bones filter calls contains with a hidden (null) name and the task fails: nothing is used
		assertEquals(List.of(
			"tick 1  movement toggleRun",
			"tick 1  dialog invokeDialog CHAT_OPTION_THREE PLAIN_CONTINUE"), Launcher.run("ChaosAltar", """
			{"ticks": 2, "world": {"runEnabled": false, "runEnergy": 60, "dialogOpen": true, "dialogContinue": true,
			  "objects": [{"id": 411, "name": "Chaos altar"}], "npcs": [{"index": 1, "id": 7995, "name": "Elder Chaos druid"}]},
			 "events": [{"tick": 2, "world": {"runEnabled": true, "dialogOpen": false, "dialogContinue": false,
			  "inventory": [{"id": 536, "name": "Dragon bones"}, {"id": 537, "name": "Dragon bones", "noted": true}]}}]}"""));
	}

	@Test
	void secondariesWalksToTheSnapeGrassThatItsHiddenNameDoesNotMatch() throws Exception
	{
		assertEquals(List.of(
			"tick 1  movement walkTo (2549, 3758, 0)",
			"tick 2  movement setDestination (2549, 3758, 0)"), Launcher.run("Squire Secondaries", """
			{"ticks": 3, "world": {"local": {"location": {"x": 2700, "y": 3600, "plane": 0}},
			  "groundItems": [{"id": 231, "name": "Snape grass", "location": {"x": 2545, "y": 3755, "plane": 0}}]},
			 "events": [{"tick": 2, "world": {"local": {"location": {"x": 2545, "y": 3752, "plane": 0}}}},
			  {"tick": 3, "world": {"local": {"location": {"x": 2549, "y": 3758, "plane": 0}}}}]}"""));
	}

	@Test
	void secondariesGrabsFungusBesideTheTileAndCastsBloomFromIt() throws Exception
	{
		// the fungus grab blocks the cast while it acts; the cast waits 4 ticks, walks back to the tile the
		// plugin started on (by path from afar, by a click nearby), and fails on the sickle's hidden action
		assertEquals(List.of(
			"tick 2  object Fungi on log (3509) interact null",
			"tick 6  movement walkTo (3421, 3437, 0)",
			"tick 7  movement walk (3421, 3437, 0)"), Launcher.run("SecondariesPlugin", """
			{"ticks": 8, "config": {"squiresecondaries": {"secondary": "MORT_MYRE_FUNGUS"}},
			 "world": {"local": {"location": {"x": 3421, "y": 3437, "plane": 0}},
			  "objects": [{"id": 3509, "name": "Fungi on log", "location": {"x": 3420, "y": 3436, "plane": 0}}],
			  "inventory": [{"id": 2963, "name": "Silver sickle (b)", "actions": ["Cast Bloom"]}]},
			 "events": [{"tick": 4, "world": {"objects": []}},
			  {"tick": 6, "world": {"local": {"location": {"x": 3480, "y": 3480, "plane": 0}}}},
			  {"tick": 7, "world": {"local": {"location": {"x": 3424, "y": 3440, "plane": 0}}}},
			  {"tick": 8, "world": {"boostedLevels": {"PRAYER": 0}}}]}"""));
	}

	@Test
	void secondariesOverlayDrawsTheTargetTileRedWithoutPrayer() throws Exception
	{
		assertEquals(0xFFC800, overlayBorder(99) & 0xFFFFFF);
		assertEquals(0xFFFF0000, overlayBorder(0));
	}

	/**
	 * The colour of the target tile's west border, the player standing on it.
	 */
	private static int overlayBorder(int prayerPoints) throws Exception
	{
		File image = File.createTempFile("overlay", ".png");
		System.setProperty("overlay", image.getPath());
		try
		{
			Launcher.run("SecondariesPlugin", """
				{"ticks": 1, "config": {"squiresecondaries": {"secondary": "MORT_MYRE_FUNGUS"}}, "world": {"boostedLevels": {"PRAYER": %d}}}"""
				.formatted(prayerPoints));
			BufferedImage png = ImageIO.read(image);
			return png.getRGB(384, 300);
		}
		finally
		{
			System.clearProperty("overlay");
			image.delete();
		}
	}
}
