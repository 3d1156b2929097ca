/*
 * Runs the game as a MIDlet and owns the parts every screen shares: the display, the splash image,
 * three sound players, the two canvases and three form screens. The first startApp builds these
 * once and shows MainCanvas. Each startApp then starts a timer that asks the shown canvas to
 * repaint every 50 ms. pauseApp and destroyApp stop that timer, and destroyApp also saves a
 * started game. callServer carries one request to the score server named in the JAD and returns
 * the reply as text.
 */
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public final class JohnnyMidnightRoulette_N40 extends MIDlet
{
	/**
	 * Null only before the first startApp, so its check tells a first start from a resume after
	 * pauseApp.
	 */
	Display display;
	Image splashImage;
	MainCanvas mainCanvas;
	RouletteCanvas gameCanvas;
	SoundPlayer sound;
	SoundPlayer winSound;
	SoundPlayer placeSound;
	ScoreEntryScreen scoreEntryScreen;
	ScorecardScreen scorecardScreen;
	SubmitScreen submitScreen;
	/**
	 * Replaced on each startApp, because pauseApp cancels it and a cancelled java.util.Timer
	 * cannot schedule again.
	 */
	private Timer timer;

	public void startApp()
	{
		if(display == null)
		{
			display = Display.getDisplay(this);
			try
			{
				// If loading fails, the exception is printed and splashImage stays null.
				splashImage = Image.createImage("/splash.png");
			}
			catch (Exception e)
			{
				System.out.println("Exception caught " + e);
			}
			sound = new SoundPlayer("/music.wav");
			winSound = new SoundPlayer("/win.wav");
			placeSound = new SoundPlayer("/place.wav");
			ScoreTable.loadScores();
			gameCanvas = new RouletteCanvas(this);
			mainCanvas = new MainCanvas(this);
			display.setCurrent(mainCanvas);
		}
		// the canvases move one step per paint: keep the shown one repainting
		timer = new Timer();
		// The timer thread only requests repaints; the platform does the painting on its own
		// thread.
		timer.schedule(new TimerTask()
		{
			public void run()
			{
				Displayable current = display.getCurrent();
				// Form screens such as score entry are not canvases, so they get no repaint.
				if(current instanceof Canvas)
					((Canvas) current).repaint();
			}
		}, 50, 50);
	}

	public void pauseApp()
	{
		timer.cancel();
	}

	public void destroyApp(boolean unconditional)
	{
		timer.cancel();
		sound.release();
		// Only a started game is saved, as credits, the recent numbers and the history position,
		// so Continue can restore them at the next launch.
		if(gameCanvas.gameStarted == 1)
			ScoreTable.saveGame(gameCanvas.credits, gameCanvas.recentNumbers, gameCanvas.historyIndex);
	}

	// posts body to the score server (gets the table where body is null) and returns its answer
	String callServer(String body)
	{
		HttpConnection connection = null;
		OutputStream out = null;
		InputStream in = null;
		try
		{
			connection = (HttpConnection) Connector.open(getAppProperty("Score-Server-URL"));
			// With no body the method stays the default GET, which fetches the score table.
			if(body != null)
			{
				connection.setRequestMethod(HttpConnection.POST);
				out = connection.openOutputStream();
				out.write(body.getBytes("UTF-8"));
				// Closed before the reply stream is opened, so the whole request body is sent
				// first.
				out.close();
			}
			in = connection.openInputStream();
			ByteArrayOutputStream answer = new ByteArrayOutputStream();
			int b;
			// Bytes are collected first and decoded once, so a UTF-8 character is never split.
			while((b = in.read()) != -1)
				answer.write(b);
			return new String(answer.toByteArray(), "UTF-8");
		}
		catch (Exception e)
		{
			System.out.println("Exception caught " + e);
			// Any failure, including opening the connection, returns this fixed text, and callers
			// show it as they would a reply.
			return "The score server could not be reached.";
		}
		finally
		{
			// a dropped link or an error reply must release the streams and the connection too
			try
			{
				if(out != null)
					out.close();
				if(in != null)
					in.close();
				if(connection != null)
					connection.close();
			}
			catch (Exception e)
			{
				System.out.println("Exception caught " + e);
			}
		}
	}
}
