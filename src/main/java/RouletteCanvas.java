/*
 * Runs the roulette table screen. It has a betting view, where the arrows move a highlight over
 * single numbers, splits, streets, corners, six-lines, columns, dozens, 18-number groups, chip
 * values and the Spin and Clear buttons, and a spin view, which scrolls a number strip, picks the
 * result and pays out. keyPressed only records direction and fire flags, or toggles pause and
 * changes screens. paint consumes those flags at the start of each frame, places bets into three
 * parallel vectors and then draws, so paint also drives the game logic. Credits and the last ten
 * results outlive reset, which restores only the per-round state. The drawing relies on the images
 * that showNotify loads.
 */
import com.nokia.mid.ui.FullCanvas;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * One canvas holds both the betting state machine and the spin animation. The boolean spinning
 * chooses which one paint runs, and paused overrides both with a banner. W and H fix the playfield
 * at 128 by 128, and every clip is reset to that full rectangle after each partial draw.
 */
public final class RouletteCanvas extends FullCanvas {

    /**
     * Owning application object. This class uses it for its Display, its placeSound and winSound
     * players, and its mainCanvas, whose screen string is set whenever play leaves this canvas.
     */
    JohnnyMidnightRoulette_N40 game;
    private int W;
    private int H;
    /**
     * Toggled by the -7 or pound key. While true, paint draws only the PAUSED banner, and no flag
     * is consumed, no bet is placed and no spin advances.
     */
    private boolean paused = false;
    /**
     * When false, placing a bet and winning make no sound. Nothing else in this class reads it.
     */
    boolean soundEnabled = true;
    int gameStarted = 0;
    int scoreSubmitted = 0;
    int gameOver = 0;
    private Random random;
    /**
     * Incremented once per paint and never reset. The spin view reads remainders of it to pace the
     * animation frames, the ball bob and the blinking PRESS 5 prompt.
     */
    private int frameCounter;
    /**
     * cursorPos and cursorFrom are the grid rows the highlight covers: 0 is the zero cell and 1 to
     * 12 are the number rows. They are equal when the highlight is on one row. While phase is 1,
     * cursorFrom is the upper row and cursorPos the row just below it, which gives vertical
     * splits, corners and six-lines.
     */
    private int cursorPos;
    /**
     * betStartCol and betEndCol are grid columns 0 to 2. They are equal for one column. While
     * subPhase is 1, betEndCol is the left column and betStartCol the right one. In street mode
     * they stay at 2 and 1, yet the bet takes all three columns of the row.
     */
    private int betStartCol;
    private int cursorFrom;
    private int betEndCol;
    /**
     * The highlighted 18-number group at menu level 2. 0 is 1 to 18, 1 the evens, 2 the numbers
     * painted red, 3 those painted black, 4 the odds and 5 is 19 to 36.
     */
    private int layoutIndex;
    /**
     * Column 0 to 2 chosen for the 12-number column bet, used while rowIndex is 4 at menu level 4.
     */
    private int columnBetIndex;
    private int spareCounter;
    /**
     * Reused by each level. At level 4 it is the block 1 to 3 holding the cursor, or 4 for the
     * column-bet row below the grid. At level 3 it is the dozen, and at level 1 the chip row (1,
     * 5, 10). At level 0 it moves together with selectedButton.
     */
    private int rowIndex;
    /**
     * Chooses which panel the arrows act on: 4 is the number grid, 3 the dozens, 2 the 18-number
     * groups, 1 the chip value and 0 the Spin and Clear buttons. Left generally steps down and
     * right steps up, and each move also sets the rowIndex or layoutIndex the next level expects.
     */
    private int menuLevel;
    /**
     * leftX, topY, rightX and bottomY hold the highlight's screen position. Each betting frame
     * recomputes them from the cursor fields before filling cells. Levels 1 to 3 reuse leftX and
     * topY for their own side markers.
     */
    private int leftX;
    private int topY;
    private int rightX;
    private int bottomY;
    private int cellWidth;
    private int cellHeight;
    /**
     * Base offsets for cell and chip positions. A cell in column c starts at gridX - 50 + 8 + 15 *
     * c, which is 79, 94 or 109. Filled cells are cellWidth - 5 by cellHeight - 6, that is 14 by 8
     * px.
     */
    private int gridX;
    private int gridY;
    /**
     * 1 while the highlight spans two rows and 0 while it sits on one. Each up or down press
     * toggles it, so the cursor moves in half-row steps. Example: on row 3, down gives rows 3 and
     * 4, and down again gives row 4 alone.
     */
    private int phase;
    /**
     * The column counterpart of phase: 1 while two adjacent columns are highlighted. Right and
     * left toggle it, so the highlight moves in half-column steps.
     */
    private int subPhase;
    /**
     * Stake per placed bet: 1, 5 or 10, chosen at menu level 1. A bet is stored only while credits
     * are at least this value.
     */
    private int chipValue;
    /**
     * Sum of the chips placed this round. Clear gives it back to credits and reset sets it to 0.
     */
    private int currentBet;
    /**
     * Total returned by the spin. Each bet holding the landed number adds its winnings plus its
     * stake, and the sum is moved into credits once.
     */
    private int paidOut;
    /**
     * Balance. Chips are taken from it when a bet is placed, not when the spin starts. It starts
     * at 500 and is untouched by reset.
     */
    int credits;
    /**
     * Goes from 0 to 1 once the round's first bet is stored, and reset sets it back to 0.
     */
    private int firstBetDone;
    /**
     * Where the chip marker of the bet being drawn goes. The bet loop recomputes it for each
     * stored bet from the bet's size and numbers.
     */
    private int chipX;
    private int chipY;
    /**
     * Odds for the bet shape now highlighted, looked up from payoutKey after the highlight is
     * drawn. Fire handling runs earlier in paint, so a stored bet takes the value set on the
     * previous frame, the one shown on screen when fire was pressed.
     */
    private int payoutMultiplier;
    private int pendingPayout;
    /**
     * Count of numbers the drawn highlight covers: 1, 2, 3, 4, 6, 12 or 18. It is set by whichever
     * drawing branch runs and then mapped to payoutMultiplier.
     */
    private int payoutKey;
    /**
     * Button highlighted at menu level 0: 0 is Spin and 1 is Clear. Up and down keep it within
     * that range.
     */
    private int selectedButton;
    /**
     * Frames the current spin has run. It stops growing at spinLength, which ends the animation,
     * settles the bets and shows PRESS 5.
     */
    private int spinTicks;
    /**
     * x offsets of three stripe pairs spaced 54 px apart. They start at 2, 56 and 110, scroll left
     * during a spin and wrap to keep a continuous band.
     */
    private int reelOffset1;
    private int reelOffset2;
    private int reelOffset3;
    /**
     * Offsets of two copies of the 37-entry number strip. Each entry is 27 px wide, so one copy is
     * 37 * 27 = 999 px long, which is why scrollB sits 999 px after scrollA and the copies meet
     * without a gap.
     */
    private int scrollA;
    private int scrollB;
    /**
     * Random start 0 to 36 drawn on the first spin frame. It places the strip and sets the first
     * wheelIndex.
     */
    private int spinIndex;
    /**
     * During the spin it follows wheelIndex. Once spinTicks reaches spinLength, it is recomputed
     * spinLimit pockets back and used to pay bets and fill the history.
     */
    private int landedNumber;
    /**
     * Index into wheelOrder, 0 to 36. It advances every fourth tick while the spin runs and wraps
     * from 36 to 0.
     */
    private int wheelIndex;
    /**
     * Chooses one of two spin shapes: spinLength 116 with spinLimit 10, or spinLength 157 with
     * spinLimit 12.
     */
    private int spinVariant;
    private int spinLength;
    private int spinLimit;
    /**
     * Last ten results, newest at index 0. -1 marks an empty slot, which is not drawn. reset
     * leaves it alone, so the history lasts across rounds.
     */
    int[] recentNumbers = new int[10];
    /**
     * Vertical shift of the chip arrow: 40, 20 or 0 for chips 1, 5 and 10. The arrow is drawn at y
     * 72 - chipOffset, which is 32, 52 or 72, level with the labels "1", "5" and "10".
     */
    private int chipOffset;
    /**
     * Horizontal shift of the column-bet marker. The drawing code overwrites it with 0, -14 or -28
     * for columns 2, 1 and 0.
     */
    private int arrowOffset;
    /**
     * Frames per animation step during a spin. It starts at 1 and becomes 3, 5 and 8 as the spin
     * slows.
     */
    private int blinkPeriod;
    private int spareFlagA;
    private int spareFlagB;
    /**
     * Counts betting frames. When it passes 20, both header boxes switch between caption and
     * value, and the count starts again.
     */
    private int blinkTimer;
    /**
     * Spin animation counters. flashFrame cycles 0 to 2 and numberFrame 1 to 8, each stepping once
     * every blinkPeriod frames. ballFrame alternates 0 and 1 every other frame and selects the
     * ball's bob offset.
     */
    private byte flashFrame;
    private byte ballFrame;
    private byte numberFrame;
    /**
     * Pixels per frame that the stripes and number strip move: 6 at first, then 4, 3 and 2 over
     * the last 72, 48 and 24 ticks.
     */
    private byte reelSpeed;
    /**
     * 1 shows the AMT and BET captions, 2 shows the dollar sign with credits and the bet total.
     * The toggle in paint switches amountLabelMode and betLabelMode together.
     */
    private byte amountLabelMode;
    private byte betLabelMode;
    /**
     * Counts stored results, wrapping from 9 back to 0. recentNumbers is shifted, not indexed by
     * this value.
     */
    int historyIndex;
    /**
     * Set by keyPressed and cleared by keyReleased, or by paint once it has acted on them. Each
     * press therefore moves the cursor at most once, and only if a paint runs before the release.
     */
    private boolean leftKey;
    private boolean rightKey;
    private boolean upKey;
    private boolean downKey;
    private boolean fireKey;
    private boolean spareFlagC;
    private boolean singleBetOnly;
    private boolean spareFlagD;
    /**
     * True while the highlight covers all three columns of its row or rows. Pressing right from
     * column 2 enters it, and pressing left leaves it with both columns back at 2.
     */
    private boolean streetMode;
    /**
     * Selects the spin view in paint. keyPressed ignores the arrows while it is true, and fire
     * then only matters once the animation has finished.
     */
    private boolean spinning;
    /**
     * True until the first spin frame draws the random start and sets up the strip. reset sets it
     * again for the next round.
     */
    private boolean needsNewSpin;
    /**
     * Set once any bet holds the landed number. It stops the payout scan from adding the same wins
     * again on later frames.
     */
    private boolean hitFound;
    /**
     * Lets paidOut be added to credits, and the win sound play, only once per spin.
     */
    private boolean payPending;
    /**
     * Lets the result be pushed into recentNumbers only on the first frame after the spin ends.
     */
    private boolean shiftHistory;
    /**
     * Table art drawn by paint. showNotify loads these images and hideNotify drops six of them.
     */
    private Image barsImage;
    private Image gridImage;
    private Image betBgImage;
    private Image columnImage;
    private Image dollarImage;
    private Image ballImage;
    private Image arrowLeftImage;
    private Image arrowRightImage;
    private Image numStripImage;
    /**
     * The table as 13 rows by 3 columns. Row 0 holds 0 in every column, so the zero cell can be
     * read with any column index. Row r, column c holds (r - 1) * 3 + c + 1.
     */
    private int[][] gridNumbers;
    /**
     * Numbers covered by the latest fire press. Every fire at levels 2 to 4 builds a new array,
     * and that array is what placedBets stores.
     */
    private int[] selection;
    /**
     * The 37 pockets in single-zero wheel order, 0 first. paint colours the numbers at odd indices
     * red and those at even indices black. The spin reads its results from this array, and groups
     * 2 and 3 at level 2 take its odd and even positions.
     */
    private int[] wheelOrder;
    /**
     * Vertical shifts of the ball image, chosen by ballFrame so the ball bobs 2 px up and down.
     */
    private int[] bobOffsets;
    /**
     * Parallel lists: entry i of placedBets (an int array of covered numbers), betPayouts (the
     * odds) and betChips (the stake) describe one bet together. Every add and clear in this class
     * touches all three, and the payout loop reads them by the same index.
     */
    Vector placedBets;
    Vector betPayouts;
    Vector betChips;

