/*
 * Each test starts a new headless host, walks the menu to a screen and drives that screen through
 * Host. Screens are awaited with Host.shown, because Display changes land on the host's event
 * thread. The canvas is halted, so only Host.tick moves the game. Results are read from
 * PinguCanvas's static fields (GAMESTATE, GAMECOUNT, HIGHSCORE, SCORE) and from PinguScores's
 * static methods.
 */
package ys.pingu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;

import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.MIDletAccess;

/**
 * One test a job of ../shared/jobs.md, each on a new PinguMIDlet in the headless host.
 */
public class JobsTest {

	@Test
	public void startShowsSplashThenMenu() throws Exception {
		PinguMIDlet m = Host.start();
		Host.shown(m, PinguSplash.class);
		// No key: the splash's own timer opens the menu after about 6 s.
		PinguMenu menu = (PinguMenu) Host.shown(m, PinguMenu.class);
		assertEquals(4, menu.size());
		assertEquals("New game", menu.getString(0));
	}

	@Test
	public void menuEntriesKeepTheirMeaningWithContinue() throws Exception {
		PinguMIDlet m = Host.start();
		PinguMenu menu = Host.menu(m);
		String[] entries = {"New game", "Highscores", "Help", "About"};
		for (int pass = 0; pass < 2; pass++) {
			for (int i = 0; i < entries.length; i++) {
				// On the second pass "Continue" sits at index 0, so every other entry has moved
				// down by one; for example, "Highscores" moves from index 1 to index 2.
				assertEquals(entries[i], menu.getString(i + pass));
			}
			Host.select(menu, "Highscores");
			((PinguHigh) Host.shown(m, PinguHigh.class)).commandAction(null, null);
			Host.shown(m, PinguMenu.class);
			Host.select(menu, "Help");
			PinguHelp help = (PinguHelp) Host.shown(m, PinguHelp.class);
			assertEquals("Instructions", help.getTitle());
			help.commandAction(null, help);
			Host.shown(m, PinguMenu.class);
			Host.select(menu, "About");
			PinguHelp about = (PinguHelp) Host.shown(m, PinguHelp.class);
			assertEquals("About", about.getTitle());
			about.commandAction(null, about);
			Host.shown(m, PinguMenu.class);
			PinguCanvas c = Host.game(m, menu, "New game");
			// The back command is a private field, so it is read by reflection. Leaving a running
			// game this way is what adds "Continue" to the menu.
			c.commandAction((Command) Host.field(c, "backCommand"), c);
			Host.shown(m, PinguMenu.class);
			assertEquals("Continue", menu.getString(0));
		}
		// The second pass ends on the "Continue" menu, so the loop proves the entries still open
		// the right screens after the shift.
		Host.game(m, menu, "Continue");
	}

	@Test
	public void roundPitchesAndScores() throws Exception {
		PinguMIDlet m = Host.start();
		PinguCanvas c = Host.game(m, Host.menu(m), "New game");
		// The first key after a new game is dropped.
		c.keyReleased(0);
		Host.tick(c);
		assertEquals(PinguCanvas.STATE_YETIWAITING, PinguCanvas.GAMESTATE);
		// Nine ticks into the fall lands the hit in the window, so the round must score above zero
		// and move the yeti.
		int score = Host.round(c, 9);
		assertTrue(score > 0);
		assertTrue(SpriteYeti.YETIPOS > 0);
		// After scoring, a key accepts the round; that counts it and adds its score to the game's
		// running total in HIGHSCORE.
		c.keyReleased(0);
		Host.tick(c);
		assertEquals(1, PinguCanvas.GAMECOUNT);
		assertEquals(score, PinguCanvas.HIGHSCORE);
		assertEquals(PinguCanvas.STATE_YETIWAITING, PinguCanvas.GAMESTATE);
	}

	@Test
	public void fiveRoundsMakeATotalThatIsSaved() throws Exception {
		PinguMIDlet m = Host.start();
		PinguCanvas c = Host.game(m, Host.menu(m), "New game");
		c.keyReleased(0);
		int total = 0;
		// Each round is followed by a key and a tick to accept it. After the fifth, the game ends
		// and, with an empty store, asks for a name.
		for (int i = 0; i < 5; i++) {
			total += Host.round(c, 9);
			c.keyReleased(0);
			Host.tick(c);
		}
		PinguEnterHigh enter = (PinguEnterHigh) Host.shown(m, PinguEnterHigh.class);
		// The total is shown in tenths with a leading space: a total of 123 reads " 12.3".
		assertEquals(" " + (total / 10) + "." + (total % 10), ((StringItem) enter.get(0)).getText());
		((TextField) enter.get(1)).setString("Ann");
		enter.commandAction(null, enter);
		assertEquals(total, PinguScores.getScore(0));
		assertEquals("Ann", PinguScores.getScoreName(0));
		// Saving starts a new game.
		Host.halt((PinguCanvas) Host.shown(m, PinguCanvas.class));
		// The new game starts with no rounds counted and a zero running total.
		assertEquals(0, PinguCanvas.GAMECOUNT);
		assertEquals(0, PinguCanvas.HIGHSCORE);
	}

