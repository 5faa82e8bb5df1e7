package ys.pingu;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

import org.microemu.MIDletBridge;
import org.microemu.app.Common;
import org.microemu.app.Headless;
import org.microemu.log.Logger;

/**
 * Test helper: runs PinguMIDlet in MicroEmulator's headless host inside the test's JVM and drives
 * its screens the way the host does, through their listeners and key handlers.
 */
class Host {

	/**
	 * A new host each time, with an empty record store in memory, running a new PinguMIDlet.
	 */
	static PinguMIDlet start() {
		System.setProperty("java.awt.headless", "true");
		Logger.removeAllAppenders();
		Headless.main(new String[] {"--appclassloader", "system", "ys.pingu.PinguMIDlet"});
		return (PinguMIDlet) MIDletBridge.getCurrentMIDlet();
	}

	/**
	 * The next start of the MIDlet in the same host, which keeps its record store.
	 */
	static PinguMIDlet restart() {
		((Common) MIDletBridge.getMicroEmulator()).initMIDlet(true);
		return (PinguMIDlet) MIDletBridge.getCurrentMIDlet();
	}

	/**
	 * Display.setCurrent takes effect on the host's event thread, so this waits for it, bounded.
	 */
	static Displayable shown(PinguMIDlet m, Class type) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		Displayable d = Display.getDisplay(m).getCurrent();
		while (!type.isInstance(d) && System.currentTimeMillis() < end) {
			Thread.sleep(5);
			d = Display.getDisplay(m).getCurrent();
		}
		if (!type.isInstance(d)) {
			throw new AssertionError("expected " + type.getName() + " but " + d + " is shown");
		}
		return d;
	}

	/**
	 * Starts the MIDlet and skips the splash with a key.
	 */
	static PinguMenu menu(PinguMIDlet m) throws InterruptedException {
		((PinguSplash) shown(m, PinguSplash.class)).keyPressed(0);
		return (PinguMenu) shown(m, PinguMenu.class);
	}

	static void select(PinguMenu menu, String entry) {
		for (int i = 0; i < menu.size(); i++) {
			if (menu.getString(i).equals(entry)) {
				menu.setSelectedIndex(i, true);
				menu.commandAction(List.SELECT_COMMAND, menu);
				return;
			}
		}
		throw new AssertionError("no menu entry " + entry);
	}

	/**
	 * Shows the canvas from the menu and stops its animation thread, so that only tick() below
	 * moves the game.
	 */
	static PinguCanvas game(PinguMIDlet m, PinguMenu menu, String entry) throws Exception {
		select(menu, entry);
		PinguCanvas c = (PinguCanvas) shown(m, PinguCanvas.class);
		halt(c);
		return c;
	}

	static void halt(PinguCanvas c) throws Exception {
		Thread t = (Thread) field(c, "animationThread");
		c.stop();
		if (t != null) {
			t.join(5000);
		}
	}

	static void tick(PinguCanvas c) throws Exception {
		Method tick = PinguCanvas.class.getDeclaredMethod("tick");
		tick.setAccessible(true);
		tick.invoke(c);
	}

	static void tickUntil(PinguCanvas c, int state) throws Exception {
		for (int i = 0; i < 5000 && PinguCanvas.GAMESTATE != state; i++) {
			tick(c);
		}
		if (PinguCanvas.GAMESTATE != state) {
			throw new AssertionError("state " + state + " not reached");
		}
	}

	/**
	 * Plays one round from the waiting yeti: a key starts the dance, and the hit comes after
	 * hitTicks ticks of the fall (9 lands it in the window, -1 means no hit). Returns the round's
	 * score once the landing has been scored.
	 */
	static int round(PinguCanvas c, int hitTicks) throws Exception {
		c.keyReleased(0);
		tickUntil(c, PinguCanvas.STATE_PITCH);
		if (hitTicks >= 0) {
			for (int i = 0; i < hitTicks; i++) {
				tick(c);
			}
			c.keyReleased(0);
		}
		tickUntil(c, PinguCanvas.STATE_SCOREACCEPT);
		tick(c);
		return PinguCanvas.SCORE;
	}

	static Object field(Object o, String name) throws Exception {
		Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(o);
	}
}