    /**
     * Sets up a fresh table with 500 credits and a 1-unit chip, the cursor on the zero cell at
     * menu level 4, and an empty history. Only the digit strip image is loaded here; the rest wait
     * for showNotify.
     */
    RouletteCanvas(JohnnyMidnightRoulette_N40 game_ref) {

        this.selection = new int[]{0};
        this.wheelOrder = new int[]{
            0, 32, 15, 19, 4, 21, 2, 25, 17, 34, 6, 27, 13,
            36, 11, 30, 8, 23, 10, 5, 24, 16, 33, 1, 20, 14,
            31, 9, 22, 18, 29, 7, 28, 12, 35, 3, 26
        };

        this.bobOffsets = new int[]{2, -2};

        this.placedBets = new Vector();
        this.betPayouts = new Vector();
        this.betChips = new Vector();

        // Called before any TextPainter.drawString in this class runs.
        TextPainter.init();
        this.random = new Random();
        this.game = game_ref;

        // The whole screen is treated as 128 by 128, and every setClip that widens the clip uses
        // these two values.
        W = 128;
        H = 128;
        this.cursorPos = 0;
        this.betStartCol = 1;
        this.cursorFrom = 0;
        this.betEndCol = 1;
        this.layoutIndex = 0;
        this.columnBetIndex = 0;
        this.spareCounter = 0;
        this.rowIndex = 0;
        this.menuLevel = 4;
        this.phase = 0;
        this.subPhase = 0;
        this.leftX = 0;
        this.topY = 0;
        this.gridX = 121;
        this.gridY = 16;
        this.cellWidth = 19;
        this.cellHeight = 14;
        this.firstBetDone = 0;
        this.chipX = 0;
        this.chipY = 0;
        this.chipValue = 1;
        this.credits = 500;
        this.currentBet = 0;
        this.paidOut = 0;
        this.payoutMultiplier = 0;
        this.pendingPayout = 0;
        this.payoutKey = 0;
        this.selectedButton = 0;
        this.spinTicks = 0;
        // The three stripes start at x offsets 2, 56 and 110, and the strip starts with entry 0 at
        // -11.
        this.reelOffset1 = 2;
        this.reelOffset2 = reelOffset1 + 54;
        this.reelOffset3 = reelOffset2 + 54;
        this.scrollA = -11;
        this.scrollB = scrollA + 999;
        this.landedNumber = 0;
        this.wheelIndex = 0;
        this.spinVariant = 0;
        this.spinLength = 0;
        this.spinLimit = 0;
        this.chipOffset = 40;
        this.arrowOffset = 0;
        this.spareFlagA = 0;
        this.spareFlagB = 0;
        this.blinkTimer = 0;

        // -1 marks an empty history slot, which paint skips when drawing.
        for (int i = 0; i < 10; ++i) {
            recentNumbers[i] = -1;
        }

        this.flashFrame = 0;
        this.ballFrame = 0;
        this.spinIndex = 0;
        this.numberFrame = 1;
        this.reelSpeed = 6;
        this.blinkPeriod = 1;
        this.amountLabelMode = 1;
        this.betLabelMode = 1;
        this.historyIndex = 0;
        this.leftKey = false;
        this.rightKey = false;
        this.upKey = false;
        this.downKey = false;
        this.fireKey = false;
        this.spareFlagC = false;
        this.singleBetOnly = false;
        this.spareFlagD = false;
        this.spinning = false;
        this.needsNewSpin = true;
        this.hitFound = false;
        this.payPending = true;
        this.shiftHistory = true;
        this.gridNumbers = new int[13][3];

        // row 0 is the zero cell, rows 1..12 hold the numbers 1..36 three per row
        for (int row = 0; row < 13; ++row) {
            for (int col = 0; col < 3; ++col) {
                if (row == 0) {
                    this.gridNumbers[row][col] = 0;
                } else {
                    // Example: row 5, column 2 holds 4 * 3 + 2 + 1 = 15, and row 12 holds 34, 35
                    // and 36.
                    this.gridNumbers[row][col] = (row - 1) * 3 + col + 1;
                }
            }
        }

        // The digit strip is loaded here rather than in showNotify, and hideNotify does not drop
        // it, so drawNumber can use it from the first frame. If loading fails, the exception is
        // printed and the field stays null.
        try {
            if (this.numStripImage == null) {
                this.numStripImage = Image.createImage("/num_strip.png");
            }
        } catch (Exception e) {
            System.out.println("Exception caught " + e);
        }

    }

    /**
     * Loads each table image that is still null when the canvas is shown, so after hideNotify only
     * the dropped ones are read again. One try block covers all the loads, so a failure skips the
     * loads after it and leaves those fields null.
     */
    public final void showNotify() {
        try {
            if (this.gridImage == null) {
                this.gridImage = Image.createImage("/grid.png");
            }

            if (this.columnImage == null) {
                this.columnImage = Image.createImage("/column.png");
            }

            if (this.barsImage == null) {
                this.barsImage = Image.createImage("/bars.png");
            }

            if (this.betBgImage == null) {
                this.betBgImage = Image.createImage("/bet_bg.png");
            }

            if (this.ballImage == null) {
                this.ballImage = Image.createImage("/ball.png");
            }

            if (this.dollarImage == null) {
                this.dollarImage = Image.createImage("/dollar.png");
            }

            if (this.arrowLeftImage == null) {
                this.arrowLeftImage = Image.createImage("/arrleft.png");
            }

            if (this.arrowRightImage == null) {
                this.arrowRightImage = Image.createImage("/arrright.png");
            }
        } catch (Exception e) {
            System.out.println("Exception caught " + e);
        }

    }

    /**
     * Drops six images when the canvas is hidden so their memory can be reclaimed. dollarImage,
     * arrowRightImage and numStripImage stay loaded, and showNotify reloads the rest.
     */
    public final void hideNotify() {
        this.gridImage = null;
        this.barsImage = null;
        this.betBgImage = null;
        this.ballImage = null;
        this.arrowLeftImage = null;
        this.columnImage = null;
    }

