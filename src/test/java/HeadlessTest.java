import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import static org.junit.Assert.fail;

/**
 * Starts GameMidlet in MicroEmulator's headless host, as a phone runs it, and drives it with keys
 * and commands through the host's display. The host is started once a JVM (one a test class, as
 * the build forks a JVM for each), since a second one in the same JVM mixes up their displays.
 */
public abstract class HeadlessTest {

    static GameMidlet midlet;
    static DisplayAccess display;

    @BeforeClass
    public static void startMidlet() {
        // The MIDlet has to come from the system class loader, or the cast below fails on a class
        // loaded twice.
        Headless.main(new String[] {"--appclassloader", "system", "GameMidlet"});
        midlet = (GameMidlet) MIDletBridge.getCurrentMIDlet();
        display = MIDletBridge.getMIDletAccess(midlet).getDisplayAccess();
        // Tests begin only once a screen is current.
        waitFor("a first screen", () -> display.getCurrent() != null);
    }

    @AfterClass
    public static void stopGameLoop() {
        // The MIDlet is ended so that its game loop does not keep running after the class's tests.
        midlet.destroyApp(true);
    }

    static void waitFor(String what, BooleanSupplier condition) {
        // Each wait gives up after 15 s; fail() throws, which ends the loop.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                // Sleeping rather than spinning leaves the CPU to the game and UI threads.
                Thread.sleep(1);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    static void showing(Displayable screen) {
        waitFor(screen + " instead of " + display.getCurrent(), () -> display.getCurrent() == screen);
    }

    /** Waits for a screen of this type; the MIDlet builds its screens on the UI thread. */
    static Displayable showing(Class type) {
        waitFor(type.getName(), () -> type.isInstance(display.getCurrent()));
        return display.getCurrent();
    }

    /** Any key dismisses the splash screen. */
    static void toMenu() {
        // Any key would do here.
        display.keyPressed('1');
        showing(List.class);
    }

    static void select(int entry) {
        List menu = midlet.get_menu();
        // This sets the entry and then sends the implicit select command, as the phone's select
        // key does.
        menu.setSelectedIndex(entry, true);
        display.commandAction(List.SELECT_COMMAND, menu);
    }

    /** Holds the key for a few frames, as the game loop reads it only while it is held. */
    static void press(int keyCode) {
        display.keyPressed(keyCode);
        try {
            Thread.sleep(120);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        display.keyReleased(keyCode);
    }

    /** "nová hra" from the menu; the game canvas with its level banner. */
    static MyCanvas newGame() {
        select(0);
        // mc can be null until the game screen is built, and it must also be the current screen.
        waitFor("the game canvas", () -> midlet.mc != null && display.getCurrent() == midlet.mc);
        return midlet.mc;
    }

    /** New game from the menu, past the level banner. */
    static MyCanvas startGame() {
        toMenu();
        MyCanvas mc = newGame();
        // KEY_NUM5 dismisses the level banner, which clears gameInfo.
        press(MyCanvas.KEY_NUM5);
        waitFor("the run to start", () -> !mc.gameInfo);
        return mc;
    }

    /** Jumps high over the obstacle at index i, a few frames before the player reaches it. */
    static void jumpOver(MyCanvas mc, int i) {
        // Fires as soon as the gap is 16 px or less, at once if the player is already past it.
        waitFor("obstacle " + i, () -> mc.jumps[i].x - mc.player.x <= 16);
        display.keyPressed(MyCanvas.KEY_NUM2);
        // Pressed and released at once, unlike press().
        display.keyReleased(MyCanvas.KEY_NUM2);
    }

}
