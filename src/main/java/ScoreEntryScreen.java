/*
 * Asks for a name of up to eight characters. On OK it stores the name with the game's credits in
 * the spare sixth table slot, re-sorts, saves the table and returns to the main canvas.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

// the name of a score that beats one of the top five
public final class ScoreEntryScreen extends TextBox implements CommandListener
{
	private JohnnyMidnightRoulette_N40 midlet;

	ScoreEntryScreen(JohnnyMidnightRoulette_N40 midlet)
	{
		super("Your name", "", 8, TextField.ANY);
		this.midlet = midlet;
		addCommand(new Command("OK", Command.OK, 1));
		setCommandListener(this);
	}

	public void commandAction(Command command, Displayable displayable)
	{
		// The sixth slot lies outside the five shown, so after sorting, the lowest of the six ends
		// up here and drops out of view.
		ScoreTable.topNames[5] = getString();
		ScoreTable.topScores[5] = midlet.gameCanvas.credits;
		ScoreTable.sortScores(ScoreTable.topNames, ScoreTable.topScores);
		ScoreTable.saveScores();
		midlet.mainCanvas.scrollOffset = 0;
		midlet.mainCanvas.screen = "wannacompete";
		midlet.display.setCurrent(midlet.mainCanvas);
	}
}
