/*
 * Form that shows a finished total and asks for a name. Any command stores the score with the
 * typed name through PinguScores.setScore and then hands control back to the parent.
 */
package ys.pingu;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;

class PinguEnterHigh extends Form implements CommandListener {

    private final PinguMIDlet parent;
    private final Command saveCommand;

    private TextField name;
    private int hscore;

    PinguEnterHigh(PinguMIDlet parent, int hscore) {
        super("Enter your name");
        this.parent = parent;

        this.hscore = hscore;
        // Scores are kept in tenths, so 123 is shown as " 12.3".
        append(new StringItem("Your score", " " + (hscore / 10) + "." + (hscore % 10)));
        name = new TextField("Your name", null, 30, TextField.ANY);
        append(name);

        saveCommand = new Command("Save", Command.BACK, 1);
        addCommand(saveCommand);
        setCommandListener(this);
    }

    /**
     * Reacts to any command, not only Save; an empty name field is stored as whatever getString
     * returns.
     */
    public void commandAction(Command c, Displayable d) {
        PinguScores.setScore(hscore, name.getString());
        parent.pinguEnterHighFinished();
    }
}