    /**
     * Advances the game by one step and draws it. When not paused and not spinning, it applies the
     * pending arrow flags for the current menu level, handles fire (building a selection, choosing
     * a chip, clearing or placing a bet), then draws the table, highlight, chips, header and
     * history. When spinning, it sets up the spin on its first frame, moves the strip, slows it
     * down, and after spinLength ticks records the result and pays the bets. Because all of this
     * lives here, how often paint is called sets the game's pace.
     */
    public final void paint(Graphics g) {
        ++this.frameCounter;
        g.setClip(0, 0, this.W, this.H);

        if (!paused) {
            if (!spinning) {
                int i;
                // Number-grid level. rowIndex 4 means the cursor is on the column-bet row under
                // the grid; otherwise the arrows move the row pair and column pair in half steps.
                if (this.menuLevel == 4) {
                    if (this.rowIndex == 4) {
                        // Up from the column-bet row goes to the dozens with the third dozen
                        // chosen and puts the grid cursor back on the zero cell. The cursorPos
                        // test holds because every way into this row sets cursorPos to 12.
                        if (this.upKey) {
                            if (this.menuLevel > 0) {
                                --this.menuLevel;
                            }
                            if (this.cursorPos > 9) {
                                this.rowIndex = 3;
                                this.cursorFrom = 0;
                                this.cursorPos = 0;
                            }
                        } else if (this.rightKey) {
                            // Right moves the column marker toward column 2. From column 2 it
                            // returns to the grid's bottom block with the highlight on column 2;
                            // cursorPos is still 12.
                            if (this.columnBetIndex < 2) {
                                ++this.columnBetIndex;
                                if (this.arrowOffset < 0) {
                                    this.arrowOffset += 15;
                                }
                            } else if (this.columnBetIndex == 2) {
                                if (this.rowIndex > 0) {
                                    --this.rowIndex;
                                }
                                this.betStartCol = this.columnBetIndex;
                                this.betEndCol = this.columnBetIndex;
                                this.subPhase = 0;
                            }
                        } else if (this.leftKey) {
                            // Left moves the column marker toward column 0. The marker's x comes
                            // from columnBetIndex when drawing, so the arrowOffset change here is
                            // overwritten the same frame.
                            if (this.betStartCol == 0 && this.betEndCol == 0 && (this.cursorFrom != 12 && this.cursorPos != 12)) {
                                --this.menuLevel;
                                this.rowIndex = 3;
                            }

                            if (this.columnBetIndex > 0) {
                                --this.columnBetIndex;
                            }
                            if (this.arrowOffset > -30) {
                                this.arrowOffset -= 15;
                            }
                        }
                    } else {
                        // Works out the block from cursorPos: rows 0 to 4 give 1, rows 5 to 8 give
                        // 2, rows 9 to 12 give 3. Leaving the grid to the left uses it to pick the
                        // dozen holding the cursor.
                        if (this.cursorPos < 5) {
                            this.rowIndex = 1;
                        } else if (this.cursorPos < 9) {
                            this.rowIndex = 2;
                        } else {
                            this.rowIndex = 3;
                        }

                        if (this.downKey) {
                            if (this.rowIndex == 3 && this.cursorPos == 12 && this.cursorFrom == 12 && this.rowIndex < 3) {
                                ++this.rowIndex;
                            }

                            // Two down presses move one row. The first spans cursorPos and the row
                            // below (phase 1), and the second settles on the lower row (phase 0).
                            // The cursorPos < 12 test keeps the span from going past row 12.
                            if (this.phase == 0 && this.cursorPos < 12) {
                                this.phase = 1;
                                this.cursorFrom = this.cursorPos;
                                ++this.cursorPos;
                            } else if (this.phase == 1) {
                                this.phase = 0;
                                this.cursorFrom = this.cursorPos;
                            }
                        } else if (this.upKey) {
                            // Up mirrors down. From one row it spans the row above and the current
                            // one, then settles on the upper row. Settling on the zero cell resets
                            // both columns to 1 and leaves street mode, so the zero cell is
                            // selected as the single number 0.
                            if (this.phase == 0 && this.cursorPos > 0) {
                                this.phase = 1;
                                this.cursorPos = this.cursorFrom;
                                --this.cursorFrom;
                            } else if (this.phase == 1) {
                                this.phase = 0;
                                this.cursorPos = this.cursorFrom;
                                if (this.cursorPos == 0 && this.cursorFrom == 0) {
                                    this.betStartCol = 1;
                                    this.betEndCol = 1;
                                    this.subPhase = 0;
                                    this.streetMode = false;
                                }
                            }
                        } else if (this.rightKey) {
                            // Right from column 2 enters street mode with betEndCol 1, so fire
                            // takes columns 0, 1 and 2 of the row: a street on one row, or a
                            // six-line across two.
                            if (this.betStartCol == 2 && this.betEndCol == 2) {
                                this.spareCounter = 0;
                                this.betEndCol = 1;
                                this.streetMode = true;
                            }

                            // On the zero cell both columns become 0. Elsewhere right moves the
                            // column pair in half steps, from one column to the span of it and the
                            // next, then onto the next.
                            if (this.cursorPos == 0 && this.cursorFrom == 0) {
                                this.betStartCol = 0;
                                this.betEndCol = 0;
                            } else if (this.subPhase == 0 && this.betStartCol < 2) {
                                this.subPhase = 1;
                                this.betEndCol = this.betStartCol;
                                ++this.betStartCol;
                            } else if (this.subPhase == 1) {
                                this.subPhase = 0;
                                this.betEndCol = this.betStartCol;
                            }
                        } else if (this.leftKey) {
                            // Left from column 0 of the bottom row, with the cursor settled on row
                            // 12, moves to the column-bet row with column 2 marked.
                            if (this.betStartCol == 0 && this.betEndCol == 0 && this.cursorFrom == 12 && this.cursorPos == 12) {
                                if (this.rowIndex < 4) {
                                    ++this.rowIndex;
                                }

                                this.columnBetIndex = 2;
                            }

                            // Left from column 0 on another row leaves the grid for a lower menu
                            // level, setting rowIndex to the block that holds the cursor so the
                            // matching dozen is highlighted.
                            if (this.betStartCol == 0 && this.betEndCol == 0 && (this.cursorFrom != 12 && this.cursorPos != 12)) {
                                if (this.menuLevel > 0) {
                                    --this.menuLevel;
                                }

                                if (this.cursorPos < 5) {
                                    this.rowIndex = 1;
                                } else if (this.cursorPos < 9) {
                                    this.rowIndex = 2;
                                } else {
                                    this.rowIndex = 3;
                                }
                            }

                            // Left ends street mode by returning both columns to 2. On the zero
                            // cell it lowers menuLevel with the first block chosen. Elsewhere it
                            // moves the column pair left in half steps.
                            if (this.streetMode) {
                                this.streetMode = false;
                                this.betStartCol = 2;
                                this.betEndCol = 2;
                            } else if (this.cursorPos == 0 && this.cursorFrom == 0) {
                                this.betStartCol = 0;
                                this.betEndCol = 0;
                                --this.menuLevel;
                                this.rowIndex = 1;
                            } else if (this.subPhase == 0 && this.betStartCol > 0) {
                                this.subPhase = 1;
                                this.betStartCol = this.betEndCol;
                                --this.betEndCol;
                            } else if (this.subPhase == 1) {
                                this.subPhase = 0;
                                this.betStartCol = this.betEndCol;
                            }
                        }
                    }

                    // Direction flags are cleared after one use, so one press gives one move
                    // however many frames pass before the key is released.
                    this.leftKey = false;
                    this.rightKey = false;
                    this.upKey = false;
                    this.downKey = false;
                } else if (this.menuLevel == 3) {
                    // Dozens level. Up and down choose dozen 1 to 3. Right returns to the grid
                    // with betStartCol 0 and the cursor spanning the middle two rows of that dozen
                    // (2-3, 6-7 or 10-11). Left goes to the 18-number groups, starting at
                    // layoutIndex 0, 2 or 4.
                    if (this.rowIndex == 1) {
                        if (this.downKey) {
                            if (this.rowIndex < 3) {
                                ++this.rowIndex;
                            }
                        } else if (this.rightKey) {
                            if (this.menuLevel < 4) {
                                ++this.menuLevel;
                            }

                            this.betStartCol = 0;
                            this.cursorPos = 3;
                            this.cursorFrom = 2;
                            this.phase = 1;
                        } else if (this.leftKey) {
                            if (this.menuLevel > 0) {
                                --this.menuLevel;
                            }

                            this.layoutIndex = 0;
                        }
                    } else if (this.rowIndex == 2) {
                        if (this.downKey) {
                            if (this.rowIndex < 3) {
                                ++this.rowIndex;
                            }
                        } else if (this.upKey) {
                            if (this.rowIndex > 1) {
                                --this.rowIndex;
                            }
                        } else if (this.rightKey) {
                            if (this.menuLevel < 4) {
                                ++this.menuLevel;
                            }

                            this.betStartCol = 0;
                            this.cursorPos = 7;
                            this.cursorFrom = 6;
                            this.phase = 1;
                        } else if (this.leftKey) {
                            if (this.menuLevel > 0) {
                                --this.menuLevel;
                            }

                            this.layoutIndex = 2;
                        }
                    } else if (this.rowIndex == 3) {
                        if (this.upKey) {
                            if (this.rowIndex > 1) {
                                --this.rowIndex;
                            }
                        } else if (this.rightKey) {
                            if (this.menuLevel < 4) {
                                ++this.menuLevel;
                            }

                            this.betStartCol = 0;
                            this.cursorPos = 11;
                            this.cursorFrom = 10;
                            this.phase = 1;
                        } else if (this.leftKey) {
                            if (this.menuLevel > 0) {
                                --this.menuLevel;
                            }

                            this.layoutIndex = 4;
                        } else if (this.downKey) {
                            this.menuLevel = 4;
                            this.rowIndex = 4;
                            this.columnBetIndex = 2;
                            this.cursorFrom = 12;
                            this.cursorPos = 12;
                        }
                    }

                    this.leftKey = false;
                    this.rightKey = false;
                    this.upKey = false;
                    this.downKey = false;
                } else if (this.menuLevel == 2) {
                    if (this.downKey) {
                        if (this.layoutIndex < 5) {
                            ++this.layoutIndex;
                        } else if (this.layoutIndex == 5) {
                            this.menuLevel = 4;
                            this.rowIndex = 4;
                            this.columnBetIndex = 2;
                            this.cursorFrom = 12;
                            this.cursorPos = 12;
                        }
                    } else if (this.upKey) {
                        if (this.layoutIndex > 0) {
                            --this.layoutIndex;
                        }
                    } else if (this.rightKey) {
                        if (this.layoutIndex < 2) {
                            this.rowIndex = 1;
                        } else if (this.layoutIndex < 4) {
                            this.rowIndex = 2;
                        } else if (this.layoutIndex < 6) {
                            this.rowIndex = 3;
                        }

                        if (this.menuLevel < 4) {
                            ++this.menuLevel;
                        }
                    } else if (this.leftKey) {
                        if (this.layoutIndex < 2) {
                            this.rowIndex = 1;
                        } else if (this.layoutIndex < 4) {
                            this.rowIndex = 2;
                        } else if (this.layoutIndex < 6) {
                            this.rowIndex = 3;
                        }

                        if (this.menuLevel > 0) {
                            --this.menuLevel;
                        }
                    }

                    this.leftKey = false;
                    this.rightKey = false;
                    this.upKey = false;
                    this.downKey = false;
                } else if (this.menuLevel == 1) {
                    if (this.downKey) {
                        if (this.rowIndex < 3) {
                            ++this.rowIndex;
                        }
                    } else if (this.upKey) {
                        if (this.rowIndex > 1) {
                            --this.rowIndex;
                        }
                    } else if (this.rightKey) {
                        if (this.menuLevel < 4) {
                            ++this.menuLevel;
                        }

                        if (this.rowIndex == 1) {
                            this.layoutIndex = 0;
                        } else if (this.rowIndex == 2) {
                            this.layoutIndex = 2;
                        } else if (this.rowIndex == 3) {
                            this.layoutIndex = 4;
                        }
                    } else if (this.leftKey && this.menuLevel > 0) {
                        --this.menuLevel;
                    }

                    this.leftKey = false;
                    this.rightKey = false;
                    this.upKey = false;
                    this.downKey = false;
                } else if (this.menuLevel == 0) {
                    if (this.downKey) {
                        if (this.rowIndex < 3) {
                            ++this.rowIndex;
                        }

                        if (this.selectedButton < 1) {
                            ++this.selectedButton;
                        }
                    } else if (this.upKey) {
                        if (this.rowIndex > 1) {
                            --this.rowIndex;
                        }

                        if (this.selectedButton > 0) {
                            --this.selectedButton;
                        }
                    } else if (this.rightKey) {
                        if (this.menuLevel < 4) {
                            ++this.menuLevel;
                        }
                    }

                    this.leftKey = false;
                    this.rightKey = false;
                    this.upKey = false;
                    this.downKey = false;
                }

                // Fire first turns the highlight into a selection, or picks a chip, or clears. The
                // bet itself is stored further down, and only for levels 2 to 4.
                if (this.fireKey) {
                    if (this.menuLevel == 4) {
                        if (this.rowIndex == 4) {
                            // Column bet: the twelve numbers of column columnBetIndex from rows 1
                            // to 12. Column 0 gives 1, 4, 7, and so on up to 34.
                            this.selection = new int[12];

                            for (i = 1; i < this.gridNumbers.length; ++i) {
                                this.selection[i - 1] = this.gridNumbers[i][this.columnBetIndex];
                            }
                        } else if (this.streetMode) {
                            if (this.cursorPos == this.cursorFrom) {
                                this.selection = new int[3];
                                this.selection[0] = this.gridNumbers[this.cursorPos][0];
                                this.selection[1] = this.gridNumbers[this.cursorPos][this.betEndCol];
                                this.selection[2] = this.gridNumbers[this.cursorPos][this.betStartCol];
                            } else if (this.cursorFrom == 0) {
                                this.selection = new int[4];
                                this.selection[0] = this.gridNumbers[this.cursorFrom][this.betStartCol];
                                this.selection[1] = this.gridNumbers[this.cursorPos][0];
                                this.selection[2] = this.gridNumbers[this.cursorPos][this.betEndCol];
                                this.selection[3] = this.gridNumbers[this.cursorPos][this.betStartCol];
                            } else {
                                this.selection = new int[6];
                                this.selection[0] = this.gridNumbers[this.cursorFrom][0];
                                this.selection[1] = this.gridNumbers[this.cursorFrom][this.betEndCol];
                                this.selection[2] = this.gridNumbers[this.cursorFrom][this.betStartCol];
                                this.selection[3] = this.gridNumbers[this.cursorPos][0];
                                this.selection[4] = this.gridNumbers[this.cursorPos][this.betEndCol];
                                this.selection[5] = this.gridNumbers[this.cursorPos][this.betStartCol];
                            }
                        } else if (this.cursorPos == this.cursorFrom && this.betStartCol == this.betEndCol) {
                            this.selection = new int[1];
                            this.selection[0] = this.gridNumbers[this.cursorPos][this.betStartCol];
                        } else if (this.cursorPos == this.cursorFrom && this.betStartCol != this.betEndCol) {
                            this.selection = new int[2];
                            this.selection[0] = this.gridNumbers[this.cursorPos][this.betEndCol];
                            this.selection[1] = this.gridNumbers[this.cursorPos][this.betStartCol];
                        } else if (this.cursorPos != this.cursorFrom && this.betStartCol == this.betEndCol) {
                            this.selection = new int[2];
                            this.selection[0] = this.gridNumbers[this.cursorFrom][this.betStartCol];
                            this.selection[1] = this.gridNumbers[this.cursorPos][this.betStartCol];
                        } else if (this.cursorPos != this.cursorFrom && this.betStartCol != this.betEndCol) {
                            if (this.cursorFrom == 0) {
                                this.selection = new int[3];
                                this.selection[0] = this.gridNumbers[this.cursorFrom][this.betStartCol];
                                this.selection[1] = this.gridNumbers[this.cursorPos][this.betEndCol];
                                this.selection[2] = this.gridNumbers[this.cursorPos][this.betStartCol];
                            } else {
                                this.selection = new int[4];
                                this.selection[0] = this.gridNumbers[this.cursorFrom][this.betEndCol];
                                this.selection[1] = this.gridNumbers[this.cursorFrom][this.betStartCol];
                                this.selection[2] = this.gridNumbers[this.cursorPos][this.betEndCol];
                                this.selection[3] = this.gridNumbers[this.cursorPos][this.betStartCol];
                            }
                        }
                    } else if (this.menuLevel == 3) {
                        // Dozen bet of twelve consecutive numbers: rowIndex 1, 2 or 3 starts the
                        // run at 1, 13 or 25.
                        this.selection = new int[12];

                        for (i = 0; i < this.selection.length; ++i) {
                            if (this.rowIndex == 1) {
                                this.selection[i] = i + 1;
                            } else if (this.rowIndex == 2) {
                                this.selection[i] = i + 13;
                            } else if (this.rowIndex == 3) {
                                this.selection[i] = i + 25;
                            }
                        }
                    } else if (this.menuLevel == 2) {
                        // Six 18-number groups. layoutIndex 1 builds 2 + 2i (2 to 36), layoutIndex
                        // 4 builds 1 + 2i (1 to 35), and layoutIndex 2 and 3 take wheelOrder at
                        // odd indices 1 to 35 and even indices 2 to 36, the numbers the grid
                        // paints red and black.
                        this.selection = new int[18];

                        for (i = 0; i < this.selection.length; ++i) {
                            if (this.layoutIndex == 0) {
                                this.selection[i] = i + 1;
                            } else if (this.layoutIndex == 1) {
                                this.selection[i] = 2 + (i << 1);
                            } else if (this.layoutIndex == 2) {
                                this.selection[i] = this.wheelOrder[1 + (i << 1)];
                            } else if (this.layoutIndex == 3) {
                                this.selection[i] = this.wheelOrder[2 + (i << 1)];
                            } else if (this.layoutIndex == 4) {
                                this.selection[i] = 1 + (i << 1);
                            } else if (this.layoutIndex == 5) {
                                this.selection[i] = i + 19;
                            }
                        }
                    } else if (this.menuLevel == 1) {
                        // The chip value and the arrow position are set together, so the arrow
                        // stays level with the chosen label.
                        if (this.rowIndex == 1) {
                            this.chipValue = 1;
                            this.chipOffset = 40;
                        } else if (this.rowIndex == 2) {
                            this.chipValue = 5;
                            this.chipOffset = 20;
                        } else if (this.rowIndex == 3) {
                            this.chipValue = 10;
                            this.chipOffset = 0;
                        }
                    } else if (this.menuLevel == 0 && this.selectedButton != 0) {
                        if (this.selectedButton == 1) {
                            this.placedBets.removeAllElements();
                            this.betPayouts.removeAllElements();
                            this.betChips.removeAllElements();

                            this.credits += this.currentBet;
                            this.currentBet = 0;
                        } else if (this.selectedButton == 2) {
                            this.game.display.setCurrent(this.game.mainCanvas);

                            this.game.mainCanvas.screen = "submenu";
                        }
                    }

                    // Only levels 2 to 4 place a bet, and only while credits cover the chip. The
                    // selection, the current odds and the chip value are appended at the same
                    // index of the three vectors, and the sound plays if enabled.
                    if (this.menuLevel >= 2 && this.credits >= this.chipValue) {
                        if (this.firstBetDone == 0) {
                            if (soundEnabled) {
                                game.placeSound.play(1);
                            }
                            this.placedBets.addElement(this.selection);
                            this.betPayouts.addElement(new Integer(this.payoutMultiplier));
                            this.betChips.addElement(new Integer(this.chipValue));
                            ++this.firstBetDone;
                        } else {
                            for (i = 0; i < this.placedBets.size(); ++i) {
                                int[] placed;
                                if ((placed = (int[]) this.placedBets.elementAt(i)).length == this.selection.length) {
                                    if (0 < placed.length) {
                                        this.singleBetOnly = false;
                                    }
                                } else {
                                    this.singleBetOnly = false;
                                }
                            }

                            if (soundEnabled) {
                                game.placeSound.play(1);
                            }

                            this.placedBets.addElement(this.selection);
                            this.betPayouts.addElement(new Integer(this.payoutMultiplier));
                            this.betChips.addElement(new Integer(this.chipValue));
                        }

                        // The stake moves from credits to currentBet when the bet is placed. This
                        // is why a winning bet later returns multiplier * chips + chips: the
                        // winnings plus the stake.
                        if (this.credits >= this.chipValue) {
                            this.currentBet += this.chipValue;
                            this.credits -= this.chipValue;
                        }
                    }

                    this.fireKey = false;
                }

                // Betting frame drawing begins by clearing the screen and outlining the grid. The
                // zero cell is one wide box, and rows 1 to 12 form three blocks of four.
                g.setColor(418069);
                g.fillRect(0, 0, this.W, this.H);
                g.setColor(255, 255, 255);

                // Block 1 rows sit at y 4 + 9i, block 2 rows at 52 + 9(i - 5), and block 3 rows at
                // 90 + 9(i - 9). The small gaps between blocks come from these different base
                // values.
                for (i = 0; i < this.gridNumbers.length; ++i) {
                    for (int j = 0; j < 3; ++j) {
                        if (i == 0) {
                            g.drawRect(78, 2, 45, 8);
                        } else if (i > 0 && i < 5) {
                            g.drawRect(78 + j * 15, 4 + i * 9, 15, 9);
                        } else if (i < 9) {
                            g.drawRect(78 + j * 15, 52 + (i - 5) * 9, 15, 9);
                        } else {
                            g.drawRect(78 + j * 15, 90 + (i - 9) * 9, 15, 9);
                        }
                    }
                }

                int row;
                // Colours each number's cell red when its wheelOrder index is odd and black when
                // it is even, by searching the grid for the number. Row r's fill lands at y 14, 17
                // or 19 plus 9 * (r - 1) for blocks 1, 2 and 3. Example: 15 is in row 5, so it is
                // filled at (109, 53).
                for (i = 1; i < this.wheelOrder.length; ++i) {
                    if (i % 2 != 0) {
                        g.setColor(255, 0, 0);
                        g.setClip(0, 0, this.W, this.H);

                        for (row = 0; row < this.gridNumbers.length; ++row) {
                            for (int col = 0; col < 3; ++col) {
                                if (this.gridNumbers[row][col] == this.wheelOrder[i]) {
                                    if (row < 5) {
                                        g.fillRect(this.gridX - 50 + 8 + col * 15, this.gridY - 2 + (row - 1) * 9, this.cellWidth - 5, this.cellHeight - 6);
                                    } else if (row < 9) {
                                        g.fillRect(this.gridX - 50 + 8 + col * 15, this.gridY - 4 + (row - 1) * 9 + 5, this.cellWidth - 5, this.cellHeight - 6);
                                    } else {
                                        g.fillRect(this.gridX - 50 + 8 + col * 15, this.gridY - 7 + (row - 1) * 9 + 10, this.cellWidth - 5, this.cellHeight - 6);
                                    }
                                }
                            }
                        }
                    } else {
                        g.setColor(0, 0, 0);
                        g.setClip(0, 0, this.W, this.H);

                        for (row = 0; row < this.gridNumbers.length; ++row) {
                            for (int col = 0; col < 3; ++col) {
                                if (this.gridNumbers[row][col] == this.wheelOrder[i]) {
                                    if (row < 5) {
                                        g.fillRect(this.gridX - 50 + 8 + col * 15, this.gridY - 2 + (row - 1) * 9, this.cellWidth - 5, this.cellHeight - 6);
                                    } else if (row < 9) {
                                        g.fillRect(this.gridX - 50 + 8 + col * 15, this.gridY - 4 + (row - 1) * 9 + 5, this.cellWidth - 5, this.cellHeight - 6);
                                    } else {
                                        g.fillRect(this.gridX - 50 + 8 + col * 15, this.gridY - 7 + (row - 1) * 9 + 10, this.cellWidth - 5, this.cellHeight - 6);
                                    }
                                }
                            }
                        }
                    }
                }

                g.setClip(0, 0, this.W, this.H);
                g.setColor(255, 255, 255);
                g.setColor(12291072);
                g.drawImage(this.betBgImage, 28, 27, Graphics.TOP | Graphics.LEFT);
                g.setClip(0, 0, this.W, this.H);

                // Draws the Spin and Clear buttons. Only at level 0 is the selected one drawn in
                // the brighter colour.
                for (i = 0; i < 2; ++i) {
                    if (this.menuLevel == 0) {
                        if (i == this.selectedButton) {
                            g.setColor(16755505);
                            g.fillRoundRect(-13, 110 + i * 14 - 45 + 35, 42, 12, 10, 10);

                        } else {
                            g.setColor(11210756);
                            g.fillRoundRect(-13, 110 + i * 14 - 45 + 35, 42, 12, 10, 10);

                        }
                    } else {
                        g.setColor(11210756);
                        g.fillRoundRect(-13, 110 + i * 14 - 45 + 35, 42, 12, 10, 10);

                    }
                }

                TextPainter.drawString(g, "Spin", 0, 102, 0, TextPainter.font);
                TextPainter.drawString(g, "Clear", 0, 116, 0, TextPainter.font);
                g.setColor(12291072);
                // Level 4 highlight. gridNumbers[1][c] - 1 equals c, so leftX and rightX come out
                // as 79 + 15 * column for betStartCol and betEndCol.
                if (this.menuLevel == 4) {
                    this.leftX = this.gridX - 50 + (this.gridNumbers[1][this.betStartCol] - 1) * 15 + 8;
                    this.rightX = this.gridX - 50 + (this.gridNumbers[1][this.betEndCol] - 1) * 15 + 8;
                    if (this.rowIndex == 4) {
                        // Column-bet row: shows odds 2 : 1, fills all twelve cells of the chosen
                        // column and marks that column below the grid. payoutKey 12 gives
                        // multiplier 2.
                        this.drawInfoLabel(g, 2, 1);
                        g.setColor(12291072);

                        for (i = 1; i < this.gridNumbers.length; ++i) {
                            if (i < 5) {
                                g.fillRect(this.gridX + 9 + this.columnBetIndex * 15 + 1 - 60 + 8, this.gridY - 3 + (i - 1) * 9 + 1, this.cellWidth - 5, this.cellHeight - 6);
                            } else if (i < 9) {
                                g.fillRect(this.gridX + 9 + this.columnBetIndex * 15 + 1 - 60 + 8, this.gridY - 5 + (i - 1) * 9 + 5 + 1, this.cellWidth - 5, this.cellHeight - 6);
                            } else {
                                g.fillRect(this.gridX + 9 + this.columnBetIndex * 15 + 1 - 60 + 8, this.gridY - 8 + (i - 1) * 9 + 10 + 1, this.cellWidth - 5, this.cellHeight - 6);
                            }
                        }

                        // The marker's x is 61 + arrowOffset, so it lands at 61, 47 or 33 for
                        // columns 2, 1 and 0.
                        if (this.columnBetIndex == 2) {
                            this.arrowOffset = 0;
                        } else if (this.columnBetIndex == 1) {
                            this.arrowOffset = -14;
                        } else if (this.columnBetIndex == 0) {
                            this.arrowOffset = -28;
                        }

                        g.setColor(12291072);

                        g.setColor(255, 255, 255);
                        g.setColor(12291072);

                        g.fillRect(0 + this.arrowOffset + 29 + 32, 118, 15, 8);
                        g.setClip(0, 0, this.W, this.H);

                        this.payoutKey = 12;
                    } else {
                        // topY follows cursorPos's row and bottomY follows cursorFrom's row.
                        // gridNumbers[r][1] - 2 equals 3 * (r - 1), so multiplying by 3 again
                        // gives 9 px per row, and the +5 and +10 terms add the block gaps. When
                        // cursorFrom is 4 or 8 the pair crosses a gap, so each row uses its own
                        // block's offset. Example: cursorPos 3 gives topY 16 - 2 + 18 = 32.
                        if (this.cursorFrom == 4) {
                            this.topY = this.gridY - 4 + 3 * (this.gridNumbers[this.cursorPos][1] - 2) + 5;
                            this.bottomY = this.gridY - 2 + 3 * (this.gridNumbers[this.cursorFrom][1] - 2);
                        } else if (this.cursorFrom == 8) {
                            this.topY = this.gridY - 7 + 3 * (this.gridNumbers[this.cursorPos][1] - 2) + 10;
                            this.bottomY = this.gridY - 4 + 3 * (this.gridNumbers[this.cursorFrom][1] - 2) + 5;
                        } else if (this.cursorPos > 0 && this.cursorPos < 5) {
                            this.topY = this.gridY - 2 + 3 * (this.gridNumbers[this.cursorPos][1] - 2);
                            this.bottomY = this.gridY - 2 + 3 * (this.gridNumbers[this.cursorFrom][1] - 2);
                        } else if (this.cursorPos < 9) {
                            this.topY = this.gridY - 4 + 3 * (this.gridNumbers[this.cursorPos][1] - 2) + 5;
                            this.bottomY = this.gridY - 4 + 3 * (this.gridNumbers[this.cursorFrom][1] - 2) + 5;
                        } else if (this.cursorPos < 13) {
                            this.topY = this.gridY - 7 + 3 * (this.gridNumbers[this.cursorPos][1] - 2) + 10;
                            this.bottomY = this.gridY - 7 + 3 * (this.gridNumbers[this.cursorFrom][1] - 2) + 10;
                        }

                        // phase and subPhase pick the shape. Both 0 is a single number or a
                        // street, both 1 a corner, phase 1 alone a vertical split or a six-line,
                        // and subPhase 1 alone a horizontal split. Each branch shows the odds with
                        // drawInfoLabel and sets payoutKey to the number of cells covered.
                        if (this.phase == 0 && this.subPhase == 0) {
                            if (this.cursorPos != 0 && this.cursorFrom != 0) {
                                if (this.streetMode) {
                                    this.drawInfoLabel(g, 11, 1);
                                    g.setColor(12291072);
                                    g.fillRect(79, this.bottomY, this.cellWidth - 5, this.cellHeight - 6);
                                    g.fillRect(this.rightX, this.bottomY, this.cellWidth - 5, this.cellHeight - 6);
                                    g.fillRect(this.leftX, this.bottomY, this.cellWidth - 5, this.cellHeight - 6);
                                    g.setClip(0, 0, this.W, this.H);
                                    this.payoutKey = 3;
                                } else {
                                    this.drawInfoLabel(g, 35, 1);
                                    g.setColor(12291072);
                                    g.fillRect(this.leftX, this.bottomY, this.cellWidth - 5, this.cellHeight - 6);
                                    g.setClip(0, 0, this.W, this.H);
                                    this.payoutKey = 1;
                                }
                            } else {
                                this.drawInfoLabel(g, 35, 1);
                                g.setColor(12291072);
                                g.fillRect(79, 3, 44, 7);
                                g.setClip(0, 0, this.W, this.H);
                                this.payoutKey = 1;
                            }
                        } else if (this.phase == 1 && this.subPhase == 1) {
                            if (this.cursorPos != 0 && this.cursorFrom != 0) {
                                this.drawInfoLabel(g, 8, 1);
                                g.setColor(12291072);
                                g.fillRect(this.leftX, this.topY, this.cellWidth - 5, this.cellHeight - 6);
                                g.fillRect(this.rightX, this.topY, this.cellWidth - 5, this.cellHeight - 6);
                                g.fillRect(this.leftX, this.bottomY, this.cellWidth - 5, this.cellHeight - 6);
                                g.fillRect(this.rightX, this.bottomY, this.cellWidth - 5, this.cellHeight - 6);
                                g.setClip(0, 0, this.W, this.H);
                                this.payoutKey = 4;
                            } else {
                                // A corner shape that touches the zero row covers 0 plus two
                                // first-row numbers, so payoutKey is 3 and the odds show 11 : 1.
                                this.drawInfoLabel(g, 11, 1);
                                g.setColor(12291072);
                                g.fillRect(79, 3, 44, 7);
                                g.fillRect(this.leftX, this.topY, this.cellWidth - 5, this.cellHeight - 6);
                                g.fillRect(this.rightX, this.topY, this.cellWidth - 5, this.cellHeight - 6);
                                g.setClip(0, 0, this.W, this.H);
                                this.payoutKey = 3;
                            }
                        } else if (this.phase == 1) {
                            // Across two rows in street mode, the bet is a six-line (six cells, 5
                            // : 1). When the upper row is the zero row it covers 0 with 1, 2 and 3
                            // (four cells, 8 : 1).
                            if (this.streetMode) {
                                if (this.cursorPos != 0 && this.cursorFrom != 0) {
                                    this.drawInfoLabel(g, 5, 1);
                                    g.setColor(12291072);
                                    g.fillRect(79, this.bottomY, this.cellWidth - 5, this.cellHeight - 6);
                                    g.fillRect(79, this.topY, this.cellWidth - 5, this.cellHeight - 6);
                                    g.fillRect(this.rightX, this.bottomY, this.cellWidth - 5, this.cellHeight - 6);
                                    g.fillRect(this.leftX, this.bottomY, this.cellWidth - 5, this.cellHeight - 6);
                                    g.fillRect(this.rightX, this.topY, this.cellWidth - 5, this.cellHeight - 6);
                                    g.fillRect(this.leftX, this.topY, this.cellWidth - 5, this.cellHeight - 6);
                                    g.setClip(0, 0, this.W, this.H);
                                    this.payoutKey = 6;
                                } else {
                                    this.drawInfoLabel(g, 8, 1);
                                    g.setColor(12291072);
                                    g.fillRect(79, 3, 44, 7);
                                    g.fillRect(79, this.topY, this.cellWidth - 5, this.cellHeight - 6);
                                    g.fillRect(this.rightX, this.topY, this.cellWidth - 5, this.cellHeight - 6);
                                    g.fillRect(this.leftX, this.topY, this.cellWidth - 5, this.cellHeight - 6);
                                    g.setClip(0, 0, this.W, this.H);
                                    this.payoutKey = 4;
                                }
                            } else if (this.cursorPos != 0 && this.cursorFrom != 0) {
                                this.drawInfoLabel(g, 17, 1);
                                g.setColor(12291072);
                                g.fillRect(this.rightX, this.bottomY, this.cellWidth - 5, this.cellHeight - 6);
                                g.fillRect(this.rightX, this.topY, this.cellWidth - 5, this.cellHeight - 6);
                                g.setClip(0, 0, this.W, this.H);
                                this.payoutKey = 2;
                            } else {
                                this.drawInfoLabel(g, 17, 1);
                                g.setColor(12291072);
                                g.fillRect(79, 3, 44, 7);
                                g.fillRect(this.leftX, this.topY, this.cellWidth - 5, this.cellHeight - 6);
                                g.setClip(0, 0, this.W, this.H);
                                this.payoutKey = 2;
                            }
                        } else if (this.subPhase == 1) {
                            // A horizontal split fills two neighbouring cells of one row at 17 :
                            // 1.
                            if (this.cursorPos != 0 && this.cursorFrom != 0) {
                                this.drawInfoLabel(g, 17, 1);
                                g.setColor(12291072);
                                g.fillRect(this.rightX, this.bottomY, this.cellWidth - 5, this.cellHeight - 6);
                                g.fillRect(this.leftX, this.bottomY, this.cellWidth - 5, this.cellHeight - 6);
                                g.setClip(0, 0, this.W, this.H);
                                this.payoutKey = 2;
                            } else {
                                g.fillRect(79, 3, 44, 7);
                                g.setClip(0, 0, this.W, this.H);
                                this.payoutKey = 1;
                            }
                        }
                    }
                } else if (this.menuLevel == 3) {
                    // Dozen level: odds 2 : 1 and payoutKey 12. It fills a strip beside the grid
                    // for the dozen and all twelve of its cells. Each dozen is one four-row block,
                    // so block 2's cells are at y 53 + 9i and block 3's at y 91 + 9i.
                    this.payoutKey = 12;
                    this.drawInfoLabel(g, 2, 1);
                    g.setColor(12291072);
                    this.leftX = 101;
                    this.topY = 16 + (this.rowIndex - 1) * 54;
                    if (this.rowIndex == 3) {
                        g.fillRect(this.leftX - 45 + 8, this.topY - 43, 11, 35 - this.rowIndex + 1);
                    } else if (this.rowIndex == 1) {
                        g.fillRect(this.leftX - 45 + 8, this.topY - 10, 10, 34 - this.rowIndex);
                    } else if (this.rowIndex == 2) {
                        g.fillRect(this.leftX - 45 + 8, this.topY - 26, 11, 34 - this.rowIndex);
                    }

                    for (i = 0; i < 4; ++i) {
                        for (int j = 0; j < 3; ++j) {
                            if (this.rowIndex == 1) {
                                g.fillRect(this.gridX - 50 + j * 15 + 8, this.gridY - 2 + i * 9, this.cellWidth - 5, this.cellHeight - 6);
                            } else if (this.rowIndex == 2) {
                                g.fillRect(this.gridX - 50 + j * 15 + 8, this.gridY - 4 + i * 9 + 41, this.cellWidth - 5, this.cellHeight - 6);
                            } else if (this.rowIndex == 3) {
                                g.fillRect(this.gridX - 50 + j * 15 + 8, this.gridY - 7 + i * 9 + 82, this.cellWidth - 5, this.cellHeight - 6);
                            }
                        }
                    }

                    g.setClip(0, 0, this.W, this.H);
                } else if (this.menuLevel == 2) {
                    // 18-number level: payoutKey 18 gives 1 : 1. A side marker is placed for the
                    // group, then every cell of the group is filled.
                    this.payoutKey = 18;
                    this.leftX = 81;
                    if (this.layoutIndex == 0) {
                        this.topY = 16 + this.layoutIndex * 30;
                        g.fillRect(this.leftX - 39 + 8, this.topY - 10, 10, 17);
                    } else if (this.layoutIndex == 1) {
                        this.topY = 16 + this.layoutIndex * 30;
                        g.fillRect(this.leftX - 39 + 8, this.topY - 23, 10, 21);
                    } else if (this.layoutIndex == 2) {
                        this.topY = 16 + this.layoutIndex * 30 + 5 - 11;
                        g.fillRect(this.leftX - 39 + 8, this.topY - 23, 10, 12);
                    } else if (this.layoutIndex == 3) {
                        this.topY = 16 + this.layoutIndex * 30 + 5 - 15;
                        g.fillRect(this.leftX - 39 + 8, this.topY - 37, 10, 12);
                    } else if (this.layoutIndex == 4) {
                        this.topY = 16 + this.layoutIndex * 30 - 14;
                        g.fillRect(this.leftX - 39 + 8, this.topY - 46, 10, 15);
                    } else if (this.layoutIndex == 5) {
                        this.topY = 16 + this.layoutIndex * 30 - 20;
                        g.fillRect(this.leftX - 39 + 8, this.topY - 54, 10, 22);
                    }

                    g.setClip(0, 0, this.W, this.H);
                    if (this.layoutIndex == 0) {
                        this.drawInfoLabel(g, 1, 1);
                        g.setColor(12291072);

                        // 1 to 18 is rows 1 to 6: four rows of block 1 at 14 + 9i and two of block
                        // 2 at 17 + 9i, so i = 4 lands on y 53, row 5's cell.
                        for (i = 0; i < 6; ++i) {
                            for (int j = 0; j < 3; ++j) {
                                if (i < 4) {
                                    g.fillRect(this.gridX - 50 + j * 15 + 8, this.gridY - 2 + i * 9, this.cellWidth - 5, this.cellHeight - 6);
                                } else {
                                    g.fillRect(this.gridX - 50 + j * 15 + 8, this.gridY - 4 + i * 9 + 5, this.cellWidth - 5, this.cellHeight - 6);
                                }
                            }
                        }

                        g.setClip(0, 0, this.W, this.H);
                    } else if (this.layoutIndex == 1) {
                        // Evens: every cell whose number is divisible by 2, at its block's y
                        // offset.
                        for (i = 1; i < this.gridNumbers.length; ++i) {
                            for (int j = 0; j < 3; ++j) {
                                if (this.gridNumbers[i][j] % 2 == 0) {
                                    this.drawInfoLabel(g, 1, 1);
                                    g.setColor(12291072);
                                    if (i < 5) {
                                        g.fillRect(this.gridX - 50 + j * 15 + 8, this.gridY - 2 + (i - 1) * 9, this.cellWidth - 5, this.cellHeight - 6);
                                    } else if (i < 9) {
                                        g.fillRect(this.gridX - 50 + j * 15 + 8, this.gridY - 4 + (i - 1) * 9 + 5, this.cellWidth - 5, this.cellHeight - 6);
                                    } else {
                                        g.fillRect(this.gridX - 50 + j * 15 + 8, this.gridY - 7 + (i - 1) * 9 + 10, this.cellWidth - 5, this.cellHeight - 6);
                                    }

                                    g.setClip(0, 0, this.W, this.H);
                                }
                            }
                        }
                    } else if (this.layoutIndex == 2) {
                        // Red group: every number at an odd wheelOrder index, the same numbers the
                        // grid paints red.
                        for (i = 1; i < this.wheelOrder.length; ++i) {
                            if (i % 2 != 0) {
                                this.drawInfoLabel(g, 1, 1);
                                g.setColor(12291072);

                                for (row = 0; row < this.gridNumbers.length; ++row) {
                                    for (int col = 0; col < 3; ++col) {
                                        if (this.gridNumbers[row][col] == this.wheelOrder[i]) {
                                            if (row < 5) {
                                                g.fillRect(this.gridX - 50 + col * 15 + 8, this.gridY - 2 + (row - 1) * 9, this.cellWidth - 5, this.cellHeight - 6);
                                            } else if (row < 9) {
                                                g.fillRect(this.gridX - 50 + col * 15 + 8, this.gridY - 4 + (row - 1) * 9 + 5, this.cellWidth - 5, this.cellHeight - 6);
                                            } else {
                                                g.fillRect(this.gridX - 50 + col * 15 + 8, this.gridY - 7 + (row - 1) * 9 + 10, this.cellWidth - 5, this.cellHeight - 6);
                                            }

                                            g.setClip(0, 0, this.W, this.H);
                                        }
                                    }
                                }
                            }
                        }
                    } else if (this.layoutIndex == 3) {
                        // Black group: every number at an even wheelOrder index from 2 up.
                        for (i = 1; i < this.wheelOrder.length; ++i) {
                            if (i % 2 == 0) {
                                this.drawInfoLabel(g, 1, 1);
                                g.setColor(12291072);

                                for (row = 0; row < this.gridNumbers.length; ++row) {
                                    for (int col = 0; col < 3; ++col) {
                                        if (this.gridNumbers[row][col] == this.wheelOrder[i]) {
                                            if (row < 5) {
                                                g.fillRect(this.gridX - 50 + col * 15 + 8, this.gridY - 2 + (row - 1) * 9, this.cellWidth - 5, this.cellHeight - 6);
                                            } else if (row < 9) {
                                                g.fillRect(this.gridX - 50 + col * 15 + 8, this.gridY - 4 + (row - 1) * 9 + 5, this.cellWidth - 5, this.cellHeight - 6);
                                            } else {
                                                g.fillRect(this.gridX - 50 + col * 15 + 8, this.gridY - 7 + (row - 1) * 9 + 10, this.cellWidth - 5, this.cellHeight - 6);
                                            }
                                        }
                                    }
                                }

                                g.setClip(0, 0, this.W, this.H);
                            }
                        }
                    } else if (this.layoutIndex == 4) {
                        // Odds: every cell whose number leaves a remainder when divided by 2.
                        for (i = 1; i < 13; ++i) {
                            for (int j = 0; j < 3; ++j) {
                                if (this.gridNumbers[i][j] % 2 != 0) {
                                    this.drawInfoLabel(g, 1, 1);
                                    g.setColor(12291072);
                                    if (i < 5) {
                                        g.fillRect(this.gridX - 50 + j * 15 + 8, this.gridY - 2 + (i - 1) * 9, this.cellWidth - 5, this.cellHeight - 6);
                                    } else if (i < 9) {
                                        g.fillRect(this.gridX - 50 + j * 15 + 8, this.gridY - 4 + (i - 1) * 9 + 5, this.cellWidth - 5, this.cellHeight - 6);
                                    } else {
                                        g.fillRect(this.gridX - 50 + j * 15 + 8, this.gridY - 7 + (i - 1) * 9 + 10, this.cellWidth - 5, this.cellHeight - 6);
                                    }
                                }

                                g.setClip(0, 0, this.W, this.H);
                            }
                        }
                    } else if (this.layoutIndex == 5) {
                        this.drawInfoLabel(g, 1, 1);
                        g.setColor(12291072);

                        // 19 to 36 is rows 7 to 12. Here i is the row minus 1, so i 6 and 7 use
                        // the block 2 offset 17 + 9i and i 8 to 11 use the block 3 offset 19 + 9i.
                        for (i = 6; i < 12; ++i) {
                            for (int j = 0; j < 3; ++j) {
                                if (i < 8) {
                                    g.fillRect(this.gridX - 50 + j * 15 + 8, this.gridY - 4 + i * 9 + 5, this.cellWidth - 5, this.cellHeight - 6);
                                } else {
                                    g.fillRect(this.gridX - 50 + j * 15 + 8, this.gridY - 7 + i * 9 + 10, this.cellWidth - 5, this.cellHeight - 6);
                                }
                            }
                        }

                        g.setClip(0, 0, this.W, this.H);
                    }
                } else if (this.menuLevel == 1) {
                    // Chip level: a round marker at x 29 and y 131 + 20(rowIndex - 1) - 103, that
                    // is 28, 48 or 68 beside the chip labels. The box at (0, 26) shows the chip
                    // value in place of the odds.
                    this.leftX = 46;
                    this.topY = 131 + (this.rowIndex - 1) * 20;
                    g.fillArc(this.leftX - 5 - 10 - 10 + 8, this.topY - 45 - 28 - 40 + 10, 14, 14, 0, 360);
                    g.setClip(0, 0, this.W, this.H);
                    g.setColor(0, 0, 0);
                    g.fillRect(0, 26, 25, 11);
                    g.drawImage(this.dollarImage, 2, 28, Graphics.TOP | Graphics.LEFT);
                    if (this.rowIndex == 1) {
                        this.drawNumber(g, 1, 15, 28);
                    } else if (this.rowIndex == 2) {
                        this.drawNumber(g, 5, 15, 28);
                    }

                    if (this.rowIndex == 3) {
                        this.drawNumber(g, 10, 15, 28);
                    }

                    g.setClip(0, 0, this.W, this.H);
                }

                // The grid and column images are drawn over the fills, then every number on top.
                // Numbers are drawn at x 86 + 15 * column, and the zero at x 102.
                g.drawImage(this.gridImage, 49, 5, Graphics.TOP | Graphics.LEFT);
                g.drawImage(this.columnImage, 32, 117, Graphics.TOP | Graphics.LEFT);
                g.setClip(0, 0, this.W, this.H);

                for (i = 0; i < this.gridNumbers.length; ++i) {
                    for (int j = 0; j < 3; ++j) {
                        if (i == 0) {
                            this.drawNumber(g, this.gridNumbers[i][j], 102, 3);
                        } else if (i > 0 && i < 5) {
                            this.drawNumber(g, this.gridNumbers[i][j], 78 + j * 15 + 8, 15 + (i - 1) * 9);
                        } else if (i < 9) {
                            this.drawNumber(g, this.gridNumbers[i][j], 78 + j * 15 + 8, 54 + (i - 5) * 9);
                        } else {
                            this.drawNumber(g, this.gridNumbers[i][j], 78 + j * 15 + 8, 92 + (i - 9) * 9);
                        }

                        g.setClip(0, 0, this.W, this.H);
                    }
                }

                // payout odds by the number of cells the bet covers
                if (this.payoutKey == 1) {
                    // Example: a corner covers 4 cells, so payoutKey 4 gives multiplier 8,
                    // matching the 8 : 1 label. A payoutKey not listed leaves the previous
                    // multiplier in place.
                    this.payoutMultiplier = 35;
                } else if (this.payoutKey == 2) {
                    this.payoutMultiplier = 17;
                } else if (this.payoutKey == 3) {
                    this.payoutMultiplier = 11;
                } else if (this.payoutKey == 4) {
                    this.payoutMultiplier = 8;
                } else if (this.payoutKey == 6) {
                    this.payoutMultiplier = 5;
                } else if (this.payoutKey == 12) {
                    this.payoutMultiplier = 2;
                } else if (this.payoutKey == 18) {
                    this.payoutMultiplier = 1;
                }

                // Draws one chip per stored bet, placed by the bet's size and its first number.
                // First-column numbers satisfy (n - 1) % 3 == 0, second-column ones (n + 1) % 3 ==
                // 0 and third-column ones n % 3 == 0, and the <= thresholds pick the block.
                // Example: a straight bet on 7 is in the first column, giving chipX 121 + 5 - 10 -
                // 33 = 83 and chipY 16 + 9 + 18 + 5 - 3 - 13 = 32, row 3's cell.
                for (i = 0; i < this.placedBets.size(); ++i) {
                    int chipAmount = ((Integer) this.betChips.elementAt(i)).intValue();
                    int[] bet;
                    if ((bet = (int[]) this.placedBets.elementAt(i)).length == 1) {
                        if (bet[0] == 0) {
                            this.chipX = 97;
                            this.chipY = 3;
                        } else if (bet[0] != 1 && (bet[0] - 1) % 3 != 0) {
                            if (bet[0] != 2 && (bet[0] + 1) % 3 != 0) {
                                if (bet[0] % 3 == 0) {
                                    this.chipX = this.gridX + 35 - 5 + 4 + -47 + 4;
                                    if (bet[0] <= 12) {
                                        this.chipY = this.gridY + 9 + (bet[0] - 3) * 3 + 3 - 1 - 12;
                                    } else if (bet[0] <= 24) {
                                        this.chipY = this.gridY + 9 + (bet[0] - 3) * 3 + 5 + 2 - 14;
                                    } else {
                                        this.chipY = this.gridY + 10 + (bet[0] - 3) * 3 + 5 + 10 - 4 - 17;
                                    }
                                }
                            } else {
                                this.chipX = this.gridX + 20 - 5 + -44 + 5;
                                if (bet[0] <= 11) {
                                    this.chipY = this.gridY + 9 + (bet[0] - 2) * 3 + 5 - 3 - 12;
                                } else if (bet[0] <= 23) {
                                    this.chipY = this.gridY + 9 + (bet[0] - 2) * 3 + 5 + 5 - 3 - 14;
                                } else {
                                    this.chipY = this.gridY + 10 + (bet[0] - 2) * 3 + 5 + 10 - 4 - 17;
                                }
                            }
                        } else {
                            this.chipX = this.gridX + 5 - 10 - 33;
                            if (bet[0] <= 10) {
                                this.chipY = this.gridY + 9 + (bet[0] - 1) * 3 + 5 - 3 - 13;
                            } else if (bet[0] <= 22) {
                                this.chipY = this.gridY + 9 + (bet[0] - 1) * 3 + 5 + 5 - 3 - 14;
                            } else {
                                this.chipY = this.gridY + 10 + (bet[0] - 1) * 3 + 5 + 10 - 4 - 17;
                            }
                        }
                    } else if (bet.length == 2) {
                        if (bet[0] == 0) {
                            this.chipX = this.gridX + (bet[1] - 1) * 15 + 5 - 5 + -43 + 5;
                            this.chipY = 9;
                        } else if (bet[1] - bet[0] == 1) {
                            if (bet[0] != 1 && (bet[0] - 1) % 3 != 0) {
                                this.chipX = this.gridX + 28 - 5 + 20 + -48 + 5;
                                if (bet[0] <= 11) {
                                    this.chipY = this.gridY + 6 + (bet[0] - 2) * 3 + 5 - 12;
                                } else if (bet[0] <= 23) {
                                    this.chipY = this.gridY + 9 + (bet[0] - 2) * 3 + 5 + 5 - 3 - 14;
                                } else {
                                    this.chipY = this.gridY + 9 + (bet[0] - 2) * 3 + 5 + 10 - 3 - 17;
                                }
                            } else {
                                this.chipX = this.gridX + 12 - 5 - 2 + 20 - 42;
                                if (bet[0] <= 10) {
                                    this.chipY = this.gridY + 8 + (bet[0] - 1) * 3 + 5 - 2 - 12;
                                } else if (bet[0] <= 22) {
                                    this.chipY = this.gridY + 9 + (bet[0] - 1) * 3 + 5 + 5 - 3 - 14;
                                } else {
                                    this.chipY = this.gridY + 9 + (bet[0] - 1) * 3 + 5 + 10 - 3 - 17;
                                }
                            }
                        } else if (bet[1] - bet[0] == 3) {
                            if (bet[0] != 1 && (bet[0] - 1) % 3 != 0) {
                                if (bet[0] != 2 && (bet[0] + 1) % 3 != 0) {
                                    if (bet[0] % 3 == 0) {
                                        this.chipX = this.gridX + 35 - 5 + 4 + 10 - 45;
                                        if (bet[0] <= 12) {
                                            this.chipY = this.gridY + 6 + (bet[0] - 3) * 3 + 12 - 15;
                                        } else if (bet[0] <= 24) {
                                            this.chipY = this.gridY + 7 + (bet[0] - 3) * 3 + 12 + 5 - 2 - 15;
                                        } else {
                                            this.chipY = this.gridY + 9 + (bet[0] - 3) * 3 + 12 + 10 - 3 - 20;
                                        }
                                    }
                                } else {
                                    this.chipX = this.gridX + 20 - 5 + 10 + -46 + 5;
                                    if (bet[0] <= 11) {
                                        this.chipY = this.gridY + 6 + (bet[0] - 2) * 3 + 12 - 3 - 12;
                                    } else if (bet[0] <= 23) {
                                        this.chipY = this.gridY + 7 + (bet[0] - 2) * 3 + 12 + 5 - 2 - 15;
                                    } else {
                                        this.chipY = this.gridY + 9 + (bet[0] - 2) * 3 + 12 + 10 - 3 - 20;
                                    }
                                }
                            } else {
                                this.chipX = this.gridX + 5 - 10 + 10 - 37;
                                if (bet[0] <= 10) {
                                    this.chipY = this.gridY + 6 + (bet[0] - 1) * 3 + 12 - 15;
                                } else if (bet[0] <= 22) {
                                    this.chipY = this.gridY + 7 + (bet[0] - 1) * 3 + 12 + 5 - 2 - 15;
                                } else {
                                    this.chipY = this.gridY + 9 + (bet[0] - 1) * 3 + 12 + 10 - 3 - 20;
                                }
                            }
                        }
                    } else if (bet.length == 3) {
                        if (bet[0] != 1 && (bet[0] - 1) % 3 != 0) {
                            this.chipX = this.gridX + (bet[1] - 1) * 15 + 12 - 5 - 4 + 6 - 40;
                            this.chipY = 8;
                        } else {
                            this.chipX = 120;
                            if (bet[0] <= 10) {
                                this.chipY = this.gridY + 10 + (bet[0] - 1) * 3 + 5 - 4 - 12;
                            } else if (bet[0] <= 22) {
                                this.chipY = this.gridY + 6 + (bet[0] - 1) * 3 + 5 + 5 - 14;
                            } else {
                                this.chipY = this.gridY + 6 + (bet[0] - 1) * 3 + 5 + 10 - 17;
                            }
                        }
                    } else if (bet.length == 4) {
                        if (bet[0] == 0) {
                            this.chipX = 98;
                            this.chipY = 10;
                        } else if (bet[0] != 1 && (bet[0] - 1) % 3 != 0) {
                            if (bet[0] == 2 || (bet[0] + 1) % 3 == 0) {
                                this.chipX = this.gridX + 28 - 5 + 20 + -48 + 5;
                                if (bet[0] <= 11) {
                                    this.chipY = this.gridY + 8 + (bet[0] - 2) * 3 + 12 - 3 - 13;
                                } else if (bet[0] <= 23) {
                                    this.chipY = this.gridY + 8 + (bet[0] - 2) * 3 + 12 + 5 - 3 - 14;
                                } else {
                                    this.chipY = this.gridY + 8 + (bet[0] - 2) * 3 + 12 + 10 - 3 - 17;
                                }
                            }
                        } else {
                            this.chipX = this.gridX + 12 - 7 + 20 + -48 + 5;
                            if (bet[0] <= 10) {
                                this.chipY = this.gridY + 8 + (bet[0] - 1) * 3 + 12 - 3 - 13;
                            } else if (bet[0] <= 22) {
                                this.chipY = this.gridY + 8 + (bet[0] - 1) * 3 + 12 + 5 - 3 - 15;
                            } else {
                                this.chipY = this.gridY + 8 + (bet[0] - 1) * 3 + 12 + 10 - 3 - 18;
                            }
                        }
                    } else if (bet.length == 6) {
                        if (bet[0] == 1 || (bet[0] - 1) % 3 == 0) {
                            this.chipX = 121;
                            if (bet[0] <= 10) {
                                this.chipY = this.gridY + 10 + (bet[0] - 1) * 3 + 12 - 5 - 15;
                            } else if (bet[0] <= 22) {
                                this.chipY = this.gridY + 10 + (bet[0] - 1) * 3 + 12 + 5 - 3 - 18;
                            } else {
                                this.chipY = this.gridY + 10 + (bet[0] - 1) * 3 + 12 + 10 - 3 - 21;
                            }
                        }
                    } else if (bet.length == 12) {
                        if (bet[0] == 1 && bet[11] == 34) {
                            this.chipX = this.gridX + 5 - 12 - 110 + 28 + 5;
                        } else if (bet[0] == 2 && bet[11] == 35) {
                            this.chipX = this.gridX + 5 - 12 - 110 + 16 + 28 + 3;
                        } else if (bet[0] == 3 && bet[11] == 36) {
                            this.chipX = this.gridX + 5 - 12 - 110 + 31 + 28 + 2;
                        } else {
                            this.chipX = 66;
                        }

                        if (bet[0] == 1 && bet[11] == 34 || bet[0] == 2 && bet[11] == 35 || bet[0] == 3 && bet[11] == 36) {
                            this.chipY = 118;
                        } else if (bet[0] == 1) {
                            this.chipY = this.gridY + 27 - 24;
                        } else if (bet[0] == 13) {
                            this.chipY = this.gridY + 27 + 60 - 10 - 24 + 25 - 38;
                        } else if (bet[0] == 25) {
                            this.chipY = this.gridY + 25 + 130 - 20 - 57;
                        }
                    } else if (bet.length == 18) {
                        this.chipX = 51;
                        if (bet[0] == 1 && bet[17] == 18) {
                            this.chipY = this.gridY + 11 - 2 - 14;
                        } else if (bet[0] != 1 && bet[0] != 2) {
                            if (bet[0] == 19 && bet[17] == 36) {
                                this.chipY = this.gridY + 162 - 20 - 58;
                            } else {
                                for (int j = 0; j < bet.length; ++j) {
                                    if (bet[j] == this.wheelOrder[1 + (j << 1)]) {
                                        this.chipY = this.gridY + 12 + 61 - 2 - 5 - 33;
                                    } else {
                                        this.chipY = this.gridY + 85 - 40;
                                    }
                                }
                            }
                        } else {
                            for (int j = 0; j < bet.length; ++j) {
                                if (bet[j] % 2 == 0) {
                                    this.chipY = this.gridY + 12;
                                } else {
                                    this.chipY = this.gridY + 133 - 2 - 16 - 50;
                                }
                            }
                        }
                    }

                    // Chip colour shows the stake: blue for 1, pink for 5, magenta for 10.
                    if (chipAmount == 1) {
                        g.setColor(0, 0, 255);
                        g.fillArc(this.chipX, this.chipY, 7, 7, 0, 360);
                    } else if (chipAmount == 5) {
                        g.setColor(255, 153, 153);
                        g.fillArc(this.chipX, this.chipY, 7, 7, 0, 360);
                    } else if (chipAmount == 10) {
                        g.setColor(255, 0, 255);
                        g.fillArc(this.chipX, this.chipY, 7, 7, 0, 360);
                    }
                }

                g.setColor(0, 0, 0);
                g.fillRect(0, 0, 35, 11);
                g.fillRect(0, 13, 35, 11);
                // The header boxes switch every 21 frames between the AMT and BET captions and the
                // dollar sign with credits and the bet total.
                ++this.blinkTimer;
                if (this.blinkTimer > 20 && this.amountLabelMode == 1 && this.betLabelMode == 1) {
                    this.amountLabelMode = 2;
                    this.betLabelMode = 2;
                    this.blinkTimer = 0;
                } else if (this.blinkTimer > 20 && this.amountLabelMode == 2 && this.betLabelMode == 2) {
                    this.amountLabelMode = 1;
                    this.betLabelMode = 1;
                    this.blinkTimer = 0;
                }

                if (this.amountLabelMode == 1) {
                    TextPainter.drawString(g, "AMT", 5, 2, 0, TextPainter.font);
                } else if (this.amountLabelMode == 2) {
                    g.drawImage(this.dollarImage, 2, 2, Graphics.TOP | Graphics.LEFT);
                    this.drawNumber(g, this.credits, 13, 2);
                }

                if (this.betLabelMode == 1) {
                    TextPainter.drawString(g, "BET", 5, 15, 0, TextPainter.font);
                } else if (this.betLabelMode == 2) {
                    g.drawImage(this.dollarImage, 2, 15, Graphics.TOP | Graphics.LEFT);
                    this.drawNumber(g, this.currentBet, 13, 15);
                }

                g.setClip(0, 0, this.W, this.H);
                // Chip labels beside the arrow. "10" is drawn as two separate digits.
                TextPainter.drawString(g, "1", 32, 32, 0, TextPainter.font);
                TextPainter.drawString(g, "5", 32, 52, 0, TextPainter.font);
                TextPainter.drawString(g, "1", 29, 72, 0, TextPainter.font);
                TextPainter.drawString(g, "0", 34, 72, 0, TextPainter.font);
                g.drawImage(this.arrowLeftImage, 44, 128 - this.chipOffset - 28 - 5 - 33 + 10, Graphics.TOP | Graphics.LEFT);
                g.setClip(0, 0, this.W, this.H);
                g.setColor(255, 0, 0);
                // Results panel: a red-bordered box with two columns, five rows 10 px apart
                // starting at y 43. Even slots of recentNumbers go on the left at x 5 and odd
                // slots on the right at x 19, so the newest result is top left and the next one
                // top right.
                g.fillRect(0, 40, 27, 53);
                g.setColor(0, 0, 0);
                g.fillRect(0, 41, 26, 51);
                if (this.recentNumbers[0] != -1) {
                    this.drawNumber(g, this.recentNumbers[0], 5, 43);
                }

                if (this.recentNumbers[2] != -1) {
                    this.drawNumber(g, this.recentNumbers[2], 5, 53);
                }

                if (this.recentNumbers[4] != -1) {
                    this.drawNumber(g, this.recentNumbers[4], 5, 63);
                }

                if (this.recentNumbers[6] != -1) {
                    this.drawNumber(g, this.recentNumbers[6], 5, 73);
                }

                if (this.recentNumbers[8] != -1) {
                    this.drawNumber(g, this.recentNumbers[8], 5, 83);
                }

                if (this.recentNumbers[1] != -1) {
                    this.drawNumber(g, this.recentNumbers[1], 19, 43);
                }

                if (this.recentNumbers[3] != -1) {
                    this.drawNumber(g, this.recentNumbers[3], 19, 53);
                }

                if (this.recentNumbers[5] != -1) {
                    this.drawNumber(g, this.recentNumbers[5], 19, 63);
                }

                if (this.recentNumbers[7] != -1) {
                    this.drawNumber(g, this.recentNumbers[7], 19, 73);
                }

                if (this.recentNumbers[9] != -1) {
                    this.drawNumber(g, this.recentNumbers[9], 19, 83);
                }
            } else {
                // First spin frame. spinIndex is Math.abs(nextInt % 37), so 0 to 36, and
                // wheelIndex starts one pocket ahead of it, with 36 wrapping to 0. scrollA is set
                // so strip entry spinIndex starts at -11, where entry 0 sits before any spin.
                if (this.needsNewSpin) {
                    this.spinIndex = Math.abs(this.random.nextInt() % 37);
                    if (this.spinIndex < 36) {
                        this.wheelIndex = this.spinIndex + 1;
                    } else {
                        this.wheelIndex = 0;
                    }

                    this.landedNumber = this.wheelOrder[this.wheelIndex];

                    // draws one more value from the generator; the value itself is not used
                    Math.abs(this.random.nextInt() % 37);
                    this.spinVariant = Math.abs(this.random.nextInt() % 2);

                    if (this.spinVariant == 0) {
                        this.spinLength = 116;
                        this.spinLimit = 10;
                    } else if (this.spinVariant == 1) {
                        this.spinLength = 157;
                        this.spinLimit = 12;
                    }

                    this.scrollA = -11 - this.spinIndex * 27;
                    this.scrollB = this.scrollA + 999;
                    this.needsNewSpin = false;
                }

                // wheelIndex moves one pocket every 4 ticks while the spin runs. That is 29 steps
                // for a 116-tick spin (ticks 0, 4, and so on to 112) and 40 steps for a 157-tick
                // spin.
                if (this.spinTicks % 4 == 0 && this.spinTicks < this.spinLength) {
                    if (this.wheelIndex < 36) {
                        ++this.wheelIndex;
                    } else {
                        this.wheelIndex = 0;
                    }
                }

                this.landedNumber = this.wheelOrder[this.wheelIndex];

                // Spin screen header: three black boxes with credits, bet total and paidOut as
                // text. paidOut stays 0 until the spin ends.
                g.setClip(0, 0, this.W, this.H);
                g.setColor(418069);
                g.fillRect(0, 0, this.W, this.H);
                g.setColor(0, 0, 0);
                g.fillRect(18, 0, 90, 17);
                g.fillRect(18, 18, 90, 17);
                g.fillRect(18, 36, 90, 17);
                TextPainter.drawString(g, "AMT: $" + this.credits, 27, 4, 0, TextPainter.font);
                TextPainter.drawString(g, "BET: $" + this.currentBet, 27, 22, 0, TextPainter.font);
                TextPainter.drawString(g, "PAID: $" + this.paidOut, 27, 40, 0, TextPainter.font);
                g.setClip(0, 0, this.W, this.H);
                // Each stripe moves left by reelSpeed. One that has passed -52 is moved 54 px
                // after the stripe before it in the cycle, which keeps the spacing even. The first
                // case subtracts reelSpeed because reelOffset3 has not yet moved this frame, while
                // the other two follow stripes that already have.
                if (this.spinTicks < this.spinLength) {
                    if (this.reelOffset1 > -52) {
                        this.reelOffset1 -= this.reelSpeed;
                    } else {
                        this.reelOffset1 = this.reelOffset3 + 54 - this.reelSpeed;
                    }

                    if (this.reelOffset2 > -52) {
                        this.reelOffset2 -= this.reelSpeed;
                    } else {
                        this.reelOffset2 = this.reelOffset1 + 54;
                    }

                    if (this.reelOffset3 > -52) {
                        this.reelOffset3 -= this.reelSpeed;
                    } else {
                        this.reelOffset3 = this.reelOffset2 + 54;
                    }

                    // The two strip copies wrap the same way: a copy past -1010 jumps 999 px after
                    // the other. scrollA subtracts reelSpeed because scrollB moves after it in the
                    // same frame.
                    if (this.scrollA >= -1010) {
                        this.scrollA -= this.reelSpeed;
                    } else {
                        this.scrollA = this.scrollB + 999 - this.reelSpeed;
                    }

                    if (this.scrollB >= -1010) {
                        this.scrollB -= this.reelSpeed;
                    } else {
                        this.scrollB = this.scrollA + 999;
                    }

                    // Slowdown. For a 116-tick spin, speed drops to 4 after tick 44, to 3 after
                    // tick 68 and to 2 after tick 92, and blinkPeriod lengthens with each step.
                    ++this.spinTicks;
                    if (this.spinTicks > this.spinLength - 72) {
                        this.reelSpeed = 4;
                        this.blinkPeriod = 3;
                    }

                    if (this.spinTicks > this.spinLength - 48) {
                        this.reelSpeed = 3;
                        this.blinkPeriod = 5;
                    }

                    if (this.spinTicks > this.spinLength - 24) {
                        this.reelSpeed = 2;
                        this.blinkPeriod = 8;
                    }

                    // Animation counters step on frameCounter remainders, so they slow down as
                    // blinkPeriod grows from 1 to 8.
                    if (this.frameCounter % this.blinkPeriod == 0) {
                        ++this.flashFrame;
                    }

                    if (this.flashFrame > 2) {
                        this.flashFrame = 0;
                    }

                    if (this.frameCounter % 2 == 0) {
                        ++this.ballFrame;
                    }

                    if (this.ballFrame > 1) {
                        this.ballFrame = 0;
                    }

                    if (this.frameCounter % this.blinkPeriod == 0) {
                        ++this.numberFrame;
                    }

                    if (this.numberFrame > 8) {
                        this.numberFrame = 1;
                    }
                } else {
                    // After the spin, the result is the pocket spinLimit places before wheelIndex,
                    // wrapping through 37 when wheelIndex is smaller. Example: spinLimit 10 with
                    // wheelIndex 4 gives wheelOrder[37 - 6] = wheelOrder[31], which is 7.
                    if (this.wheelIndex >= this.spinLimit) {
                        this.landedNumber = this.wheelOrder[this.wheelIndex - this.spinLimit];
                        // Pushes the result onto the front of recentNumbers and drops the oldest.
                        // This branch runs on every frame until 5 is pressed, so shiftHistory
                        // limits it to one push per spin.
                        if (this.shiftHistory) {
                            this.recentNumbers[9] = this.recentNumbers[8];
                            this.recentNumbers[8] = this.recentNumbers[7];
                            this.recentNumbers[7] = this.recentNumbers[6];
                            this.recentNumbers[6] = this.recentNumbers[5];
                            this.recentNumbers[5] = this.recentNumbers[4];
                            this.recentNumbers[4] = this.recentNumbers[3];
                            this.recentNumbers[3] = this.recentNumbers[2];
                            this.recentNumbers[2] = this.recentNumbers[1];
                            this.recentNumbers[1] = this.recentNumbers[0];
                            this.recentNumbers[0] = this.landedNumber;
                            ++this.historyIndex;
                            if (this.historyIndex > 9) {
                                this.historyIndex = 0;
                            }

                            this.shiftHistory = false;
                        }
                    } else {
                        // Same push as above, reached when wheelIndex is below spinLimit and the
                        // index wraps.
                        this.landedNumber = this.wheelOrder[37 - (this.spinLimit - this.wheelIndex)];
                        if (this.shiftHistory) {
                            this.recentNumbers[9] = this.recentNumbers[8];
                            this.recentNumbers[8] = this.recentNumbers[7];
                            this.recentNumbers[7] = this.recentNumbers[6];
                            this.recentNumbers[6] = this.recentNumbers[5];
                            this.recentNumbers[5] = this.recentNumbers[4];
                            this.recentNumbers[4] = this.recentNumbers[3];
                            this.recentNumbers[3] = this.recentNumbers[2];
                            this.recentNumbers[2] = this.recentNumbers[1];
                            this.recentNumbers[1] = this.recentNumbers[0];
                            this.recentNumbers[0] = this.landedNumber;
                            ++this.historyIndex;
                            if (this.historyIndex > 9) {
                                this.historyIndex = 0;
                            }

                            this.shiftHistory = false;
                        }
                    }

                    // Scans every bet for the landed number. Each hit adds multiplier * chips +
                    // chips, the winnings plus the stake taken earlier. Example: a 5-unit split at
                    // 17 pays 17 * 5 + 5 = 90. When no bet hits, paidOut stays 0 and nothing is
                    // credited.
                    if (!this.hitFound) {
                        for (int i = 0; i < this.placedBets.size(); ++i) {
                            int[] bet = (int[]) this.placedBets.elementAt(i);
                            int multiplier = ((Integer) this.betPayouts.elementAt(i)).intValue();
                            int chips = ((Integer) this.betChips.elementAt(i)).intValue();

                            for (int j = 0; j < bet.length; ++j) {
                                if (bet[j] == this.landedNumber) {
                                    this.paidOut = this.paidOut + multiplier * chips + chips;
                                    this.hitFound = true;
                                }
                            }
                        }
                    } else if (this.hitFound && this.payPending) {
                        this.credits += this.paidOut;
                        if (soundEnabled) {
                            game.winSound.play(1);
                        }

                        this.payPending = false;
                    }
                }

                // Draws the wheel window. The clip of 80 by 68 at (22, 64) cuts off stripes
                // outside it, and a strip entry is drawn only while its offset lies between 5 and
                // 80.
                g.setColor(7763574);
                g.fillRect(19, 55, 88, 72);
                g.setColor(0, 0, 0);
                g.fillRect(22, 58, 82, 72);
                g.setClip(22, 64, 80, 68);
                g.setColor(0, 0, 0);
                g.fillRect(this.reelOffset1 + 22, 67, 27, 61);
                g.fillRect(this.reelOffset2 + 22, 67, 27, 61);
                g.fillRect(this.reelOffset3 + 22, 67, 27, 61);
                g.setColor(255, 0, 0);
                g.fillRect(this.reelOffset1 + 27 + 22, 70, 27, 61);
                g.fillRect(this.reelOffset2 + 27 + 22, 70, 27, 61);
                g.fillRect(this.reelOffset3 + 27 + 22, 70, 27, 61);

                for (int i = 0; i < 37; ++i) {
                    if (this.scrollA + i * 27 >= 5 && this.scrollA + i * 27 <= 80) {
                        TextPainter.drawString(g, "" + this.wheelOrder[i], this.scrollA + i * 27 + 22, this.H / 2 + 50 + 5 - 80 + 40, Graphics.TOP | Graphics.LEFT, TextPainter.font);
                    }

                    if (this.scrollB + i * 27 >= 5 && this.scrollB + i * 27 <= 80) {
                        TextPainter.drawString(g, "" + this.wheelOrder[i], this.scrollB + i * 27 + 22, this.H / 2 + 50 + 5 - 80 + 40, Graphics.TOP | Graphics.LEFT, TextPainter.font);
                    }
                }

                g.setClip(0, 0, this.W, this.H);
                // The ball is drawn at y 100 plus or minus 2, picked by ballFrame, so it bobs over
                // the strip.
                g.drawImage(this.barsImage, 22, 63, Graphics.TOP | Graphics.LEFT);
                g.drawImage(this.ballImage, 53, 175 + this.bobOffsets[this.ballFrame] + 5 - 80, Graphics.TOP | Graphics.LEFT);
                // Once the spin has ended, PRESS 5 shows for 5 of every 15 frames.
                if (this.spinTicks >= this.spinLength && this.frameCounter % 15 < 5) {
                    g.setColor(0, 0, 0);
                    g.fillRoundRect(this.W / 2 - 30, this.H - 21, 50, 15, 10, 10);
                    TextPainter.drawString(g, "PRESS 5", this.W / 2, this.H - 18, Graphics.TOP | Graphics.LEFT, TextPainter.font);
                    g.setClip(0, 0, this.W, this.H);
                }
            }
        } else if (this.paused) {
            g.setColor(255, 255, 255);
            g.drawRect(0, this.H / 2 - 14, this.W, 21);
            g.setColor(96, 85, 68);
            g.fillRect(0, this.H / 2 - 13, this.W, 20);
            TextPainter.drawString(g, "PAUSED", this.W / 2, this.H / 2 - 6, Graphics.TOP | Graphics.LEFT, TextPainter.font);
            g.setClip(0, 0, this.W, this.H);
        }

        g.setClip(0, 0, this.W, this.H);

        g.setClip(0, 0, this.W, this.H);

    }

