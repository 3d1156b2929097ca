/*
 * Draws and drives the front-end screens of a roulette game on a fixed 128 by 128 full-screen
 * canvas: loading splash and logo, intro, two menu variants, in-game submenu, game-over,
 * instructions, about, top scores, global scorecard and a score-submission prompt. The string in
 * screen is the state: paint picks what to draw from it, and keyPressed moves between screens,
 * changes selection, or hands the display to the game canvas or score screens held by the midlet.
 * Key presses set a scroll direction, each repaint moves text five pixels, and a key release stops
 * it. Game flags live on the midlet's game canvas, and saved progress goes through ScoreTable.
 */
import com.nokia.mid.ui.FullCanvas;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The Runnable side only loads images, on a thread started from the first loading frame of paint,
 * so the splash can be drawn while they load.
 */
public final class MainCanvas extends FullCanvas implements Runnable
{
	/**
	 * Owning midlet; gives access to the display, the game canvas, the sound player, the splash
	 * image and the score screens.
	 */
	private JohnnyMidnightRoulette_N40 midlet;
	/**
	 * Screen size is fixed here rather than read from the canvas, so every layout constant below
	 * assumes 128 by 128.
	 */
	private int width;
	private int height;
	/**
	 * Name of the screen being shown; paint and keyPressed compare it by string value, so a
	 * misspelt name matches no branch and draws only the black background.
	 */
	String screen = "loading";
	/**
	 * Highlighted row index, shared by the menu, continue menu and submenu; each menu wraps it to
	 * its own length when it moves.
	 */
	int selection = 0;
	/**
	 * Loading counter: it rises by 5 per loading frame and switches the screen to the intro once
	 * it reaches 200.
	 */
	private int loadProgress = 0;
	/**
	 * Vertical text offset for scrolling screens; it stays at or below 0 and is reset to 0 when
	 * such a screen is entered.
	 */
	int scrollOffset;
	/**
	 * 0 means still, 1 means scrolling toward the top (offset grows), 2 means scrolling toward the
	 * bottom (offset shrinks); set on key press, cleared on key release.
	 */
	private int scrollDirection = 0;
	/**
	 * Counts every paint; used to blink the scroll arrows, which are hidden on one frame in eight.
	 */
	private int frameCounter = 0;
	private Image introImage;
	/**
	 * The button images are loaded lazily in paint and dropped in hideNotify, so they are reloaded
	 * after the canvas is hidden.
	 */
	private Image arrowUpImage, arrowDownImage, selectedButtonImage, buttonImage, logoImage;
	private Image gameOverImage;

	/**
	 * The first label is rewritten in paint to "Continue" or "Play Again" from the game flags. The
	 * sound label doubles as the sound state that keyPressed toggles.
	 */
	private String[] mainMenuItems = { "Start Game", "Instructions", "Sound(on)", "Top Score", "Global Scorecard", "About", "Exit" };
	/**
	 * Menu shown when saved progress exists, with an extra first entry; keyPressed maps its
	 * indices 0 to 7 separately from the main menu.
	 */
	private String[] continueMenuItems = { "Continue", "New Game", "Instructions", "Sound(on)", "Top Score", "Global Scorecard", "About", "Exit" };
	/**
	 * In-game pause menu; keyPressed handles indices 0 to 4 in this order.
	 */
	private String[] submenuItems = { "Continue", "Submit Score", "New Game", "Menu", "Exit" };
	/**
	 * Kept within 0 to 25 by the left and right keys, wrapping at both ends.
	 */
	private int countryIndex;
	private int countryScroll;
	private String[] aboutLines = { "Did you know", "that Fugu is a", "fatal delicacy?", "Now experience", "that same heart", "pounding yet", "deliciously", "prepared menu of", "games @", "www.coralwave.example", "What r u waiting", "for ? Get Hooked !", "", "       DEVELOPED BY", "          BRIGHTPATH,", "        EXAMPLE CITY", "        ALL RIGHTS", "            RESERVED. 2009.", "", "    CREDITS:", "            DEVELOPMENT HOUSE -",
		"          BRIGHTPATH LTD.", "", "          PORTING HOUSE -", "          BRIGHTPATH LTD.", "", "       DESIGNED AND ", "       PUBLISHED BY-", "       CORALWAVE LTD.", "", "VISIT", "          WWW.BRIGHTPATH.EXAMPLE" };
	private String[] instructionLines = { "1. First you should", "determine the", "value of chips", "you wish to bet", "with-to do that,", "click on one of", "variants available", "in the left corner", "of the screen.", "Then place your", "bets in respective", "fields on the table.", "", "2. Then click on", "respective game", "  fields on the table.", "Every click will", "increase your bet", "by the amount of", "the chip selected", "(if you wish you", "may change the", "chip value).", "", "3. If you wish to", "change the bets", "you placed, press", "Clear.", "", "4. Click the Spin", "button. The ball", "is dropped.", "", "5. The results of", "the spin the last", "winning numbers", "on which the ball", "has landed are", "displayed on the", "screen." };
	private String[] scorecardLines = { "Retrieval of", "Global Scorecard", "will depend on ", "carrier networks", "and handset", "compatibility ." };
	private String[] competeLines = { "Submit your", "score to", "compete with ", "gamers all ", "round the globe.", "( This feature", "will depend on", "carrier networks", "and handset", "compatibility . )" };

