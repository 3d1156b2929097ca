/*
 * JUnit tests that drive the roulette table with keys and read its state directly: credits,
 * placedBets (int arrays of covered numbers), betPayouts (odds as Integers, in step with
 * placedBets), betChips and recentNumbers. The cursor starts on zero. Each test places bets
 * through key paths, spins by painting until the wheel stops, and checks the bets, the odds, the
 * payouts and the screens that follow.
 */
import java.util.Vector;

import org.junit.Test;
import org.microemu.MIDletBridge;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class RouletteTest extends Phone
{
	/**
	 * Kept ascending because the payout check below looks numbers up with binarySearch.
	 */
	static final int[] RED = { 1, 3, 5, 7, 9, 12, 14, 16, 18, 19, 21, 23, 25, 27, 30, 32, 34, 36 };

	// what the table shows now
	String table() throws Exception
	{
		screen.texts.setLength(0);
		onPhone(() -> midlet.gameCanvas.paint(screen));
		return screen.texts.toString();
	}

	int[] lastBet()
	{
		int[] bet = (int[]) midlet.gameCanvas.placedBets.lastElement();
		// The bet is copied before sorting, so the canvas's own array is not reordered.
		int[] sorted = new int[bet.length];
		System.arraycopy(bet, 0, sorted, 0, bet.length);
		java.util.Arrays.sort(sorted);
		return sorted;
	}

	int lastOdds()
	{
		return ((Integer) midlet.gameCanvas.betPayouts.lastElement()).intValue();
	}

	void assertLastBet(int odds, int... numbers)
	{
		assertArrayEquals(numbers, lastBet());
		assertEquals(odds, lastOdds());
	}

	/**
	 * Builds an arithmetic run: range(3, 3, 12) gives 3, 6, …, 36, which is the third column.
	 */
	static int[] range(int first, int step, int count)
	{
		int[] numbers = new int[count];
		for (int i = 0; i < count; i++)
			numbers[i] = first + i * step;
		return numbers;
	}

	@Test
	public void startGameShowsTheTableWith500() throws Exception
	{
		start();
		startGame();
		assertSame(midlet.gameCanvas, midlet.display.getCurrent());
		assertEquals(500, midlet.gameCanvas.credits);
		String shown = table();
		assertTrue(shown.contains("AMT") && shown.contains("Spin") && shown.contains("Clear"));
	}

	@Test
	public void theChipColumnSetsTheValueOfTheNextBets() throws Exception
	{
		start();
		startGame();
		// Three LEFTs reach the chip column, and DOWN with FIRE picks a chip; the bet placed with
		// RIGHT, FIRE takes 5, so that chip is worth 5.
		table(LEFT, LEFT, LEFT, DOWN, FIRE, RIGHT, FIRE);
		assertEquals(495, midlet.gameCanvas.credits);
		// The next chip down makes the next bet take 10, from 495 to 485, and betChips records 10.
		table(LEFT, DOWN, FIRE, RIGHT, FIRE);
		assertEquals(485, midlet.gameCanvas.credits);
		assertEquals(new Integer(10), midlet.gameCanvas.betChips.lastElement());
	}

	@Test
	public void eachKindOfBetCoversItsNumbersAtItsOddsAndTakesItsChip() throws Exception
	{
		start();
		startGame();
		// On zero, FIRE bets straight up at 35 to 1; each DOWN or RIGHT then moves onto a split,
		// another straight, a corner (8), a six line (5) or a street (11).
		table(FIRE);
		assertLastBet(35, 0);
		table(DOWN, FIRE);
		assertLastBet(17, 0, 2);
		table(DOWN, FIRE);
		assertLastBet(35, 2);
		table(DOWN, FIRE);
		assertLastBet(17, 2, 5);
		table(RIGHT, FIRE);
		assertLastBet(8, 2, 3, 5, 6);
		table(RIGHT, RIGHT, FIRE);
		assertLastBet(5, 1, 2, 3, 4, 5, 6);
		table(DOWN, FIRE);
		assertLastBet(11, 4, 5, 6);
		// Six LEFTs from the street reach the outside bets: dozens and columns pay 2 to 1, and the
		// even-money bets pay 1.
		table(LEFT, LEFT, LEFT, LEFT, LEFT, LEFT, FIRE);
		assertLastBet(2, range(1, 1, 12));
		table(DOWN, DOWN, FIRE);
		assertLastBet(2, range(25, 1, 12));
		table(DOWN, FIRE);
		assertLastBet(2, range(3, 3, 12));
		table(LEFT, LEFT, FIRE);
		assertLastBet(2, range(1, 3, 12));
		table(UP, LEFT, FIRE);
		assertLastBet(1, range(1, 2, 18));
		table(DOWN, FIRE);
		assertLastBet(1, range(19, 1, 18));
		table(UP, UP, FIRE);
		assertLastBet(1, 2, 4, 6, 8, 10, 11, 13, 15, 17, 20, 22, 24, 26, 28, 29, 31, 33, 35);
		table(UP, FIRE);
		assertLastBet(1, RED);
		table(UP, FIRE);
		assertLastBet(1, range(2, 2, 18));
		table(UP, FIRE);
		assertLastBet(1, range(1, 1, 18));
		assertEquals(17, midlet.gameCanvas.placedBets.size());
		// Each of the 17 bets took one chip of 1.
		assertEquals(500 - 17, midlet.gameCanvas.credits);
	}

	@Test
	public void aBetNeedsTheMoneyForItsChip() throws Exception
	{
		start();
		startGame();
		midlet.gameCanvas.credits = 0;
		// With no credits the bet is refused and nothing is taken.
		table(FIRE);
		assertEquals(0, midlet.gameCanvas.placedBets.size());
		assertEquals(0, midlet.gameCanvas.credits);
	}

	@Test
	public void clearReturnsTheBetsToTheMoneyAndSpinWantsABet() throws Exception
	{
		start();
		startGame();
		table(FIRE, DOWN, FIRE);
		// Two one-dollar bets, zero and the 0–2 split, leave 498.
		assertEquals(498, midlet.gameCanvas.credits);
		// Six LEFTs and a DOWN reach Clear, which gives back both chips.
		table(LEFT, LEFT, LEFT, LEFT, LEFT, LEFT, DOWN, FIRE);
		assertEquals(0, midlet.gameCanvas.placedBets.size());
		assertEquals(500, midlet.gameCanvas.credits);
		// Spin with no bets placed leaves no PAID line.
		table(UP, FIRE);
		assertFalse(table().contains("PAID"));
	}

	@Test
	public void aSpinStopsOnANumberThatHeadsTheListAndPaysTheWinningBets() throws Exception
	{
		start();
		startGame();
		// zero at 35 to 1, then red and odd at 1 to 1, a chip each
		table(FIRE, LEFT, LEFT, DOWN, DOWN, FIRE, DOWN, DOWN, FIRE, LEFT, LEFT, FIRE);
		spinToTheEnd();
		int landed = midlet.gameCanvas.recentNumbers[0];
		assertTrue(landed >= 0 && landed <= 36);
		// After one spin only the first slot holds a number; the others still hold -1.
		assertEquals(-1, midlet.gameCanvas.recentNumbers[1]);
		// A winning bet returns its chip plus the odds: zero gives 1 + 35 = 36, red 2 and odd 2.
		// For example, landing on 7 (red and odd) pays 4, so credits are 497 + 4 = 501.
		int paid = (landed == 0 ? 36 : 0) + (java.util.Arrays.binarySearch(RED, landed) >= 0 ? 2 : 0) + (landed % 2 == 1 ? 2 : 0);
		assertEquals(497 + paid, midlet.gameCanvas.credits);
		String shown = table();
		assertTrue(shown.contains("BET: $3\n") && shown.contains("PAID: $" + paid + "\n"));
		// FIRE after a spin clears the bets and the PAID line, but the number stays in the
		// history.
		table(FIRE);
		assertEquals(0, midlet.gameCanvas.placedBets.size());
		assertFalse(table().contains("PAID"));
		assertEquals(landed, midlet.gameCanvas.recentNumbers[0]);
	}

	@Test
	public void pauseHoldsTheTableUntilPressedAgain() throws Exception
	{
		start();
		startGame();
		table(SOFT_RIGHT);
		assertTrue(table().contains("PAUSED"));
		// While paused, FIRE places nothing; POUND resumes the game.
		table(FIRE);
		assertEquals(0, midlet.gameCanvas.placedBets.size());
		table(POUND, FIRE);
		assertFalse(table().contains("PAUSED"));
		assertEquals(1, midlet.gameCanvas.placedBets.size());
	}

	@Test
	public void theInGameMenuContinuesStartsANewGameShowsTheMenuAndExits() throws Exception
	{
		start();
		startGame();
		// FIRE bets on zero, and SOFT_LEFT opens the in-game menu on MainCanvas; Continue then
		// returns to the same bet and credits.
		table(FIRE, SOFT_LEFT);
		assertSame(midlet.mainCanvas, midlet.display.getCurrent());
		assertTrue(shown().startsWith("Continue\nSubmit Score\nNew Game\nMenu\nExit\n"));
		menu(FIRE);
		assertSame(midlet.gameCanvas, midlet.display.getCurrent());
		assertEquals(1, midlet.gameCanvas.placedBets.size());
		assertEquals(499, midlet.gameCanvas.credits);
		table(STAR);
		// DOWN, DOWN is New Game, which drops the bet and resets the money to 500.
		menu(DOWN, DOWN, FIRE);
		assertEquals(0, midlet.gameCanvas.placedBets.size());
		assertEquals(500, midlet.gameCanvas.credits);
		table(STAR);
		menu(UP, UP, FIRE);
		assertEquals("menu1", midlet.mainCanvas.screen);
		assertTrue(shown().startsWith("Continue\nNew Game\n"));
		// Continue, then STAR to open the in-game menu again, then UP wraps to Exit, the last of
		// its five items.
		menu(FIRE, STAR, UP);
		JohnnyMidnightRoulette_N40 game = midlet;
		menu(FIRE);
		midlet = null;
		assertFalse(MIDletBridge.getCurrentMIDlet() == game);
	}

	@Test
	public void aSpinThatLeaves10OrLessEndsTheGameAndPlayAgainStartsANewOne() throws Exception
	{
		start();
		startGame();
		midlet.gameCanvas.credits = 10;
		// red and black: whatever the number, 8 or 10 is left
		table(LEFT, LEFT, DOWN, DOWN, FIRE, DOWN, FIRE, LEFT, LEFT, FIRE);
		spinToTheEnd();
		table(FIRE);
		assertSame(midlet.mainCanvas, midlet.display.getCurrent());
		assertEquals("gameover", midlet.mainCanvas.screen);
		assertTrue(shown().contains("You are out"));
		menu(FIRE);
		assertEquals("menu", midlet.mainCanvas.screen);
		assertTrue(shown().startsWith("Play Again\n"));
		menu(FIRE);
		assertSame(midlet.gameCanvas, midlet.display.getCurrent());
		assertEquals(500, midlet.gameCanvas.credits);
		assertEquals(0, midlet.gameCanvas.placedBets.size());
	}
}