    /**
     * Shows the highlighted bet's odds as "odds : 1" in the black box at (0, 26), the same box the
     * chip level uses for the chip value.
     */
    private void drawInfoLabel(Graphics g, int odds, int ratioBase) {
        g.setColor(0, 0, 0);
        g.fillRect(0, 26, 25, 11);
        this.drawNumber(g, odds, 8, 28);
        TextPainter.drawString(g, " : ", 10, 28, 0, TextPainter.font);
        this.drawNumber(g, 1, 23, 28);
        g.setClip(0, 0, this.W, this.H);
    }

    /**
     * Draws a value from 0 to 99999 from numStripImage, whose digits lie 4 px apart. For each
     * digit it clips a 4 by 7 window and draws the strip shifted left by 4 * digit, so only that
     * digit shows. Multi-digit values start at x - 4 and step 5 px per digit; a single digit sits
     * at x - 3. Negative values and values above 99999 draw nothing.
     */
    private void drawNumber(Graphics g, int value, int x, int y) {

        int[] digitOffsets = new int[]{0, 4, 8, 12, 16, 20, 24, 28, 32, 36, 40};
        int[] quotients = new int[]{0, 0, 0, 0, 0};
        int[] digits = new int[]{0, 0, 0, 0, 0};
        if (value >= 0 && value <= 9) {
            g.setClip(x - 3, y, 4, 7);
            g.drawImage(this.numStripImage, x - digitOffsets[value] - 3, y, Graphics.TOP | Graphics.LEFT);
            g.setClip(0, 0, this.W, this.H);
        } else if (value > 9 && value <= 99) {
            // Example 27: the tens digit 2 shows in the window at x - 4 with the strip drawn at x
            // - 8 - 4, and the units digit 7 in the window at x + 1 with the strip at x - 28 + 1.
            quotients[0] = value / 10;
            digits[0] = value % 10;
            g.setClip(x - 2 - 2, y, 4, 7);
            g.drawImage(this.numStripImage, x - digitOffsets[quotients[0]] - 2 - 2, y, Graphics.TOP | Graphics.LEFT);
            g.setClip(0, 0, this.W, this.H);
            g.setClip(x + 5 - 2 - 2, y, 4, 7);
            g.drawImage(this.numStripImage, x - digitOffsets[digits[0]] + 5 - 2 - 2, y, Graphics.TOP | Graphics.LEFT);
            g.setClip(0, 0, this.W, this.H);
        } else if (value > 99 && value <= 999) {
            // Three digits: value / 100 is the leading digit, (value / 10) % 10 the middle one and
            // value % 10 the last. 500 gives 5, 0, 0 at x - 4, x + 1 and x + 6.
            quotients[0] = value / 10;
            digits[0] = value % 10;
            quotients[1] = quotients[0] / 10;
            digits[1] = quotients[0] % 10;
            g.setClip(x - 2 - 2, y, 4, 7);
            g.drawImage(this.numStripImage, x - digitOffsets[quotients[1]] - 2 - 2, y, Graphics.TOP | Graphics.LEFT);
            g.setClip(0, 0, this.W, this.H);
            g.setClip(x + 5 - 2 - 2, y, 4, 7);
            g.drawImage(this.numStripImage, x - digitOffsets[digits[1]] + 5 - 2 - 2, y, Graphics.TOP | Graphics.LEFT);
            g.setClip(0, 0, this.W, this.H);
            g.setClip(x + 10 - 2 - 2, y, 4, 7);
            g.drawImage(this.numStripImage, x - digitOffsets[digits[0]] + 10 - 2 - 2, y, Graphics.TOP | Graphics.LEFT);
            g.setClip(0, 0, this.W, this.H);
        } else if (value > 999 && value <= 9999) {
            quotients[0] = value / 10;
            digits[0] = value % 10;
            quotients[1] = quotients[0] / 10;
            digits[1] = quotients[0] % 10;
            quotients[2] = quotients[1] / 10;
            digits[2] = quotients[1] % 10;
            g.setClip(x - 2 - 2, y, 4, 7);
            g.drawImage(this.numStripImage, x - digitOffsets[quotients[2]] - 2 - 2, y, Graphics.TOP | Graphics.LEFT);
            g.setClip(0, 0, this.W, this.H);
            g.setClip(x + 5 - 2 - 2, y, 4, 7);
            g.drawImage(this.numStripImage, x - digitOffsets[digits[2]] + 5 - 2 - 2, y, Graphics.TOP | Graphics.LEFT);
            g.setClip(0, 0, this.W, this.H);
            g.setClip(x + 10 - 2 - 2, y, 4, 7);
            g.drawImage(this.numStripImage, x - digitOffsets[digits[1]] + 10 - 2 - 2, y, Graphics.TOP | Graphics.LEFT);
            g.setClip(0, 0, this.W, this.H);
            g.setClip(x + 15 - 2 - 2, y, 4, 7);
            g.drawImage(this.numStripImage, x - digitOffsets[digits[0]] + 15 - 2 - 2, y, Graphics.TOP | Graphics.LEFT);
            g.setClip(0, 0, this.W, this.H);
        } else if (value > 9999 && value <= 99999) {
            quotients[0] = value / 10;
            digits[0] = value % 10;
            quotients[1] = quotients[0] / 10;
            digits[1] = quotients[0] % 10;
            quotients[2] = quotients[1] / 10;
            digits[2] = quotients[1] % 10;
            quotients[3] = quotients[2] / 10;
            digits[3] = quotients[2] % 10;
            g.setClip(x - 2 - 2, y, 4, 7);
            g.drawImage(this.numStripImage, x - digitOffsets[quotients[3]] - 2 - 2, y, Graphics.TOP | Graphics.LEFT);
            g.setClip(0, 0, this.W, this.H);
            g.setClip(x + 5 - 2 - 2, y, 4, 7);
            g.drawImage(this.numStripImage, x - digitOffsets[digits[3]] + 5 - 2 - 2, y, Graphics.TOP | Graphics.LEFT);
            g.setClip(0, 0, this.W, this.H);
            g.setClip(x + 10 - 2 - 2, y, 4, 7);
            g.drawImage(this.numStripImage, x - digitOffsets[digits[2]] + 10 - 2 - 2, y, Graphics.TOP | Graphics.LEFT);
            g.setClip(0, 0, this.W, this.H);
            g.setClip(x + 15 - 2 - 2, y, 4, 7);
            g.drawImage(this.numStripImage, x - digitOffsets[digits[1]] + 15 - 2 - 2, y, Graphics.TOP | Graphics.LEFT);
            g.setClip(0, 0, this.W, this.H);
            g.setClip(x + 20 - 2 - 2, y, 4, 7);
            g.drawImage(this.numStripImage, x - digitOffsets[digits[0]] + 20 - 2 - 2, y, Graphics.TOP | Graphics.LEFT);
            g.setClip(0, 0, this.W, this.H);
        }

    }

