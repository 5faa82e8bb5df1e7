/*
 * Scrollable high-score list. paint redraws all stored entries into a tall offscreen image, then
 * copies it onto the canvas shifted by updown. The up and down keys move that offset in steps of
 * 10 pixels and repaint. Back returns to the parent.
 */
package ys.pingu;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

class PinguHigh extends Canvas implements CommandListener {

    private final PinguMIDlet parent;
    private final Command backCommand;

    // Fields
    private final Font fNorm = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    private final Font fBold = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
    private final int spacingPara = 7;
    private final int spacing = 3;
    private final int fHNorm = fNorm.getHeight();
    private final int fHBold = fBold.getHeight();
    private Image currentFrame;
    private Graphics gc;
    /**
     * Vertical offset of the score image: 0 at the top, negative when scrolled down.
     */
    private int updown;
    private int imageWidth;
    private int imageHeight;
    private int offsetY = 0;

    PinguHigh(PinguMIDlet parent) {
        this.parent = parent;
        updown = 0;
        imageWidth = getWidth();
        // Leaves room for every slot: a bold name line, a small gap, a plain score line, then a
        // paragraph gap.
        imageHeight = PinguScores.NUM_RECORDS * (fHBold + fHNorm + spacingPara + spacing);
        currentFrame = Image.createImage(imageWidth, imageHeight);
        gc = currentFrame.getGraphics();
        backCommand = new Command("Back", Command.BACK, 1);
        addCommand(backCommand);
        setCommandListener(this);
    }

    public void init() {
        updown = 0;
    }

    private void drawScore(int index, int value) {
        // The score is in tenths, so 57 becomes " 5.7 ".
        String sV = " " + (value / 10) + "." + (value % 10) + " ";

        gc.setFont(fBold);
        gc.drawString(PinguScores.getScoreName(index), imageWidth / 2, offsetY, Graphics.HCENTER | Graphics.TOP);
        offsetY += (fHBold + spacing);

        gc.setFont(fNorm);
        gc.drawString(sV, imageWidth / 2, offsetY, Graphics.HCENTER | Graphics.TOP);
        offsetY += (fHNorm + spacingPara);
    }

    private void updateScores() {
        gc.setColor(0xffffff);
        gc.fillRect(0, 0, imageWidth, imageHeight);
        gc.setColor(0x000000);

        // Reset so that each redraw starts at the top of the image.
        offsetY = 0;

        for (int i = 0; i < PinguScores.NUM_RECORDS; i++) {
            int s = PinguScores.getScore(i);
            // Only scores of 0 and up are drawn. Empty slots hold -1 and sit after the filled ones,
            // so no gaps appear.
            if (s >= 0) {
                drawScore(i, s);
            }
        }
    }

    protected void paint(Graphics g) {
        // Scores are re-read on every paint, so newly saved entries appear without rebuilding this
        // screen.
        updateScores();
        g.setColor(0xffffff);
        g.fillRect(0, 0, getWidth(), getHeight());
        g.setColor(0x000000);
        if (currentFrame != null) {
            g.drawImage(currentFrame, 0, updown, Graphics.LEFT | Graphics.TOP);
        }
    }

    public void commandAction(Command c, Displayable d) {
        parent.pinguHighBack();
    }

    protected void keyPressed(int keyCode) {

        if (getGameAction(keyCode) == Canvas.DOWN) {
            // dy is how much taller the image is than the screen. Example: image 200 and screen
            // 160 give dy 40, and updown goes 0, -10, … -40, then stops. With dy 35 it also ends
            // at -40, since -30 is still above -35.
            int dy = imageHeight - getHeight();
            if (dy > 0) {
                if (updown > (dy * -1)) {
                    updown -= 10;
                }
            }
            repaint();
        }

        if (getGameAction(keyCode) == Canvas.UP) {
            // Scrolling up stops at offset 0.
            if (updown < 0) {
                updown += 10;
            }
            repaint();
        }
    }
}
