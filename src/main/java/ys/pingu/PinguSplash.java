/*
 * Shows a splash screen, with the image on the first paint and a text screen on the next. It hands
 * control back to the MIDlet after about six seconds or at the first key press, whichever comes
 * first. Each paint also tells the MIDlet it has been drawn, which starts its background setup.
 */
package ys.pingu;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

class PinguSplash extends Canvas implements Runnable {
	private final PinguMIDlet parent;
	private Image img;
	/**
	 * Set under the lock so splashScreenDone is called only once, whether the timer thread or a
	 * key press gets there first.
	 */
	private volatile boolean dismissed = false;

	PinguSplash(PinguMIDlet p) {
		parent = p;
		img = PinguMIDlet.loadImage("/splash.png");
		(new Thread(this)).start();
	}

	public void run() {
		
		// Nothing notifies this monitor, so the wait just times out after 2000 ms; wait releases
		// the lock, so a key press can still dismiss meanwhile.
		synchronized(this) {
			try {
				this.wait(2000);
			} catch (InterruptedException e) { }
		}
		
		// This second paint finds img cleared and draws the text screen instead.
		repaint();
		
		synchronized(this) {
			try {
				this.wait(4000);
			} catch (InterruptedException e) { }
		}
		
		dismiss();
	}
	
	public void keyPressed(int keyCode) {
		dismiss();
	}
	
	private synchronized void dismiss() {
		if (!dismissed) {
			dismissed = true;
			parent.splashScreenDone();
		}
	}

	public void paint(Graphics g) {
		int width = getWidth();
		int height = getHeight();

		g.setColor(0);
		g.fillRect( 0, 0, width, height );

		if (img != null) {
			g.drawImage(img, width/2, height/2, Graphics.HCENTER | Graphics.VCENTER);
			// Clearing the image limits it to the first paint.
			img = null;
		} else {
			g.setColor(0xffffff);
			Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
			g.setFont(font);
			// Text rows step by a seventh of the height: with height 140 they sit at y=2, 20, 40
			// and so on up to 120.
			g.drawString("",
					width/2, 2, Graphics.HCENTER | Graphics.TOP);
			g.drawString("",
					width/2, height/7*1, Graphics.HCENTER | Graphics.TOP);

			g.drawString("www.splashgames.example",
					width/2, height/7*2, Graphics.HCENTER | Graphics.TOP);

			g.drawString("",
					width/2, height/7*3, Graphics.HCENTER | Graphics.TOP);
			g.drawString("",
					width/2, height/7*4, Graphics.HCENTER | Graphics.TOP);
			g.drawString("",
					width/2, height/7*5, Graphics.HCENTER | Graphics.TOP);
			g.drawString("",
					width/2, height/7*6, Graphics.HCENTER | Graphics.TOP);
		}

		// Called on every paint; the MIDlet's init guard keeps the repeated calls from building
		// its screens twice.
		parent.splashScreenPainted();
	}
}
