/*
 * Takes a name, and on Send posts the game's credits and that name to the score server on a new
 * thread, adding the reply to the form. Back returns to the main canvas's top-score screen.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

// sends the player's name and money to the score server
public final class SubmitScreen extends Form implements CommandListener, Runnable
{
	private JohnnyMidnightRoulette_N40 midlet;
	private TextField nameField = new TextField("Name", "", 8, TextField.ANY);

	SubmitScreen(JohnnyMidnightRoulette_N40 midlet)
	{
		super("Submit Score");
		this.midlet = midlet;
		append(nameField);
		addCommand(new Command("Send", Command.OK, 1));
		addCommand(new Command("Back", Command.BACK, 1));
		setCommandListener(this);
	}

	public void commandAction(Command command, Displayable displayable)
	{
		if(command.getCommandType() == Command.OK)
		{
			(new Thread(this)).start();
		}
		else
		{
			midlet.mainCanvas.screen = "topscore";
			midlet.display.setCurrent(midlet.mainCanvas);
		}
	}

	public void run()
	{
		// The message is the credits, a space, then the name, so 1250 and ACE give "1250 ACE".
		// Each Send appends another reply.
		append(midlet.callServer(midlet.gameCanvas.credits + " " + nameField.getString()));
	}
}
