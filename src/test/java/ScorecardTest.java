/*
 * JUnit tests of the global scorecard. Each test starts ScoreServer on a free local port, writes a
 * JAD whose Score-Server-URL points at it, and launches the phone with that JAD so that callServer
 * reaches the server. Server replies appear as StringItems on the submit and scorecard forms, and
 * the tests poll for them. One test aims the URL at a closed port and checks the fallback text and
 * the Back commands.
 */
import java.io.File;
import java.io.FileWriter;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class ScorecardTest extends Phone
{
	/**
	 * Must match the text callServer returns on failure.
	 */
	static final String UNREACHABLE = "The score server could not be reached.";

	HttpServer server;
	String url;

	@After
	public void stopServer()
	{
		if (server != null)
			server.stop(0);
	}

	void startServer() throws Exception
	{
		// Port 0 lets the system choose a free port, which is then read back for the URL.
		server = ScoreServer.start(0);
		url = "http://localhost:" + server.getAddress().getPort() + "/scores";
	}

	// the phone with a JAD whose Score-Server-URL is url
	void startWithServerAddress() throws Exception
	{
		File jad = new File("target/test.jad");
		FileWriter out = new FileWriter(jad);
		out.write("MIDlet-Name: Johnny Midnight Roulette\nScore-Server-URL: " + url + "\n");
		out.close();
		// The phone reads Score-Server-URL from this file through getAppProperty.
		start("--propertiesjad", jad.getPath());
	}

	/**
	 * setDoOutput turns the request into a POST with the body; with no body it is a GET.
	 */
	static String call(String address, String body) throws Exception
	{
		HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
		if (body != null)
		{
			connection.setDoOutput(true);
			OutputStream out = connection.getOutputStream();
			out.write(body.getBytes("UTF-8"));
			out.close();
		}
		InputStream in = connection.getInputStream();
		String answer = new String(in.readAllBytes(), "UTF-8");
		in.close();
		return answer;
	}

	String answer(Form form, int index) throws Exception
	{
		// The reply arrives after the command returns, so this polls until the form has an item at
		// that index.
		waitFor(() -> form.size() > index);
		return ((StringItem) form.get(index)).getText();
	}

	void toSubmitScreen() throws Exception
	{
		startGame();
		for (int i = 0; i < 5; i++)
			ScoreTable.topScores[i] = 1000;
		table(STAR);
		menu(DOWN, FIRE, SOFT_LEFT);
		assertSame(midlet.submitScreen, midlet.display.getCurrent());
	}

	void send(String name) throws Exception
	{
		onPhone(() -> {
			((TextField) midlet.submitScreen.get(0)).setString(name);
			midlet.submitScreen.commandAction(new Command("Send", Command.OK, 1), midlet.submitScreen);
		});
	}

	@Test
	public void submitScoreSendsTheNameAndTheMoneyToTheServer() throws Exception
	{
		startServer();
		startWithServerAddress();
		toSubmitScreen();
		send("Ann");
		// Item 0 is the name field, so the first reply is item 1.
		assertEquals("Thanks, Ann: number 1 of 1.", answer(midlet.submitScreen, 1));
		midlet.gameCanvas.credits = 700;
		send("Bob");
		// Bob's 700 goes above Ann's 500 on the server and takes first place; his reply is added
		// as item 2.
		assertEquals("Thanks, Bob: number 1 of 2.", answer(midlet.submitScreen, 2));
		assertEquals("Bob 700\nAnn 500\n", call(url, null));
	}

	@Test
	public void theGlobalScorecardListsTheServersScoresBestFirst() throws Exception
	{
		startServer();
		// Seeds the server before launch; the body is the score, a space, then the name.
		call(url, "300 Ann");
		call(url, "700 Bob");
		startWithServerAddress();
		toMenu();
		// Global Scorecard, then SOFT_LEFT fetches the list from the server.
		menu(DOWN, DOWN, DOWN, DOWN, FIRE, SOFT_LEFT);
		assertSame(midlet.scorecardScreen, midlet.display.getCurrent());
		assertEquals("Bob 700\nAnn 300\n", answer(midlet.scorecardScreen, 0));
	}

	@Test
	public void withNoServerEachScreenSaysSoAndBackStillWorks() throws Exception
	{
		// Takes a free port and closes it, so nothing listens at that URL.
		ServerSocket free = new ServerSocket(0);
		url = "http://localhost:" + free.getLocalPort() + "/scores";
		free.close();
		startWithServerAddress();
		toSubmitScreen();
		send("Ann");
		assertEquals(UNREACHABLE, answer(midlet.submitScreen, 1));
		onPhone(() -> midlet.submitScreen.commandAction(new Command("Back", Command.BACK, 1), midlet.submitScreen));
		assertSame(midlet.mainCanvas, midlet.display.getCurrent());
		// Back from the submit form returns to the top-score screen.
		assertEquals("topscore", midlet.mainCanvas.screen);
		menu(SOFT_RIGHT, DOWN, DOWN, DOWN, DOWN, FIRE, SOFT_LEFT);
		assertEquals(UNREACHABLE, answer(midlet.scorecardScreen, 0));
		onPhone(() -> midlet.scorecardScreen.commandAction(new Command("Back", Command.BACK, 1), midlet.scorecardScreen));
		assertSame(midlet.mainCanvas, midlet.display.getCurrent());
		// Back from the scorecard form returns to the Global Scorecard screen.
		assertEquals("HOF", midlet.mainCanvas.screen);
	}
}
