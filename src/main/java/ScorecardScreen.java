/*
 * Shows the score server's reply in a form. The constructor starts a thread that fetches it, so
 * the network call runs off the event thread, and Back returns to the main canvas.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

// the score server's table, best first
public final class ScorecardScreen extends Form implements CommandListener, Runnable
{
	private JohnnyMidnightRoulette_N40 midlet;

	ScorecardScreen(JohnnyMidnightRoulette_N40 midlet)
	{
		super("Global Scorecard");
		this.midlet = midlet;
		addCommand(new Command("Back", Command.BACK, 1));
		setCommandListener(this);
		(new Thread(this)).start();
	}

	public void commandAction(Command command, Displayable displayable)
	{
		midlet.display.setCurrent(midlet.mainCanvas);
	}

	public void run()
	{
		append(midlet.callServer(null));
	}
}
