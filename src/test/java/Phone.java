import java.io.File;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.After;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import static org.junit.Assert.assertTrue;

// starts the real MIDlet in this process, as the phone does, and drives it on the phone's event thread
public abstract class Phone
{
	static final int UP = 50, DOWN = 56, LEFT = 52, RIGHT = 54, FIRE = 53, STAR = 42, POUND = 35;
	static final int SOFT_LEFT = -6, SOFT_RIGHT = -7;

	JohnnyMidnightRoulette_N40 midlet;
	Screen screen;

	// extra: more emulator arguments, such as "--rms", "file" or "--propertiesjad", path
	void start(String... extra) throws Exception
	{
		// Three fixed arguments come first and the MIDlet class name comes last, with extra placed
		// between them.
		String[] args = new String[extra.length + 4];
		args[0] = "--usesystemclassloader";
		args[1] = "--rms";
		// A memory store starts every test empty. A "--rms" in extra comes after this one, and the
		// store tests rely on it taking over.
		args[2] = "memory";
		System.arraycopy(extra, 0, args, 3, extra.length);
		args[args.length - 1] = "JohnnyMidnightRoulette_N40";
		Headless.main(args);
		midlet = (JohnnyMidnightRoulette_N40) MIDletBridge.getCurrentMIDlet();
		screen = new Screen();
	}

	// a phone whose file record store holds nothing yet
	void startWithEmptyStore() throws Exception
	{
		// The file store lives in this folder, so deleting it drops saved scores and games.
		delete(new File(System.getProperty("user.home"), ".microemulator"));
		start("--rms", "file");
	}

	static void delete(File file)
	{
		File[] files = file.listFiles();
		// listFiles gives null for a plain file or a missing path, and that ends the recursion.
		for (int i = 0; files != null && i < files.length; i++)
			delete(files[i]);
		file.delete();
	}

	// the MIDlet's own frames carry the loading screen to the intro; 5 there opens the menu
	void toMenu() throws Exception
	{
		waitFor(() -> midlet.mainCanvas.screen.equals("intro"));
		menu(FIRE);
	}

	// the table shown and painted, as the player sees it before a key
	void startGame() throws Exception
	{
		toMenu();
		menu(FIRE);
		onPhone(() -> midlet.gameCanvas.paint(screen));
	}

	// the phone's process ends the MIDlet, as Exit does
	void exit() throws Exception
	{
		run(() -> {
			midlet.destroyApp(true);
			midlet.notifyDestroyed();
		});
		midlet = null;
	}

	@After
	public void stopPhone() throws Exception
	{
		if (midlet != null)
			exit();
	}

	// runs the step on the phone's event thread, then waits for what it queued there, such as a new screen
	void onPhone(Runnable step) throws Exception
	{
		run(step);
		// After Exit this MIDlet is no longer current, so a second call would wait on a display
		// that runs nothing.
		if (MIDletBridge.getCurrentMIDlet() == midlet)
			run(() -> {});
	}

	void run(Runnable step) throws Exception
	{
		FutureTask<Void> task = new FutureTask<Void>(step, null);
		midlet.display.callSerially(task);
		// A step that throws fails the test here, as does an event thread stuck for 10 s.
		task.get(10, TimeUnit.SECONDS);
	}

	void waitFor(BooleanSupplier condition) throws Exception
	{
		// This waits at most 200 × 50 ms = 10 s.
		for (int i = 0; i < 200 && !condition.getAsBoolean(); i++)
			Thread.sleep(50);
		assertTrue(condition.getAsBoolean());
	}

	// each key pressed, painted and released on MainCanvas
	void menu(int... keys) throws Exception
	{
		for (int key : keys)
			onPhone(() -> {
				midlet.mainCanvas.keyPressed(key);
				midlet.mainCanvas.paint(screen);
				midlet.mainCanvas.keyReleased(key);
			});
	}

	// each key pressed, painted and released on the table
	void table(int... keys) throws Exception
	{
		for (int key : keys)
			onPhone(() -> {
				midlet.gameCanvas.keyPressed(key);
				midlet.gameCanvas.paint(screen);
				midlet.gameCanvas.keyReleased(key);
			});
	}

	// what MainCanvas shows now
	String shown() throws Exception
	{
		// The buffer is cleared first, so only the texts of this one frame are returned.
		screen.texts.setLength(0);
		onPhone(() -> midlet.mainCanvas.paint(screen));
		return screen.texts.toString();
	}

	// paints the table until the wheel has stopped and paid
	void spinToTheEnd() throws Exception
	{
		onPhone(() -> {
			// The test counts on 200 frames being enough for the wheel to stop and the bets to be
			// paid.
			for (int i = 0; i < 200; i++)
				midlet.gameCanvas.paint(screen);
		});
	}

	// paints into a 128x128 image as the phone's screen does, and keeps the texts drawn
	static final class Screen extends Graphics
	{
		/**
		 * Every call goes on to a real 128x128 image, so the drawing runs as on the phone.
		 * drawString also records each text as one line.
		 */
		final Graphics image = Image.createImage(128, 128).getGraphics();
		final StringBuffer texts = new StringBuffer();

		public void drawString(String text, int x, int y, int anchor)
		{
			texts.append(text).append('\n');
			image.drawString(text, x, y, anchor);
		}

		public void drawImage(Image img, int x, int y, int anchor)
		{
			image.drawImage(img, x, y, anchor);
		}

		public void drawRect(int x, int y, int width, int height)
		{
			image.drawRect(x, y, width, height);
		}

		public void fillRect(int x, int y, int width, int height)
		{
			image.fillRect(x, y, width, height);
		}

		public void fillRoundRect(int x, int y, int width, int height, int arcWidth, int arcHeight)
		{
			image.fillRoundRect(x, y, width, height, arcWidth, arcHeight);
		}

		public void fillArc(int x, int y, int width, int height, int startAngle, int arcAngle)
		{
			image.fillArc(x, y, width, height, startAngle, arcAngle);
		}

		public void setClip(int x, int y, int width, int height)
		{
			image.setClip(x, y, width, height);
		}

		public void setColor(int rgb)
		{
			image.setColor(rgb);
		}

		public void setFont(Font font)
		{
			image.setFont(font);
		}
	}
}
