/*
 * Form that shows one titled block of text with a Back command; any command on it calls the
 * parent's pinguHelpBack.
 */
package ys.pingu;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

class PinguHelp extends Form implements CommandListener {

    private final PinguMIDlet parent;
    private final Command backCommand;

    PinguHelp(PinguMIDlet parent, String name, String text) {
        super(name);
        this.parent = parent;

        // A null label makes only the text appear.
        append(new StringItem(null, text));
        backCommand = new Command("Back", Command.BACK, 1);
        addCommand(backCommand);
        setCommandListener(this);
    }

    public void commandAction(Command c, Displayable d) {
        parent.pinguHelpBack();
    }
}
