package gg.normetro.basics;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import host.Launcher;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

/**
 * The jobs of SquireQuestHelper ("Warden Quest QOL"), run through the launcher. The quest plugin it reads its
 * step from is looked up under a hidden name (""), so none is found: the code's message dialog then throws in
 * the headless launcher, and the steps fail there. The failures are read from the log, the actions from the
 * record.
 */
class QuestHelperTest
{
	private static final String QUEST_WORLD = """
		"world": {
		  "inventory": [{"id": 1944, "name": "Egg", "actions": ["Eat"]}, {"id": 1933, "name": "Pot of flour"}],
		  "npcs": [{"index": 1, "id": 4626, "name": "Cook"}],
		  "objects": [{"id": 1781, "name": "Hopper", "actions": ["Operate"]}],
		  "widgets": [{"id": 41615378, "actions": ["Rotate"]}]}""";

	private final ByteArrayOutputStream log = new ByteArrayOutputStream();

	private List<String> run(String scenario) throws Exception
	{
		PrintStream err = System.err;
		System.setErr(new PrintStream(log, true));
		try
		{
			return Launcher.run("Warden Quest QOL", scenario);
		}
		finally
		{
			System.setErr(err);
		}
	}

	private boolean failed(String task, String exception)
	{
		return log.toString().contains("Task " + task + " failed: " + exception);
	}

	@Test
	void continuesTheDialogueAndEndsTheCycle() throws Exception
	{
		assertEquals(List.of("tick 1  dialog continueSpace"), run("""
			{"ticks": 1, "world": {"dialogOpen": true, "dialogContinue": true}}"""));
		// the blocking continue ends the cycle before the lower steps run
		assertFalse(failed("Using item on item", ""));
	}

	@Test
	void dialogueOptionFailsOnTheHiddenDialogName() throws Exception
	{
		// Dialog.getName().contains(null): no option is chosen
		assertEquals(List.of(), run("""
			{"ticks": 1, "world": {"dialogOpen": true, "dialogName": "Cook",
			  "dialogOptions": ["What's wrong?", "Can you make me a cake?"]}}"""));
		assertTrue(failed("Pressing Dialog Option", "java.lang.NullPointerException"));
	}

	@ParameterizedTest
	@ValueSource(strings = {"Talking to NPC", "Interacting with object", "Performing detailed step", "Widget step",
		"Using item on item", "Equipping Items", "Attacking NPC", "Banking for items", "Rotating Mirror"})
	void questStepFindsNoQuestPluginAndFailsAtTheMessageDialog(String task) throws Exception
	{
		assertEquals(List.of(), run("""
			{"ticks": 1, "config": {"squirequest": {"useBank": "true"}}, %s}""".formatted(QUEST_WORLD)));
		assertTrue(failed(task, "java.awt.HeadlessException"));
	}

	@Test
	void pauseHotkeyTogglesTheSteps() throws Exception
	{
		// paused, the step name is the hidden (null) paused name, and the bank step stands down
		assertEquals(List.of(), run("""
			{"ticks": 2, "config": {"squirequest": {"useBank": "true"}}, %s,
			 "events": [{"tick": 2, "key": "PAUSE"}]}""".formatted(QUEST_WORLD)));
		assertTrue(failed("Using item on item", "java.awt.HeadlessException"));
		assertTrue(failed("Using item on item", "java.lang.NullPointerException"));
		assertEquals(1, log.toString().split("Task Banking for items failed").length - 1);
	}

	@Test
	void infoOverlayRendersItsPanel(@TempDir File dir) throws Exception
	{
		File png = new File(dir, "overlay.png");
		System.setProperty("overlay", png.getPath());
		try
		{
			run("""
				{"ticks": 1, "world": {"dialogOpen": true, "dialogContinue": true}}""");
		}
		finally
		{
			System.clearProperty("overlay");
		}
		BufferedImage image = ImageIO.read(png);
		assertTrue(image.getRGB(1, 1) >>> 24 > 0);
		assertEquals(0, image.getRGB(400, 300) >>> 24);
	}
}
