/*
 * Checks the score screen through the menu. With an empty store it shows only a newline. After
 * each one-life game ends, pressing 0 opens a name box. Confirming it saves the score and shows
 * the list again, highest first.
 */
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextBox;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class SaveScoreTest extends HeadlessTest {

    @Test
    public void savedScoresShowHighestFirstOnTheFormAfterTheSave() {
        toMenu();
        select(1);
        assertEquals("\n", scoresOn(showing(Form.class)));
        display.commandAction(midlet.get_backCommand3(), display.getCurrent());

        assertEquals("\nann - 10\n", saveAfterGame(10, "ann"));
        display.commandAction(midlet.get_backCommand3(), display.getCurrent());
        // Bob's 40 is listed before ann's 10 because Score orders records by score.
        assertEquals("\nbob - 40\nann - 10\n", saveAfterGame(40, "bob"));
    }

    /** Plays a one-life game to its end, then saves the score under the name. */
    private static String saveAfterGame(int score, String name) {
        showing(midlet.get_menu());
        MyCanvas mc = newGame();
        // With a single life, the first crash after the run starts ends the game.
        mc.player.lives = 1;
        press(MyCanvas.KEY_NUM5);
        waitFor("the end of the game", () -> mc.gameFinished);
        // Set after the end, so the saved value is exactly this number.
        mc.score = score;

        display.keyPressed(MyCanvas.KEY_NUM0);
        TextBox nameBox = (TextBox) showing(TextBox.class);
        nameBox.setString(name);
        display.commandAction(midlet.get_okCommand1(), nameBox);
        return scoresOn(showing(Form.class));
    }

    private static String scoresOn(Object form) {
        return ((StringItem) ((Form) form).get(0)).getText();
    }

}