    /**
     * Restores the per-round state for the next spin: cursor on the zero cell at level 4, strip
     * and stripe positions, speed, counters and every flag. credits, chipValue, chipOffset,
     * recentNumbers, historyIndex and the three bet vectors are left as they are; keyPressed
     * clears the vectors before calling it.
     */
    public final void reset() {
        this.W = 128;
        this.H = 128;
        this.cursorPos = 0;
        this.betStartCol = 1;
        this.cursorFrom = 0;
        this.betEndCol = 1;
        this.layoutIndex = 0;
        this.columnBetIndex = 0;
        this.spareCounter = 0;
        this.rowIndex = 0;
        this.menuLevel = 4;
        this.phase = 0;
        this.subPhase = 0;
        this.leftX = 0;
        this.topY = 0;
        this.gridX = 121;
        this.gridY = 16;
        this.cellWidth = 19;
        this.cellHeight = 14;
        this.firstBetDone = 0;
        this.chipX = 0;
        this.chipY = 0;
        this.currentBet = 0;
        this.paidOut = 0;
        this.payoutMultiplier = 0;
        this.pendingPayout = 0;
        this.payoutKey = 0;
        this.selectedButton = 0;
        this.spinTicks = 0;
        this.reelOffset1 = 2;
        this.reelOffset2 = this.reelOffset1 + 54;
        this.reelOffset3 = this.reelOffset2 + 54;
        this.scrollA = -11;
        this.scrollB = this.scrollA + 999;
        this.landedNumber = 0;
        this.wheelIndex = 0;
        this.spinVariant = 0;
        this.spinLength = 0;
        this.spinLimit = 0;
        this.arrowOffset = 0;
        this.spareFlagA = 0;
        this.spareFlagB = 0;
        this.blinkTimer = 0;
        this.flashFrame = 0;
        this.ballFrame = 0;
        this.spinIndex = 0;
        this.numberFrame = 1;
        this.reelSpeed = 6;
        this.blinkPeriod = 1;
        this.amountLabelMode = 1;
        this.betLabelMode = 1;
        this.leftKey = false;
        this.rightKey = false;
        this.upKey = false;
        this.downKey = false;
        this.fireKey = false;
        this.spareFlagC = false;
        this.singleBetOnly = false;
        this.spareFlagD = false;
        this.spinning = false;
        this.needsNewSpin = true;
        this.hitFound = false;
        this.payPending = true;
        this.shiftHistory = true;

        // Rebuilds gridNumbers with the same values the constructor gives it.
        for (int row = 0; row < 13; ++row) {
            for (int col = 0; col < 3; ++col) {
                if (row == 0) {
                    this.gridNumbers[row][col] = 0;
                } else {
                    this.gridNumbers[row][col] = (row - 1) * 3 + col + 1;
                }
            }
        }

    }

