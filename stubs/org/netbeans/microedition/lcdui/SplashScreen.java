package org.netbeans.microedition.lcdui;

import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;

import org.netbeans.microedition.lcdui.laf.UserColorSchema;

/**
 * Stand-in for the NetBeans MIDP components library (not served by any registry): only what
 * GameMidlet calls. Shows the colour schema; any key, or a few seconds, hands DISMISS_COMMAND to
 * the command listener.
 */
public class SplashScreen extends Canvas {

    public static final Command DISMISS_COMMAND = new Command("Dismiss", Command.OK, 0);

    private UserColorSchema schema;
    private CommandListener listener;
    private Timer timer;

    public SplashScreen(Display display) {
    }

    public void setColorSchema(UserColorSchema _schema) {
        schema = _schema;
    }

    public void setCommandListener(CommandListener l) {
        super.setCommandListener(l);
        listener = l;
    }

    protected void paint(Graphics g) {
        schema.paintBackground(g, getWidth(), getHeight());
    }

    protected void keyPressed(int keyCode) {
        dismiss();
    }

    protected void showNotify() {
        timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                dismiss();
            }
        }, 3000);
    }

    protected void hideNotify() {
        timer.cancel();
    }

    private void dismiss() {
        if (isShown() && listener != null) {
            listener.commandAction(DISMISS_COMMAND, this);
        }
    }

}
