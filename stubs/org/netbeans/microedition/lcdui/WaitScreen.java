package org.netbeans.microedition.lcdui;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;

import org.netbeans.microedition.util.SimpleCancellableTask;

/**
 * Stand-in for the NetBeans MIDP components library (not served by any registry): only what
 * GameMidlet calls. Each time it is shown it runs its task off the UI thread, then hands
 * SUCCESS_COMMAND, or FAILURE_COMMAND when the task threw, to the command listener.
 */
public class WaitScreen extends Canvas {

    public static final Command SUCCESS_COMMAND = new Command("Success", Command.OK, 0);
    public static final Command FAILURE_COMMAND = new Command("Failure", Command.BACK, 0);

    private Display display;
    private String text;
    private SimpleCancellableTask task;
    private CommandListener listener;

    public WaitScreen(Display _display) {
        display = _display;
    }

    public void setText(String _text) {
        text = _text;
    }

    public void setTask(SimpleCancellableTask _task) {
        task = _task;
    }

    public void setCommandListener(CommandListener l) {
        super.setCommandListener(l);
        listener = l;
    }

    protected void paint(Graphics g) {
        g.setColor(255, 255, 255);
        g.fillRect(0, 0, getWidth(), getHeight());
        g.setColor(0, 0, 0);
        g.drawString(text, getWidth()/2, getHeight()/2, Graphics.HCENTER | Graphics.BASELINE);
    }

    protected void showNotify() {
        new Thread() {
            public void run() {
                task.run();
                // The listener is called on the UI thread, as for any other command.
                display.callSerially(new Runnable() {
                    public void run() {
                        listener.commandAction(task.hasFailed() ? FAILURE_COMMAND : SUCCESS_COMMAND,
                                WaitScreen.this);
                    }
                });
            }
        }.start();
    }

}