	@Test
	public void backAndContinueResumeTheSameGame() throws Exception {
		PinguMIDlet m = Host.start();
		PinguMenu menu = Host.menu(m);
		PinguCanvas c = Host.game(m, menu, "New game");
		c.keyReleased(0);
		int score = Host.round(c, 9);
		c.commandAction((Command) Host.field(c, "backCommand"), c);
		Host.shown(m, PinguMenu.class);
		// Continue reuses the same canvas, which is still waiting for the last round to be
		// accepted.
		assertSame(c, Host.game(m, menu, "Continue"));
		assertEquals(PinguCanvas.STATE_SCOREACCEPT, PinguCanvas.GAMESTATE);
		// The first key after Continue is dropped, the next accepts the round.
		c.keyReleased(0);
		Host.tick(c);
		assertEquals(0, PinguCanvas.GAMECOUNT);
		c.keyReleased(0);
		Host.tick(c);
		assertEquals(1, PinguCanvas.GAMECOUNT);
		assertEquals(score, PinguCanvas.HIGHSCORE);
	}

	@Test
	public void highscoresScrollAndGoBack() throws Exception {
		PinguMIDlet m = Host.start();
		PinguMenu menu = Host.menu(m);
		Host.select(menu, "Highscores");
		PinguHigh high = (PinguHigh) Host.shown(m, PinguHigh.class);
		// The image is taller than the screen by overhang pixels. Each DOWN press moves updown by
		// 10, so the lowest value is overhang rounded up to a multiple of 10 and negated: an
		// overhang of 23 gives -30, and no overhang gives 0. Fifty presses are enough to reach
		// either end.
		int overhang = ((Integer) Host.field(high, "imageHeight")).intValue() - high.getHeight();
		int lowest = overhang > 0 ? -((overhang + 9) / 10) * 10 : 0;
		for (int i = 0; i < 50; i++) {
			high.keyPressed(high.getKeyCode(Canvas.DOWN));
		}
		assertEquals(lowest, Host.field(high, "updown"));
		for (int i = 0; i < 50; i++) {
			high.keyPressed(high.getKeyCode(Canvas.UP));
		}
		assertEquals(0, Host.field(high, "updown"));
		high.commandAction(null, high);
		Host.shown(m, PinguMenu.class);
	}

	@Test
	public void quitWritesScoresThatTheNextStartReads() throws Exception {
		PinguMIDlet m = Host.start();
		PinguMenu menu = Host.menu(m);
		// A score set before the exit command must be written to the store.
		PinguScores.setScore(123, "Ann");
		menu.commandAction((Command) Host.field(menu, "exitCommand"), menu);
		// A score set after exit is not in what the next start reads; -1 in slot 1 marks it as
		// empty.
		PinguScores.setScore(456, "Bob");
		Host.menu(Host.restart());
		assertEquals(123, PinguScores.getScore(0));
		assertEquals("Ann", PinguScores.getScoreName(0));
		assertEquals(-1, PinguScores.getScore(1));
	}

	@Test
	public void hostPauseStopsAndResumeRestartsTheGame() throws Exception {
		PinguMIDlet m = Host.start();
		PinguMenu menu = Host.menu(m);
		Host.select(menu, "New game");
		PinguCanvas c = (PinguCanvas) Host.shown(m, PinguCanvas.class);
		// pauseApp must clear the animation thread and startApp must create a new one. halt at the
		// end keeps the thread from outliving the test.
		assertNotNull(Host.field(c, "animationThread"));
		MIDletAccess host = MIDletBridge.getMIDletAccess(m);
		host.pauseApp();
		assertNull(Host.field(c, "animationThread"));
		host.startApp();
		assertNotNull(Host.field(c, "animationThread"));
		assertSame(c, Host.shown(m, PinguCanvas.class));
		Host.halt(c);
	}
}
