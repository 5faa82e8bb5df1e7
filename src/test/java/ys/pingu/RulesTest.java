/*
 * The tests check the high-score list's order and limits, how PinguScores rebuilds a record store
 * whose record count is wrong, and how a round scores a missed or early hit. Each test starts a
 * new host and reaches the menu before it uses PinguScores or the canvas.
 */
package ys.pingu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordStore;

import org.junit.Test;

/**
 * The rules the jobs rest on: the score list, its record store and the scoring of a round.
 */
public class RulesTest {

	@Test
	public void scoresInsertInOrderShiftDownAndDropTheLast() throws Exception {
		Host.menu(Host.start());
		// While slots are empty every value counts as a high score. After these five the list
		// reads 90, 50, 30, 20, 10.
		int[] values = {30, 90, 50, 10, 20};
		for (int i = 0; i < values.length; i++) {
			assertTrue(PinguScores.isHighScore(values[i]));
			PinguScores.setScore(values[i], "n" + values[i]);
		}
		// A full list only admits a value above its lowest entry, so 10 fails and 11 passes.
		assertFalse(PinguScores.isHighScore(10));
		assertTrue(PinguScores.isHighScore(11));
		// 60 goes in after 90 and pushes 10 off the end. The later 10 is below the new lowest
		// entry of 20, so the list stays unchanged and "n10b" never appears.
		PinguScores.setScore(60, "n60");
		PinguScores.setScore(10, "n10b");
		int[] expected = {90, 60, 50, 30, 20};
		for (int i = 0; i < expected.length; i++) {
			assertEquals(expected[i], PinguScores.getScore(i));
			assertEquals("n" + expected[i], PinguScores.getScoreName(i));
		}
	}

	@Test
	public void aStoreWithAnotherRecordCountIsRebuiltEmpty() throws Exception {
		Host.menu(Host.start());
		// The store must be closed before it can be deleted.
		PinguScores.doFinalize();
		RecordStore.deleteRecordStore("PinguScores");
		RecordStore rs = RecordStore.openRecordStore("PinguScores", true);
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(baos);
		// Two records of an int and a string give a count other than NUM_RECORDS.
		dos.writeInt(500);
		dos.writeUTF("Old");
		rs.addRecord(baos.toByteArray(), 0, baos.size());
		rs.addRecord(baos.toByteArray(), 0, baos.size());
		rs.closeRecordStore();
		// Constructing PinguScores reopens the store, finds the wrong record count and rebuilds it
		// with every slot empty (-1).
		new PinguScores();
		for (int i = 0; i < PinguScores.NUM_RECORDS; i++) {
			assertEquals(-1, PinguScores.getScore(i));
		}
		PinguScores.doFinalize();
		rs = RecordStore.openRecordStore("PinguScores", false);
		assertEquals(PinguScores.NUM_RECORDS, rs.getNumRecords());
		rs.closeRecordStore();
	}

	@Test
	public void noHitOrAHitOutsideTheWindowScoresNothing() throws Exception {
		PinguMIDlet m = Host.start();
		PinguCanvas c = Host.game(m, Host.menu(m), "New game");
		c.keyReleased(0);
		// No key during the fall scores nothing. The next key and tick accept the round.
		assertEquals(0, Host.round(c, -1));
		c.keyReleased(0);
		Host.tick(c);
		// A hit right at the start of the fall is judged above the window.
		assertEquals(0, Host.round(c, 0));
		// A round that scores nothing leaves the yeti where it started.
		assertEquals(0, SpriteYeti.YETIPOS);
	}

	@Test
	public void aTotalOffTheListStartsAFreshGameOnTheCanvas() throws Exception {
		PinguMIDlet m = Host.start();
		PinguMenu menu = Host.menu(m);
		// Filling every slot with 10000 means a game of five scoreless rounds cannot enter the
		// list.
		for (int i = 0; i < PinguScores.NUM_RECORDS; i++) {
			PinguScores.setScore(10000, "Top");
		}
		PinguCanvas c = Host.game(m, menu, "New game");
		c.keyReleased(0);
		for (int i = 0; i < 5; i++) {
			Host.round(c, -1);
			c.keyReleased(0);
			Host.tick(c);
		}
		// No name-entry screen is ever created; the canvas stays shown and a new game begins at
		// once.
		assertNull(Host.field(m, "pinguEnterHigh"));
		assertSame(c, Host.shown(m, PinguCanvas.class));
		assertEquals(0, PinguCanvas.GAMECOUNT);
		assertEquals(PinguCanvas.STATE_YETIWAITING, PinguCanvas.GAMESTATE);
	}
}
