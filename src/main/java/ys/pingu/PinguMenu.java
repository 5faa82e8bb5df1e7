/*
 * Implicit main-menu list whose selections call methods on the parent. A "Continue" entry is
 * inserted at the top while a game is active. commandAction adds one to the selected index when
 * that entry is absent, so each switch case always means the same action. Quit calls
 * pinguMenuQuit.
 */
package ys.pingu;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

class PinguMenu extends List implements CommandListener {

    private PinguMIDlet parent;
    private Command exitCommand;
    /**
     * Tracks whether "Continue" is in the list, so it is inserted or deleted at most once.
     */
    private boolean gameActive = false;

    PinguMenu(PinguMIDlet parent) {
        super("Main menu", List.IMPLICIT);
        this.parent = parent;
        
	append("New game", null);
        append("Highscores", null);
        append("Help", null);
        append("About", null);
	
        exitCommand = new Command("Quit", Command.EXIT, 1);
        addCommand(exitCommand);
        setCommandListener(this);
    }

    void setGameActive(boolean active) {
        // Calls that repeat the current state change nothing.
        if (active && !gameActive) {
            gameActive = true;
            insert(0, "Continue", null);
        }
        else if (!active && gameActive) {
            gameActive = false;
            delete(0);
        }
    }

    public void commandAction(Command c, Displayable d) {
        if (c == List.SELECT_COMMAND) {
            int index = getSelectedIndex();
            if (index != -1) {
                // Without the "Continue" entry the list starts at "New game"
                if (!gameActive) {
                    ++index;
                }
                // The cases are: 0 Continue, 1 New game, 2 Highscores, 3 help page 0, 4 About as
                // help page 1. Example: with no game active, picking list index 1 ("Highscores")
                // becomes case 2.
                switch (index) {
                    case 0:
                        parent.pinguMenuContinue();
                        break;
                    case 1:
                        parent.pinguMenuNewGame();
                        break;
                    case 2:
                        parent.pinguMenuHigh();
                        break;
                    case 3:
                        parent.pinguMenuHelp(0);
                        break;
                    case 4:
                        parent.pinguMenuHelp(1);
                    default:
                        break;
                }
            }
        }
        else if (c == exitCommand) {
            parent.pinguMenuQuit();
        }
    }
}
