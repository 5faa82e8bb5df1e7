/*
 * Runs the game's screen flow. On first start it shows a splash canvas. Once the splash has
 * painted, it builds the scores, menu and game canvas. It then switches between the menu, game,
 * help, high-score list and high-score entry screens in response to callbacks from those screens.
 * The game canvas is stopped when it loses the display or the app pauses, and started again when
 * it regains the display or the app resumes.
 */
package ys.pingu;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public class PinguMIDlet extends MIDlet implements Runnable {
	private static final String SPLIT = "\n";
	private static final String helpString = "Press any key to let pingu jump."+ SPLIT
			+"Press any key to pitch the pingu."+ SPLIT + SPLIT
			+"You need 5 hits to score. The highscore lists only the best 5 scores.";
	private static final String aboutString = "Yetisports Part 1";
	
	/**
	 * Static so other screens can reach the scores through the class; it is created in init and
	 * finalized in destroyApp.
	 */
	public static PinguScores pinguScores;

	private PinguMenu pinguMenu;
	private PinguHelp pinguHelp;
	private PinguHigh pinguHigh;
	private PinguEnterHigh pinguEnterHigh;
	private PinguCanvas pinguCanvas;
	
	/**
	 * Guards init so the background thread from splashScreenPainted and the direct call in
	 * splashScreenDone build the screens only once.
	 */
	private boolean initDone = false;
	
	public PinguMIDlet() {
	}

	public void startApp() {
		// A null current screen means the first start; otherwise the app is resuming after
		// pauseApp, so the earlier screen is restored and the canvas restarted if it was the one
		// paused.
		Displayable current = Display.getDisplay(this).getCurrent();
		if (current == null) {
			Display.getDisplay(this).setCurrent(new PinguSplash(this));
		} else {
			if (current == pinguCanvas) {
				pinguCanvas.start();
			}
			Display.getDisplay(this).setCurrent(current);
		}
	}
	
	public void pauseApp() {
		Displayable current = Display.getDisplay(this).getCurrent();
		if (current == pinguCanvas) {
			pinguCanvas.stop();
		}
	}
	
	public void destroyApp(boolean unconditional) {
		if (pinguCanvas != null) {
			pinguCanvas.stop();
		}
		PinguScores.doFinalize();
	}
	
	/**
	 * Stops the canvas and finalizes the scores before telling the platform the MIDlet is gone.
	 */
	private void quit() {
		destroyApp(false);
		notifyDestroyed();
	}
	
	public void run() {
		init();
	}
	
	/**
	 * Synchronized so a late caller waits for a running init to finish instead of seeing
	 * half-built screens; splashScreenDone relies on pinguMenu being set when this returns.
	 */
	private synchronized void init() {
		if (!initDone) {
			pinguScores = new PinguScores();
			pinguMenu = new PinguMenu(this);
			pinguCanvas = new PinguCanvas(this);
			initDone = true;
		}
	}
	
	// Callback functions, primarily from PinguSplash
	
	void splashScreenPainted() {
		// Postpone initialization until the splash screen has been 
		// displayed to the user.
		(new Thread(this)).start();
	}
	
	void splashScreenDone() {
		init();
		Display.getDisplay(this).setCurrent(pinguMenu);
	}
	
	// Callback functions, all other
	
	void pinguMenuContinue() {
		pinguCanvas.continueGame();
		Display.getDisplay(this).setCurrent(pinguCanvas);
		pinguCanvas.start();
	}
	
	void pinguMenuNewGame() {
		pinguCanvas.init();
		Display.getDisplay(this).setCurrent(pinguCanvas);
		pinguCanvas.start();
	}
	
	/**
	 * Type 0 shows the instructions and any other value the about text; a new help screen is built
	 * on each call.
	 */
	void pinguMenuHelp(int type) {
		if (type==0){
			Display.getDisplay(this).setCurrent(new PinguHelp(this, "Instructions", helpString));
		}else{
			Display.getDisplay(this).setCurrent(new PinguHelp(this, "About", aboutString));
		}
	}
	
	void pinguMenuHigh() {
		// Built on the first visit and reused afterwards.
		if (pinguHigh == null) {
			pinguHigh = new PinguHigh(this);
		}
		pinguHigh.init();
		Display.getDisplay(this).setCurrent(pinguHigh);
	}
	
	void pinguMenuQuit() {
		quit();
	}
	
	void pinguCanvasMenu() {
		// The canvas is stopped before the menu takes the display, so it does not keep running
		// behind it.
		pinguCanvas.stop();
		pinguMenu.setGameActive(true);
		Display.getDisplay(this).setCurrent(pinguMenu);
	}

	void pinguCanvasEnterHighScore(int hscore) {
		pinguCanvas.stop();
		pinguEnterHigh = new PinguEnterHigh(this, hscore);
		Display.getDisplay(this).setCurrent(pinguEnterHigh);
	}
	
	void pinguEnterHighFinished() {
		// Dropping the entry screen lets it be collected; a fresh game starts right after the
		// score is entered.
		pinguEnterHigh = null;
		pinguMenuNewGame();
	}
	
	void pinguHelpBack() {
		Display.getDisplay(this).setCurrent(pinguMenu);
	}
	
	void pinguHighBack() {
		Display.getDisplay(this).setCurrent(pinguMenu);
	}
	
	// Helper functions
	
	static Image loadImage(String name) {
		// Every exception is swallowed, so this returns null when the resource cannot be loaded;
		// callers must check for null, as PinguSplash.paint does.
		Image img = null;
		try {
			img = Image.createImage(name);
		} catch (Exception e) { }
		return img;
	}
}
