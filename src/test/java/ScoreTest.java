/*
 * JUnit tests of the local top-five table. They write into ScoreTable's static arrays directly or
 * enter a name through the score entry form. Two tests launch with a file record store, exit, and
 * launch again to show that the top scores and a saved game last across launches. Submit Score
 * asks for a name only when the current money makes the top five; otherwise it shows the compete
 * screen.
 */
import javax.microedition.lcdui.Command;

import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class ScoreTest extends Phone
{
	@Test
	public void topScoreShowsTheFiveBestBestFirstAndBackReturnsToTheMenu() throws Exception
	{
		start();
		toMenu();
		String[] names = { "Cy", "Al", "Flo", "Bo", "Di", "Ed" };
		int[] scores = { 300, 100, 600, 200, 400, 500 };
		// Six entries are written, but only the best five are painted, highest first, so Al's 100
		// drops out.
		System.arraycopy(names, 0, ScoreTable.topNames, 0, 6);
		System.arraycopy(scores, 0, ScoreTable.topScores, 0, 6);
		// Three DOWNs from Start Game reach Top Score, item 3.
		menu(DOWN, DOWN, DOWN, FIRE);
		assertEquals("Top Score\nFlo\n600\nEd\n500\nDi\n400\nCy\n300\nBo\n200\nBack\n", shown());
		menu(SOFT_RIGHT);
		assertEquals("menu", midlet.mainCanvas.screen);
	}

	@Test
	public void aTopFiveScoreTakesANameAndStandsInTopScoreAfterANewLaunch() throws Exception
	{
		startWithEmptyStore();
		startGame();
		table(STAR);
		// STAR opens the in-game menu, and DOWN, FIRE picks Submit Score; on an empty store 500
		// makes the top five, so the name form appears.
		menu(DOWN, FIRE);
		assertSame(midlet.scoreEntryScreen, midlet.display.getCurrent());
		onPhone(() -> {
			midlet.scoreEntryScreen.setString("Ann");
			midlet.scoreEntryScreen.commandAction(new Command("OK", Command.OK, 1), midlet.scoreEntryScreen);
		});
		assertSame(midlet.mainCanvas, midlet.display.getCurrent());
		assertEquals("wannacompete", midlet.mainCanvas.screen);
		menu(SOFT_RIGHT);
		// Empty slots paint as a blank name with 0.
		assertTrue(shown().startsWith("Top Score\nAnn\n500\n\n0\n"));
		exit();
		start("--rms", "file");
		toMenu();
		// Global Scorecard, the fifth item, paints the same saved list, which here comes from the
		// new launch's file store.
		menu(DOWN, DOWN, DOWN, DOWN, FIRE);
		assertTrue(shown().startsWith("Top Score\nAnn\n500\n\n0\n"));
	}

	@Test
	public void aScoreBelowTheFiveAsksToCompeteAndNoShowsTopScore() throws Exception
	{
		start();
		startGame();
		for (int i = 0; i < 5; i++)
			ScoreTable.topScores[i] = 1000 + i;
		table(STAR);
		menu(DOWN, FIRE);
		assertEquals("wannacompete", midlet.mainCanvas.screen);
		assertTrue(shown().contains("Submit your\nscore to\n"));
		// POUND declines and goes to the top-score screen.
		menu(POUND);
		assertEquals("topscore", midlet.mainCanvas.screen);
	}

	@Test
	public void continueAfterANewLaunchBringsBackTheMoneyAndTheLastNumbers() throws Exception
	{
		startWithEmptyStore();
		startGame();
		// A bet on zero, then a spin; the FIRE after it ends the round, leaving one number in the
		// history.
		table(FIRE, LEFT, LEFT, LEFT, LEFT, FIRE);
		spinToTheEnd();
		table(FIRE);
		int credits = midlet.gameCanvas.credits;
		int[] numbers = (int[]) midlet.gameCanvas.recentNumbers.clone();
		table(STAR);
		// UP from Continue wraps to Exit, and destroyApp then saves the started game.
		menu(UP, FIRE);
		midlet = null;
		start("--rms", "file");
		toMenu();
		// A saved game makes the menu start with Continue.
		assertEquals("menu1", midlet.mainCanvas.screen);
		menu(FIRE);
		assertSame(midlet.gameCanvas, midlet.display.getCurrent());
		assertEquals(credits, midlet.gameCanvas.credits);
		assertArrayEquals(numbers, midlet.gameCanvas.recentNumbers);
		assertEquals(1, midlet.gameCanvas.historyIndex);
		table(STAR);
		// Menu, then DOWN from Continue to New Game, which resets the money.
		menu(UP, UP, FIRE, DOWN, FIRE);
		assertEquals(500, midlet.gameCanvas.credits);
	}
}
