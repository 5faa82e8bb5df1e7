/*
 * Runs the game screen: a background thread calls tick about every 40 ms while the canvas is
 * shown, then repaints. tick advances a state machine held in static fields, driven by a
 * key-release flag, and has the sprites draw into an offscreen image through the shared static GC.
 * paint only copies that image to the screen. start launches the loop and stop ends it by clearing
 * the thread reference; the Back command stops the loop and returns to the parent's menu.
 */
package ys.pingu;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class PinguCanvas extends Canvas implements CommandListener, Runnable {

    public static final int IMAGE_WIDTH = 176;
    public static final int IMAGE_HEIGHT = 144;
    /**
     * Draws into currentFrame, not onto the screen; it is public and static, so it can be reached
     * without a reference to the canvas.
     */
    public static Graphics GC;

    // Static game variables
    public static int GAMESTATE;
    public static int GAMECOUNT;
    public static int HIGHSCORE;
    public static int SCORE;

    // Gamestates
    public static final int STATE_YETIWAITING = 0;
    public static final int STATE_PINGUDANCING = 1;
    public static final int STATE_PINGUJUMPING = 2;
    public static final int STATE_PITCH = 3;
    public static final int STATE_PINGUFLYING = 4;
    public static final int STATE_SCOREACCEPT = 5;

    // Fields
    private static final Font GAME_FONT = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
    private static final int ANCHOR = Graphics.LEFT | Graphics.TOP;
    private static final int MILLIS_PER_TICK = 40;
    private static final int GAMECOUNT_MAX = 5;
    /**
     * Volatile so that run, on its own thread, sees the null written by stop and leaves its loop.
     */
    private volatile Thread animationThread = null;

    private PinguSprites sprites;
    private final Command backCommand;
    private Image currentFrame;
    private PinguMIDlet parent;
    private boolean keyHit;
    private boolean ignoreKeyHit;
    
    public PinguCanvas(PinguMIDlet parent) {
        this.parent = parent;
        this.currentFrame = Image.createImage(getWidth(),getHeight());
        GC  = currentFrame.getGraphics();
	GC.setFont(GAME_FONT);	
	sprites = new PinguSprites(); 
        GAMECOUNT = 0;
        HIGHSCORE = 0;
        SCORE = 0;
	setCommandListener(this);
	backCommand = new Command("Back", Command.BACK, 1);
	addCommand(backCommand);
    }
    
    public void init() {
        GAMESTATE = STATE_YETIWAITING;
        GAMECOUNT = 0;
        HIGHSCORE = 0;
        SCORE = 0;
	keyHit = false;
        // Prevent first key hit from registering
        ignoreKeyHit = true;
        sprites.init();
    }

    public void continueGame() {
        // Prevent first key hit from registering
        ignoreKeyHit = true;
    }

    public synchronized void start() {
        animationThread = new Thread(this);
        animationThread.start();
    }

    public synchronized void stop() {
        animationThread = null;
    }

    /**
     * The loop ends once animationThread no longer refers to this thread, either after stop or
     * after start has made a new one. For example, a tick taking 15 ms is followed by a 25 ms
     * wait; one taking 40 ms or more only yields.
     */
    public void run() {
        Thread currentThread = Thread.currentThread();
        try {
            while (currentThread == animationThread) {
                long startTime = System.currentTimeMillis();
                
                if (isShown()) {
                    tick();
                    repaint();
                }
                
                // Pause to achieve a steady animation speed
                long timeTaken = System.currentTimeMillis() - startTime;
                
                if (timeTaken < MILLIS_PER_TICK) {
                    synchronized (this) {
                        // wait must hold this object's monitor, hence the synchronized block.
                        wait(MILLIS_PER_TICK - timeTaken);
                    }
                }
		else {
		    Thread.yield();
		}
            }
        }
        catch (InterruptedException e) {}
    }

    public void commandAction(Command c, Displayable d) {
        if (c == backCommand) {
            stop();
            parent.pinguCanvasMenu();
        }
    }
    
    protected void keyReleased(int keyCode) {
        // Only the first release after init or continueGame is dropped. Later releases set keyHit,
        // which stays set until a state that consumes it is reached, so a key released while
        // dancing is used at the pitch.
        if (ignoreKeyHit) {
            ignoreKeyHit = false;
            return;
        }

	keyHit = true;
    }
    
    protected void paint(Graphics g) {
        if (currentFrame != null) {
            g.drawImage(currentFrame, 0, 0, ANCHOR);
        }
    }

    private void tick() {

	if (keyHit && GAMESTATE == STATE_YETIWAITING) {
            keyHit = false;
            GAMESTATE = STATE_PINGUDANCING;
        }
	else if (GAMESTATE == STATE_PINGUDANCING) {
            // Do nothing
        }
        else if (GAMESTATE == STATE_PINGUJUMPING) {
            // Jumping lasts exactly one tick: the state moves straight on to the pitch and the
            // sprites become hittable.
            GAMESTATE = STATE_PITCH;
	    // Make the sprites hitable
            sprites.setHitable();
        }
	else if (keyHit && GAMESTATE == STATE_PITCH) {
            keyHit = false;
	    sprites.hit();
        }
        else if (GAMESTATE == STATE_PINGUFLYING) {
            // Do nothing
        }
	else if (keyHit && GAMESTATE == STATE_SCOREACCEPT) {
            keyHit = false;
            // HIGHSCORE holds the running total of the rounds. Rounds 1 to 4 restart at the
            // waiting state; after the fifth accepted score the total is checked.
            GAMECOUNT++;
            HIGHSCORE += SCORE;
            if (GAMECOUNT < GAMECOUNT_MAX) {
                GAMESTATE = STATE_YETIWAITING;
                SCORE = 0;
                sprites.init();
            }
            else {
                // The total is saved before init resets HIGHSCORE to 0. If it is not a high score,
                // a new game starts at once with the loop still running.
                int h = HIGHSCORE;
                init();
                if (PinguScores.isHighScore(h)) {
                    stop();
                    parent.pinguCanvasEnterHighScore(h);
                }
            }
        }
        // Runs on every tick, whatever the state.
        sprites.draw();
    }
}
