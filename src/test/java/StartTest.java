/*
 * Walks the menu. Entries 1 to 3 each open their screen, and its back command returns to the menu.
 * A game is opened and left, then entry 4 ends the MIDlet, and its game loop thread must stop
 * within two seconds.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Form;

import org.junit.Test;
import org.microemu.MIDletBridge;
import org.netbeans.microedition.lcdui.SplashScreen;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class StartTest extends HeadlessTest {

    @Test
    public void splashLeadsToTheMenuWhoseEntriesOpenTheirScreensAndExitEndsAll() throws InterruptedException {
        assertTrue(display.getCurrent() instanceof SplashScreen);
        toMenu();
        Form[] screens = {midlet.get_score(), midlet.get_instructions(), midlet.get_about()};
        Command[] backs = {midlet.get_backCommand3(), midlet.get_backCommand2(), midlet.get_backCommand1()};
        for (int i = 0; i < screens.length; i++) {
            select(i+1);
            showing(screens[i]);
            display.commandAction(backs[i], screens[i]);
            showing(midlet.get_menu());
        }

        MyCanvas mc = newGame();
        // Kept here so the test can check that this thread finishes after the exit.
        Thread loop = midlet.mcThread;
        display.commandAction(mc.backCmd, mc);
        showing(midlet.get_menu());
        select(4);
        waitFor("the MIDlet to end", () -> MIDletBridge.getCurrentMIDlet() != midlet);
        loop.join(2000);
        assertFalse(loop.isAlive());
    }

}
