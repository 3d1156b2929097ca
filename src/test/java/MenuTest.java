/*
 * JUnit tests, run through Phone, that start the real MIDlet in the emulator and press keys on
 * MainCanvas. They check the screen name, the selection index, the scroll offset and the painted
 * text. The key codes are the phone's digit keys, so UP is '2', DOWN is '8' and FIRE is '5'. One
 * test swaps counting SoundPlayers into the midlet to show that the Sound item silences the table.
 */
import org.junit.Test;
import org.microemu.MIDletBridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class MenuTest extends Phone
{
	@Test
	public void startShowsTheLoadingScreenThenTheIntroThenTheMenu() throws Exception
	{
		start();
		assertSame(midlet.mainCanvas, midlet.display.getCurrent());
		assertEquals("loading", midlet.mainCanvas.screen);
		assertNotNull(midlet.splashImage);
		toMenu();
		assertEquals("menu", midlet.mainCanvas.screen);
		// Seven items, so the selection indexes run from 0 to 6.
		assertTrue(shown().startsWith("Start Game\nInstructions\nSound(on)\nTop Score\nGlobal Scorecard\nAbout\nExit\n"));
	}

	@Test
	public void upAndDownMoveTheSelectionRoundTheMenuAndFiveOpensTheItem() throws Exception
	{
		start();
		toMenu();
		menu(UP);
		// UP on item 0 wraps to the last item, Exit at 6, and DOWN wraps back to 0.
		assertEquals(6, midlet.mainCanvas.selection);
		menu(DOWN);
		assertEquals(0, midlet.mainCanvas.selection);
		// Raw key codes are used here, and starting from 0 they must end on item 1, Instructions.
		menu(-2, -2, -1);
		assertEquals(1, midlet.mainCanvas.selection);
		menu(FIRE);
		assertEquals("instruction", midlet.mainCanvas.screen);
	}

	@Test
	public void instructionsAndAboutScrollAndGoBack() throws Exception
	{
		start();
		toMenu();
		menu(DOWN, FIRE);
		assertTrue(shown().contains("1. First you should"));
		menu(DOWN, DOWN);
		// Each DOWN scrolls the text by 5, and UP scrolls it back.
		assertEquals(-10, midlet.mainCanvas.scrollOffset);
		menu(UP);
		assertEquals(-5, midlet.mainCanvas.scrollOffset);
		menu(UP, UP);
		// A third UP from -5 stays at 0, so the text cannot scroll above its top.
		assertEquals(0, midlet.mainCanvas.scrollOffset);
		menu(SOFT_RIGHT);
		assertEquals("menu", midlet.mainCanvas.screen);
		// The selection is still Instructions (1), so three UPs go 1, 0, 6, 5, which is About.
		menu(UP, UP, UP, FIRE);
		assertEquals("about", midlet.mainCanvas.screen);
		assertTrue(shown().contains("Did you know"));
		menu(DOWN);
		assertEquals(-5, midlet.mainCanvas.scrollOffset);
		menu(POUND);
		assertEquals("menu", midlet.mainCanvas.screen);
	}

	@Test
	public void theSoundItemTurnsTheTablesBetAndWinSoundsOff() throws Exception
	{
		start();
		Sounds places = new Sounds();
		Sounds wins = new Sounds();
		// Set after start so that the table plays into these counters in place of the real sounds.
		midlet.placeSound = places;
		midlet.winSound = wins;
		startGame();
		betOnEveryNumberAndSpin();
		// Three bets give three place sounds, and zero, red and black together always win, which
		// gives one win sound.
		assertEquals(3, places.played);
		assertEquals(1, wins.played);
		table(STAR);
		// STAR opens the in-game menu, where UP, UP from Continue reaches Menu; the keys after
		// that pick Sound on the main menu and then Continue.
		menu(UP, UP, FIRE, DOWN, DOWN, DOWN, FIRE);
		assertTrue(shown().contains("Sound(off)"));
		menu(UP, UP, UP, FIRE);
		table(FIRE);
		betOnEveryNumberAndSpin();
		// The counts stay at 3 and 1 after a second round, so no sound played.
		assertEquals(3, places.played);
		assertEquals(1, wins.played);
	}

	// zero, red and black, so that the spin pays
	void betOnEveryNumberAndSpin() throws Exception
	{
		// From zero: a chip on zero, a chip on red, DOWN to black and a chip, then LEFT, LEFT to
		// Spin.
		table(FIRE, LEFT, LEFT, DOWN, DOWN, FIRE, DOWN, FIRE, LEFT, LEFT, FIRE);
		spinToTheEnd();
	}

	@Test
	public void exitDestroysTheMidlet() throws Exception
	{
		start();
		toMenu();
		menu(UP);
		JohnnyMidnightRoulette_N40 game = midlet;
		menu(FIRE);
		// Cleared because the midlet is already destroyed, so stopPhone does not exit it a second
		// time.
		midlet = null;
		assertFalse(MIDletBridge.getCurrentMIDlet() == game);
	}

	// counts what the table plays
	static final class Sounds extends SoundPlayer
	{
		/**
		 * Counts calls to play; the mode is ignored.
		 */
		int played;

		Sounds()
		{
			super("/place.wav");
		}

		void play(int mode)
		{
			played++;
		}
	}
}