    /**
     * Starts a new session: 500 credits, the 1-unit chip with its arrow position, gameOver
     * cleared, then the per-round reset.
     */
    public final void newGame() {
        this.credits = 500;
        this.chipOffset = 40;
        this.chipValue = 1;
        this.gameOver = 0;
        this.reset();
    }

    /**
     * Releasing any key clears every direction and fire flag. A press therefore counts only if a
     * paint runs between press and release.
     */
    public final void keyReleased(int keyCode) {
        this.leftKey = false;
        this.rightKey = false;
        this.upKey = false;
        this.downKey = false;
        this.fireKey = false;
    }

    /**
     * Turns keys into flags for paint. Each direction accepts both its numeric key and the
     * negative code listed with it, and all directions are ignored while spinning. Fire (5 or -5)
     * sets fireKey while betting and can start a spin. After a finished spin, fire ends the round
     * instead. Star or -6 leaves for the submenu, and pound or -7 toggles pause.
     */
    public final void keyPressed(int keyCode) {
        switch (keyCode) {
            case -5:
            case KEY_NUM5:
                if (!this.spinning) {
                    this.fireKey = true;
                    // Spinning needs menu level 0, the Spin button (selectedButton 0) and at least
                    // one stored bet. Stakes were already taken at placement, so nothing is
                    // charged here.
                    if (this.menuLevel == 0 && (this.rowIndex == 1 || this.rowIndex == 2 || this.rowIndex == 3 || this.layoutIndex == 0 || this.layoutIndex == 1 || this.layoutIndex == 2 || this.layoutIndex == 3 || this.layoutIndex == 4 || this.layoutIndex == 5) && this.selectedButton == 0 && this.credits >= 0) {
                        if (this.placedBets.size() > 0) {
                            this.spinning = true;
                        }
                    }
                } else if (this.spinTicks >= this.spinLength) {
                    if (this.credits > 10) {
                        this.spinning = false;
                        this.placedBets.removeAllElements();
                        this.betPayouts.removeAllElements();
                        this.betChips.removeAllElements();
                        this.reset();
                    } else {
                        this.game.display.setCurrent(this.game.mainCanvas);
                        this.game.mainCanvas.screen = "gameover";
                    }
                }
                break;
            case -4:
            case KEY_NUM6:
                if (!this.spinning) {
                    this.rightKey = true;
                }
                break;
            case -3:
            case KEY_NUM4:
                if (!this.spinning) {
                    this.leftKey = true;
                }
                break;
            case -2:
            case KEY_NUM8:
                if (!this.spinning) {
                    this.downKey = true;
                }
                break;
            case -1:
            case KEY_NUM2:
                if (!this.spinning) {
                    this.upKey = true;
                }
                break;
            // For other keys: unless the key is star or -6, pound or -7 toggles pause and every
            // other key is ignored.
            default:
                if (keyCode != -6 && keyCode != KEY_STAR) {
                    if (keyCode == -7 || keyCode == KEY_POUND) {
                        if (this.paused) {
                            this.paused = false;
                            return;
                        }

                        if (!this.paused) {
                            this.paused = true;
                            break;
                        }
                    }
                    break;
                }

                // Star or -6 leaves for the submenu with its selection reset to 0, but only while
                // not paused.
                if (!this.paused) {
                    this.game.mainCanvas.selection = 0;
                    this.game.mainCanvas.screen = "submenu";
                    this.game.display.setCurrent(this.game.mainCanvas);
                }
        }

    }

}