	/**
	 * Only stores the midlet and sets the fixed size; images are loaded later by run and paint.
	 */
	MainCanvas(JohnnyMidnightRoulette_N40 midlet)
	{
		this.midlet = midlet;
		width = 128;
		height = 128;
	}

	/**
	 * Runs on the thread paint starts at loadProgress 0. A load failure is only printed, leaving
	 * that image null for the later screens that draw it.
	 */
	public final void run()
	{
		try 
		{
			arrowUpImage = Image.createImage("/arrup.png");
			arrowDownImage = Image.createImage("/arrdown.png");
			introImage = Image.createImage("/intro.png");
			logoImage = Image.createImage("/fugulogo.png");
		}
		catch (Exception e) 
		{
			System.out.println("Exception caught " + e);
		}
	}
	

	/**
	 * Nothing is reloaded here; paint reloads dropped images on demand.
	 */
	public final void showNotify()
	{	
		
	}

	/**
	 * Frees the images that paint can reload by null checks, to save memory while another screen
	 * is shown.
	 */
	public final void hideNotify()
	{
		selectedButtonImage = null;
		buttonImage = null;
		gameOverImage = null;
	}
	/**
	 * Clears to black each frame, then draws the branch for the current screen. Some branches also
	 * change state: the loading screen advances its counter, the menus stop the sound and drop the
	 * intro image, and the game-over screen sets gameOver.
	 */
	public final void paint(Graphics graphics)
	{
		graphics.setColor(0, 0, 0);
		graphics.fillRect(0, 0, width, height);
		frameCounter++;
		if(screen.equals("loading"))
		{
			// Splash for counter values 0 to 100 (21 frames at steps of 5), then the logo on a
			// light background for 105 to 195 (19 frames).
			if(loadProgress <= 100)
			{
				graphics.drawImage(midlet.splashImage, width / 2, height / 2, Graphics.VCENTER | Graphics.HCENTER);
			}
			else
			{
				graphics.setColor(0xfcf6f4);
				graphics.fillRect(0, 0, width, height);
				graphics.drawImage(logoImage, width / 2, height / 2, Graphics.VCENTER | Graphics.HCENTER);
			}
			// Starting the loader here means it begins on the first frame only, since the counter
			// is above 0 afterwards.
			if(loadProgress == 0)
				(new Thread(this)).start();
			this.loadProgress += 5;
			// On the frame drawn at 195 the counter becomes 200, so the next frame is the intro;
			// the start sound plays only if sound is enabled.
			if(loadProgress >= 200)
			{
				
				screen = "intro";
				if(midlet.gameCanvas.soundEnabled == true)
					midlet.sound.play(0);
			}
		}
		else if(screen.equals("intro"))
		{
			// The splash and logo are never shown again after loading, so they are released here.
			midlet.splashImage = null;
			logoImage = null;
			loadProgress++;
			graphics.drawImage(introImage, width / 2, height / 2, Graphics.VCENTER | Graphics.HCENTER);
		}
		else if(screen.equals("gameover"))
		{
			try
			{
				// Loaded once and kept until hideNotify clears it; a load failure is ignored.
				if(gameOverImage == null)
					gameOverImage = Image.createImage("/gameover.png");
			}
			catch (Exception e)
			{
				
			}
			
			graphics.setColor(0,0,0);
			graphics.fillRect(0,0,width,height);
			graphics.drawImage(gameOverImage, width/2, 0, Graphics.HCENTER | Graphics.TOP);
			// Marks the game as over every frame this screen is shown; the menus and back keys
			// read this flag to pick "Play Again" and the plain menu.
			midlet.gameCanvas.gameOver = 1;
			TextPainter.drawString(graphics,"You are out",width/2,height/2 + 10, Graphics.TOP|Graphics.LEFT, TextPainter.normalStyle);
			TextPainter.drawString(graphics,"of money!",width/2,height/2 + 22, Graphics.TOP|Graphics.LEFT, TextPainter.normalStyle);
			TextPainter.drawString(graphics,"Please try again.",width/2,height/2 + 34, Graphics.TOP|Graphics.LEFT, TextPainter.normalStyle);
			TextPainter.drawString(graphics,"PRESS 5",width/2,height-10, Graphics.TOP|Graphics.LEFT, TextPainter.normalStyle);
		}
		else if(screen.equals("submenu"))
		{
			try
			{
				if(selectedButtonImage == null)
					selectedButtonImage = Image.createImage("/btn1.png");
				if(buttonImage == null)
					buttonImage = Image.createImage("/btn0.png");
			}
			catch (Exception e)
			{
				System.out.println("Exception "+e);
			}
			// Any playing sound is stopped and its player released whenever a menu is drawn, so
			// the intro sound ends once the menu appears.
			midlet.sound.stop();
			midlet.sound.release();
			graphics.setColor(0,0,0);
			graphics.fillRect(0,0,width,height);
			graphics.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL));
			// Rows are 14 pixels apart starting at y 37, so the five entries sit between y 37 and
			// y 93.
			for(int i = 0;i<submenuItems.length;i++)
			{
				graphics.setColor(0x000000);
				if(i==selection)
				{
					graphics.drawImage(selectedButtonImage, width/2, 35 + i*14 + 2, Graphics.TOP|Graphics.HCENTER);	
					TextPainter.drawString(graphics,submenuItems[i],width/2,35 + i*14 + 2 + 1, Graphics.TOP|Graphics.LEFT, TextPainter.highlightStyle);	
				}
				else
				{
					graphics.drawImage(buttonImage, width/2, 35 + i*14 + 2, Graphics.TOP|Graphics.HCENTER);	
					TextPainter.drawString(graphics,submenuItems[i],width/2,35 + i*14 + 2 + 1, Graphics.TOP|Graphics.LEFT, TextPainter.normalStyle);
				}
				graphics.setClip(0,0,width,height);

			}
			graphics.setClip(0,0,width,height);
		}
		else if(screen.equals("menu"))
		{
			try
			{
				if(selectedButtonImage == null)
					selectedButtonImage = Image.createImage("/btn1.png");
				if(buttonImage == null)
					buttonImage = Image.createImage("/btn0.png");
			}
			catch (Exception e)
			{
				System.out.println("Exception "+e);
			}
			midlet.sound.stop();
			midlet.sound.release();
			introImage = null;
			graphics.setColor(0,0,0);
			graphics.fillRect(0,0,width,height);
			// The first entry becomes "Continue" for a started game whose score was not submitted,
			// and "Play Again" after submission or game over; nothing in this class sets it back
			// to "Start Game".
			if(midlet.gameCanvas.gameOver == 0)
			{
				if(midlet.gameCanvas.gameStarted == 1 && midlet.gameCanvas.scoreSubmitted == 0)
					mainMenuItems[0] = "Continue";
				else if(midlet.gameCanvas.gameStarted == 1 && midlet.gameCanvas.scoreSubmitted == 1)
					mainMenuItems[0] = "Play Again";
			}
			else if(midlet.gameCanvas.gameOver == 1)
				mainMenuItems[0] = "Play Again";
			graphics.setClip(0,0,width,height);
			// Rows start at y 12 with 14 pixels between them, so the seventh entry sits at y 96.
			for(int i = 0;i<mainMenuItems.length;i++)
			{
				graphics.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL));
				graphics.setColor(0x000000);
				if(i==selection)
				{
					graphics.drawImage(selectedButtonImage, width/2, 10 + i*14 + 2, Graphics.TOP|Graphics.HCENTER);	
					TextPainter.drawString(graphics,mainMenuItems[i],width/2,10 + i*14 + 2 + 1, Graphics.TOP|Graphics.LEFT, TextPainter.highlightStyle);	
				}
				else
				{
					graphics.drawImage(buttonImage, width/2, 10 + i*14 + 2, Graphics.TOP|Graphics.HCENTER);	
					TextPainter.drawString(graphics,mainMenuItems[i],width/2,10 + i*14 + 2 + 1, Graphics.TOP|Graphics.LEFT, TextPainter.normalStyle);
				}
				graphics.setClip(0,0,width,height);

			}
			graphics.setClip(0,0,width,height);
		}
		else if(screen.equals("menu1"))
		{
			try
			{
				if(selectedButtonImage == null)
					selectedButtonImage = Image.createImage("/btn1.png");
				if(buttonImage == null)
					buttonImage = Image.createImage("/btn0.png");
			}
			catch (Exception e)
			{
				System.out.println("Exception "+e);
			}
			midlet.sound.stop();
			midlet.sound.release();
			introImage = null;
			graphics.setColor(0,0,0);
			graphics.fillRect(0,0,width,height);
		
			// Same layout as the main menu; the eighth entry sits at y 110.
			for(int i = 0;i<continueMenuItems.length;i++)
			{
				graphics.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL));
				graphics.setColor(0x000000);
				if(i==selection)
				{
					graphics.drawImage(selectedButtonImage, width/2, 10 + i*14 + 2, Graphics.TOP|Graphics.HCENTER);	
					TextPainter.drawString(graphics,continueMenuItems[i],width/2,10 + i*14 + 2 + 1, Graphics.TOP|Graphics.LEFT, TextPainter.highlightStyle);	
				}
				else
				{
					graphics.drawImage(buttonImage, width/2, 10 + i*14 + 2, Graphics.TOP|Graphics.HCENTER);	
					TextPainter.drawString(graphics,continueMenuItems[i],width/2,10 + i*14 + 2 + 1, Graphics.TOP|Graphics.LEFT, TextPainter.normalStyle);
				}
				graphics.setClip(0,0,width,height);

			}
			graphics.setClip(0,0,width,height);
		}
		else if(screen.equals("instruction"))
		{
			int xpos = width / 2;
			TextPainter.drawString(graphics, "Instructions", width / 2, 10, Graphics.TOP | Graphics.LEFT, TextPainter.normalStyle);
			for(int i = 0;i<instructionLines.length;i++)
			{
				// A line is drawn only if its top lies between 25 and 93 (height minus 35), which
				// hides lines under the title and above the Back label.
				if(35 + i * 15 + scrollOffset < height - 35 && 35 + i * 15 + scrollOffset > 25)
					TextPainter.drawString(graphics, instructionLines[i], xpos, 35 + i * 15 + scrollOffset + 5, Graphics.TOP | Graphics.LEFT, TextPainter.normalStyle);
			}
			graphics.setClip(0, 0, width, height);
			// With 40 lines the text is 635 pixels tall against a limit of 93, so scrolling is on;
			// the offset climbs back to 0 at most and drops only while the text end is still below
			// the window.
			if(35 + instructionLines.length * 15 > height - 35)
			{
				if(scrollDirection == 1)
				{
					if(scrollOffset < 0)
						scrollOffset += 5;

				}
				else if(scrollDirection == 2)
				{
					if(35 + instructionLines.length * 15 + scrollOffset > height - 35)
						scrollOffset -= 5;

				}
			}
			// The up arrow shows when the text is scrolled away from its start, and the down arrow
			// while text remains below the window.
			if(35 + instructionLines.length * 15 > height - 35)
			{
				if(scrollOffset < 0)
				{
					if(frameCounter % 8 != 0)
						graphics.drawImage(arrowUpImage, width / 2, 25, Graphics.TOP | Graphics.HCENTER);
				}
				if(35 + instructionLines.length * 15 + scrollOffset > height - 35)
				{
					if(frameCounter % 8 != 0)
						graphics.drawImage(arrowDownImage, width / 2, height - 15, Graphics.BOTTOM | Graphics.HCENTER);
				}
			}
			graphics.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
			TextPainter.drawString(graphics, "Back", width / 2 + 45, height - 10, Graphics.TOP | Graphics.LEFT, TextPainter.normalStyle);
			graphics.setClip(0, 0, width, height);
		}
		else if(screen.equals("topscore"))
		{
			TextPainter.drawString(graphics, "Top Score", width / 2, 10, Graphics.TOP | Graphics.LEFT, TextPainter.normalStyle);
			// Sorts the shared name and score arrays in place before drawing, so the order seen
			// here is the order ScoreTable keeps.
			ScoreTable.sortScores(ScoreTable.topNames, ScoreTable.topScores);
			// Rows are 15 pixels apart from y 35, with names 30 pixels left of centre and scores
			// 30 pixels right of it.
			for(int i = 0;i < ScoreTable.topScores.length - 1;i++)
			{
				TextPainter.drawString(graphics, "" + ScoreTable.topNames[i], width / 2 - 30, i * 15 + 35, Graphics.TOP | Graphics.LEFT, TextPainter.normalStyle);
				TextPainter.drawString(graphics, "" + ScoreTable.topScores[i], width / 2 + 30, i * 15 + 35, Graphics.TOP | Graphics.LEFT, TextPainter.normalStyle);
				graphics.setClip(0, 0, width, height);
			}
			TextPainter.drawString(graphics, "Back", width / 2 + 45, height - 10, Graphics.TOP | Graphics.LEFT, TextPainter.normalStyle);
			graphics.setClip(0, 0, width, height);
		}
		else if(screen.equals("wannacompete"))
		{
			int xpos = width / 2;
			for(int i = 0;i < competeLines.length;i++)
			{
				// The window for this prompt runs from y 10 to y 83 (height minus 45), leaving
				// room for the Yes and No labels at the bottom.
				if(20 + i * 15 + scrollOffset < height - 45 && 20 + i * 15 + scrollOffset > 10)
					TextPainter.drawString(graphics, competeLines[i], xpos, 20 + i * 15 + scrollOffset + 5, Graphics.TOP | Graphics.LEFT, TextPainter.normalStyle);
			}		
			graphics.setClip(0, 0, width, height);
		
			// Ten lines end at 20 + 150 = 170, past the limit of 83, so this prompt scrolls like
			// the instructions.
			if(20 + (competeLines.length) * 15 > height - 45)
			{
				if(scrollDirection == 1)
				{
					if(scrollOffset < 0)
						scrollOffset += 5;

				}
				else if(scrollDirection == 2)
				{
					if(20 + competeLines.length * 15 + scrollOffset > height - 45)
						scrollOffset -= 5;

				}
			}
			if(20 + (competeLines.length) * 15 > height - 45)
			{

				if(scrollOffset < 0)
				{
					if(frameCounter % 8 != 0)
						graphics.drawImage(arrowUpImage, width / 2, 10, Graphics.TOP | Graphics.HCENTER);
				}
				if(20 + competeLines.length * 15 + scrollOffset > height - 45)
				{
					if(frameCounter % 8 != 0)
						graphics.drawImage(arrowDownImage, width / 2, height - 25, Graphics.BOTTOM | Graphics.HCENTER);
				}
			}
			// Yes is answered by the key case that opens the submit screen, and No by the back key
			// case, which goes to the top score screen.
			TextPainter.drawString(graphics, "Yes", 10, height - 10, 0, TextPainter.normalStyle);
			TextPainter.drawString(graphics, "No", width - 20, height - 10, 0, TextPainter.normalStyle);
			graphics.setClip(0, 0, width, height);
		}
		else if(screen.equals("about"))
		{
			int xpos = width / 2;
			TextPainter.drawString(graphics, "About", width / 2, 10, Graphics.TOP | Graphics.LEFT, TextPainter.normalStyle);
			for(int i = 0;i < aboutLines.length;i++)
			{
				// The window here runs from 25 to 98 (height minus 30), slightly deeper than the
				// instructions window.
				if(35 + i * 15 + scrollOffset < height - 30 && 35 + i * 15 + scrollOffset > 25)
					TextPainter.drawString(graphics, aboutLines[i], xpos, 35 + i * 15 + scrollOffset + 5, Graphics.TOP | Graphics.LEFT, TextPainter.normalStyle);
			}		
			graphics.setClip(0, 0, width, height);
		
			// The 32 lines end at 35 + 480 = 515, so scrolling is active and the same offset
			// limits apply with the 98 bound.
			if(35 + (aboutLines.length) * 15 > height - 30)
			{
				if(scrollDirection == 1)
				{
					if(scrollOffset < 0)
						scrollOffset += 5;

				}
				else if(scrollDirection == 2)
				{
					if(35 + aboutLines.length * 15 + scrollOffset > height - 30)
						scrollOffset -= 5;

				}
			}
			if(35 + (aboutLines.length) * 15 > height - 30)
			{

				if(scrollOffset < 0)
				{
					if(frameCounter % 8 != 0)
						graphics.drawImage(arrowUpImage, width / 2, 23, Graphics.TOP | Graphics.HCENTER);
				}
				if(35 + aboutLines.length * 15 + scrollOffset > height - 30)
				{
					if(frameCounter % 8 != 0)
						graphics.drawImage(arrowDownImage, width / 2, height - 15 + 5, Graphics.BOTTOM | Graphics.HCENTER);
				}
			}
			TextPainter.drawString(graphics, "Back", width / 2 + 45, height - 10, Graphics.TOP | Graphics.LEFT, TextPainter.normalStyle);
			graphics.setClip(0, 0, width, height);
		}
		else if(screen.equals("HOF"))
		{
			int xpos = width / 2;
			TextPainter.drawString(graphics, "GlobalScore", width / 2, 10, Graphics.TOP | Graphics.LEFT, TextPainter.normalStyle);
			// All six lines are drawn without a window test, 10 pixels apart from y 35 down to y
			// 85, so they always fit.
			for(int i = 0;i < scorecardLines.length;i++)
			{
				TextPainter.drawString(graphics, scorecardLines[i], xpos, 30 + i * 10 + scrollOffset + 5, Graphics.TOP | Graphics.LEFT, TextPainter.normalStyle);
			}

			// Continue is answered by the key case that opens the scorecard screen, and Back by
			// the back key case.
			TextPainter.drawString(graphics, "Continue", width / 2 - 37, height - 10, Graphics.TOP | Graphics.LEFT, TextPainter.normalStyle);
			TextPainter.drawString(graphics, "Back", width / 2 + 45, height - 10, Graphics.TOP | Graphics.LEFT, TextPainter.normalStyle);
			graphics.setClip(0, 0, width, height);
		}
		
	}

	 
	/**
	 * Each negative key code shares its branch with a numeric or symbol key constant through case
	 * fall-through. What a key does depends on the current screen string, so one key can move a
	 * selection, scroll text or switch screens.
	 */
	public final void keyPressed(int keyCode)
	{
		switch(keyCode)
		{
			case -7:
			case KEY_POUND:
				{
					// Back from the information screens goes to the plain menu if there is no
					// saved progress or the game is over, otherwise to the continue menu.
					if(screen.equals("HOF") || screen.equals("topscore") || screen.equals("about") || screen.equals("instruction"))
					{
						if(midlet.gameCanvas.gameOver == 0)
						{
							
							if(ScoreTable.freshStart==1)
								screen = "menu";
							else
								screen = "menu1";
						}
						else if(midlet.gameCanvas.gameOver == 1)
							screen = "menu";
					}
					else if(screen.equals("wannacompete"))
						screen = "topscore";
					break;
				}
			case -1:
			case KEY_NUM2:
				// Up wraps from the first entry to the last. On the main menu the following test
				// also runs, but it cannot match once the main menu branch has been taken.
				if (screen.equals("menu"))
				{
					selection--;
					if (selection < 0)
					{
						selection = mainMenuItems.length-1;
					}
				}
				if (screen.equals("menu1"))
				{
					selection--;
					if (selection < 0)
					{
						selection = continueMenuItems.length-1;
					}
				}
				else if (screen.equals("submenu"))
				{
					selection--;
					if (selection < 0)
					{
						selection = submenuItems.length-1;
					}
				}
				else if(screen.equals("setcountry"))
				{
					// no country list is loaded in this build
					countryScroll = countryScroll > 0?countryScroll-1:((Object[]) null).length-1;
				}
				// Only the direction is set here; paint moves the text on each frame until
				// keyReleased clears it.
				if(screen.equals("instruction")||screen.equals("about")||screen.equals("setcountry")||screen.equals("wannacompete"))
					scrollDirection = 1;
				
				break;
			case -3:
			case KEY_NUM4: 
				if(screen.equals("setcountry"))
				{
					// Left from 0 wraps to 25.
					countryIndex = countryIndex > 0?countryIndex-1:countryIndex+25;
				}
				// Reset on every left or right press, whatever the screen.
				countryScroll = 0;
				break;
			case -2:
			case KEY_NUM8:
				// Down wraps from the last entry back to 0, mirroring the up key.
				if (screen.equals("menu"))
				{
					selection++;
					if (selection > mainMenuItems.length-1)
					{
						selection = 0;
					}
				}
				if (screen.equals("menu1"))
				{
					selection++;
					if (selection > continueMenuItems.length-1)
					{
						selection = 0;
					}
				}
				else if (screen.equals("submenu"))
				{
					selection++;
					if (selection > submenuItems.length-1)
					{
						selection = 0;
					}
				}
				else if(screen.equals("setcountry"))
				{
					// no country list is loaded in this build
					countryScroll = countryScroll < ((Object[]) null).length-1?countryScroll+1:0;
				}
				if(screen.equals("instruction")||screen.equals("about")||screen.equals("setcountry")||screen.equals("wannacompete"))
					scrollDirection = 2;
				break;
			case -4:
			case KEY_NUM6:
				if(screen.equals("setcountry"))
				{
					// Right from 25 wraps to 0.
					countryIndex = countryIndex < 25?countryIndex+1:0;
				}
				countryScroll = 0;
				break;
			case -6:
			case KEY_STAR:
			{
				// On the scorecard screen this key opens a new scorecard screen, and on the submit
				// prompt a new submit screen; both replace the display.
				if(screen.equals("HOF"))
				{
					midlet.scorecardScreen = new ScorecardScreen(midlet);
					midlet.display.setCurrent(midlet.scorecardScreen);	
				
				}
				else if(screen.equals("wannacompete"))
				{
					midlet.submitScreen = new SubmitScreen(midlet);
					midlet.display.setCurrent(midlet.submitScreen);	
				}
				break;
			}
			case -5:
			case KEY_NUM5:
				if (screen.equals("intro"))
				{
					// Saved state decides which menu follows the intro: freshStart 1 gives the
					// plain menu, 0 the continue menu.
					ScoreTable.loadState();
					if(ScoreTable.freshStart==1)
						screen = "menu";
					else if(ScoreTable.freshStart==0)
						screen = "menu1";
				}
				else if (screen.equals("gameover"))
				{
					// Clears the bets left on the table and returns to the top of the plain menu.
					midlet.gameCanvas.placedBets.removeAllElements();
					midlet.gameCanvas.betPayouts.removeAllElements();
					midlet.gameCanvas.betChips.removeAllElements();
					selection = 0;
					screen = "menu";
				}
				else if (screen.equals("menu"))
				{
					// For a game that is not over, the first play marks the saved state as no
					// longer fresh, so later launches open the continue menu. A new game is made
					// only if a score was already submitted; after game over a new game is always
					// made.
					if (selection == 0)
					{
						if(midlet.gameCanvas.gameOver == 0)
						{
							ScoreTable.loadState();
							if(ScoreTable.freshStart == 1)
							{
								ScoreTable.freshStart=0;
								ScoreTable.saveState();
							}
							midlet.gameCanvas.gameStarted=1;
							if(midlet.gameCanvas.scoreSubmitted==1)
							{
								midlet.gameCanvas.newGame();
								midlet.gameCanvas.scoreSubmitted=0;
							}
						}
						else if(midlet.gameCanvas.gameOver == 1)
							midlet.gameCanvas.newGame();
						midlet.display.setCurrent(midlet.gameCanvas);
					}
					else if (selection == 1)
					{
						scrollOffset = 0;
						screen = "instruction";
					}
					else if(selection == 2)
					{
						// The current label is tested to decide the new state, so the label and
						// the sound flag change together.
						if(mainMenuItems[selection].equals("Sound(on)"))
						{
							mainMenuItems[selection] = "Sound(off)";
							midlet.gameCanvas.soundEnabled = false;
						}
						else if(mainMenuItems[selection].equals("Sound(off)"))
						{
							mainMenuItems[selection] = "Sound(on)";
							midlet.gameCanvas.soundEnabled = true;

						}
					}
					else if (selection == 3)
					{
						screen = "topscore";
					}
					else if (selection == 4)
					{
						scrollOffset = 0;
						screen = "HOF";
					}
					else if (selection == 5)
					{
						scrollOffset = 0;
						screen = "about";
					}
					else if (selection == 6)
					{
						// Ends the midlet at once; nothing is saved here.
						exitApp();
					}

				}

				else if (screen.equals("menu1"))
				{
					if (selection == 0)
					{
						// Three cases: a running game resumes as is, a game whose score was
						// submitted resumes with the flag cleared, and a game not yet started this
						// session restores credits and the last ten numbers from ScoreTable and
						// resets the table.
						if(midlet.gameCanvas.gameStarted==1 && midlet.gameCanvas.scoreSubmitted == 0)
							midlet.display.setCurrent(midlet.gameCanvas);
						else if(midlet.gameCanvas.gameStarted==1 && midlet.gameCanvas.scoreSubmitted == 1)
						{
							midlet.display.setCurrent(midlet.gameCanvas);
							midlet.gameCanvas.scoreSubmitted=0;
						}
						else if(midlet.gameCanvas.gameStarted==0 && midlet.gameCanvas.scoreSubmitted == 0)
						{
							midlet.gameCanvas.gameStarted=1;
							ScoreTable.loadCredits();
							midlet.gameCanvas.credits = ScoreTable.credits;
							ScoreTable.loadHistory();
							// Copies exactly ten entries, so ScoreTable.history must hold at least
							// ten values.
							for(int i=0;i<10;i++)
							{	
								midlet.gameCanvas.recentNumbers[i]=ScoreTable.history[i];
							}
							midlet.gameCanvas.historyIndex = ScoreTable.historyIndex;
							midlet.gameCanvas.reset();
							midlet.display.setCurrent(midlet.gameCanvas);
						}
					}
					else if (selection == 1)
					{
						// Starts over with empty bet lists but keeps the stored history of recent
						// numbers.
						midlet.gameCanvas.gameStarted=1;
						midlet.gameCanvas.newGame();
						midlet.gameCanvas.placedBets.removeAllElements();
						midlet.gameCanvas.betPayouts.removeAllElements();
						midlet.gameCanvas.betChips.removeAllElements();
						ScoreTable.loadHistory();
						for(int i=0;i<10;i++)
						{	
							midlet.gameCanvas.recentNumbers[i]=ScoreTable.history[i];
						}
						midlet.gameCanvas.historyIndex = ScoreTable.historyIndex;
						midlet.display.setCurrent(midlet.gameCanvas);
					}
					else if(selection == 2)
					{
						scrollOffset = 0;
						screen = "instruction";
					}
					else if(selection == 3)
					{
						if(continueMenuItems[selection].equals("Sound(on)"))
						{
							continueMenuItems[selection] = "Sound(off)";
							midlet.gameCanvas.soundEnabled = false;
						}
						else if(continueMenuItems[selection].equals("Sound(off)"))
						{
							continueMenuItems[selection] = "Sound(on)";
							midlet.gameCanvas.soundEnabled = true;

						}
					}
					else if (selection == 4)
					{
						screen = "topscore";
					}
					else if (selection == 5)
					{
						scrollOffset = 0;
						screen = "HOF";
					}
					else if (selection == 6)
					{
						scrollOffset = 0;
						screen = "about";
					}
					else if (selection == 7)
					{
						exitApp();
					}

				}
				else if (screen.equals("submenu"))
				{
					if (selection == 0)
					{
						midlet.display.setCurrent(midlet.gameCanvas);
					}
					else if (selection == 1)
					{
						// Submission is marked before the score test, so the menus treat the game
						// as submitted even if the prompt is declined. Example: with sorted scores
						// 900, 800, 700, 600, 550, credits of 500 lead to the prompt and credits
						// of 600 open the entry screen.
						midlet.gameCanvas.scoreSubmitted=1;
						midlet.gameCanvas.game.mainCanvas.scrollOffset = 0;
						ScoreTable.sortScores(ScoreTable.topNames,ScoreTable.topScores);
						// a score no higher than any of the top five is not submitted directly
						if(midlet.gameCanvas.credits <= ScoreTable.topScores[0] && midlet.gameCanvas.credits <= ScoreTable.topScores[1] && midlet.gameCanvas.credits <= ScoreTable.topScores[2] && midlet.gameCanvas.credits <= ScoreTable.topScores[3] && midlet.gameCanvas.credits <= ScoreTable.topScores[4])
						{
							midlet.gameCanvas.game.mainCanvas.scrollOffset = 0;
							midlet.gameCanvas.game.mainCanvas.screen = "wannacompete";
							midlet.gameCanvas.game.display.setCurrent(midlet.gameCanvas.game.mainCanvas);
						}
						else
						{
							midlet.gameCanvas.game.scoreEntryScreen = new ScoreEntryScreen(midlet.gameCanvas.game);
							midlet.gameCanvas.game.display.setCurrent(midlet.gameCanvas.game.scoreEntryScreen);
						}
					}
					else if (selection == 2)
					{
						// Starts a fresh game from the pause menu, clearing the submission flag
						// and all placed bets before showing the table.
						midlet.gameCanvas.newGame();
						midlet.gameCanvas.scoreSubmitted=0;
						midlet.gameCanvas.placedBets.removeAllElements();
						midlet.gameCanvas.betPayouts.removeAllElements();
						midlet.gameCanvas.betChips.removeAllElements();
						midlet.display.setCurrent(midlet.gameCanvas);
					}
					else if (selection == 3)
					{
						// The same menu choice rule as the back key, and the selection is reset so
						// the new menu opens on its first entry.
						if(ScoreTable.freshStart==1)
							screen = "menu";
						else
							screen = "menu1";
						selection = 0;

					}
					else if (selection == 4)
					{
						exitApp();
					}
				}
		}

	}

	/**
	 * Releasing up or down stops scrolling on the screens that scroll; other keys are ignored.
	 */
	public final void keyReleased(int keyCode)
	{
		switch(keyCode)
		{
			case -1:
			case KEY_NUM2:
				if(screen.equals("instruction")||screen.equals("about")||screen.equals("setcountry")||screen.equals("wannacompete"))
					scrollDirection = 0;
				break;
			case -2:
			case KEY_NUM8:
				if(screen.equals("instruction")||screen.equals("about")||screen.equals("setcountry")||screen.equals("wannacompete"))
					scrollDirection = 0;
				break;
		}
	}

	/**
	 * Runs the midlet's own shutdown first, then tells the platform the midlet has ended.
	 */
	private void exitApp()
	{
		midlet.destroyApp(false);
		midlet.notifyDestroyed();
	}
}
