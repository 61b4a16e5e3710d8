/*
 * Runs the game's screens: a splash, a menu, score, instructions and about forms, a name-entry
 * text box and a wait screen that saves a score. Each screen and command is built on first use by
 * a get_ method and cached in a field, so commandAction can match the incoming Displayable and
 * Command by identity against those fields. Control goes from splash to menu, and from the menu to
 * an info form or a new game on a MyCanvas run by its own thread. After a game the canvas shows
 * the text box; OK stores the name and shows the wait screen, whose task adds mc.score to the
 * "jumper" score store and then rebuilds the score form.
 */
import game.Score;

import java.io.IOException;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;

import org.netbeans.microedition.lcdui.SplashScreen;
import org.netbeans.microedition.lcdui.WaitScreen;
import org.netbeans.microedition.lcdui.laf.UserColorSchema;
import org.netbeans.microedition.util.Executable;
import org.netbeans.microedition.util.SimpleCancellableTask;

public class GameMidlet extends MIDlet implements CommandListener {

    /**
     * Assigned only in startGame; the rest of the class goes through getDisplay() instead.
     */
    Display display;
    /**
     * Canvas of the most recent game, replaced on each new game; saveScore reads its score and
     * destroyApp stops its loop, so both need a game to have been started.
     */
    MyCanvas mc;
    Thread mcThread;
    String version = "0.2.6b";
    /**
     * Filled from the text box when OK is pressed and read later by the save task; empty until the
     * first save.
     */
    String playerName = "";

    private SplashScreen splashScreen;
    private List menu;
    private Form about;
    private StringItem stringItem1;
    private Command backCommand1;
    private Font font1;
    private org.netbeans.microedition.lcdui.WaitScreen scoreProcess;
    private SimpleCancellableTask simpleCancellableTask1;
    private Command screenCommand1;
    private Form instructions;
    private Command screenCommand2;
    private Command backCommand2;
    private StringItem stringItem2;
    private Command screenCommand3;
    private Form score;
    private Command backCommand3;
    private StringItem stringItem3;
    private TextBox saveScore;
    private Command okCommand1;
    private Command screenCommand4;
    private Command backCommand4;
    private Command backCommand5;

    /**
     * The splash is made current here rather than in startApp, which is empty, so a resume after
     * pauseApp does not reset the screen.
     */
    public GameMidlet() {
        initialize();
    }

    /**
     * Dispatches by screen and then by command, comparing references against the cached fields; a
     * pair that matches no branch is ignored.
     */
    public void commandAction(Command command, Displayable displayable) {
        if (displayable == splashScreen) {
            if (command == splashScreen.DISMISS_COMMAND) {
                getDisplay().setCurrent(get_menu());
            }
        } else if (displayable == about) {
            if (command == backCommand1) {
                getDisplay().setCurrent(get_menu());
            }
        } else if (displayable == menu) {
            if (command == menu.SELECT_COMMAND) {
                // The cases follow the order of the five items in get_menu's array, so reordering
                // the items means reordering these cases.
                switch (get_menu().getSelectedIndex()) {
                    case 0: //nova hra
                        startGame();
                        break;
                    case 1: //score
                        getDisplay().setCurrent(get_score());
                        break;
                    case 2: //instructions
                        getDisplay().setCurrent(get_instructions());
                        break;
                    case 3: //about
                        getDisplay().setCurrent(get_about());
                        break;
                    case 4: //exit
                        exitMIDlet();
                        break;
                }
            }
        } else if (displayable == instructions) {
            if (command == backCommand2) {
                getDisplay().setCurrent(get_menu());
            }
        } else if (displayable == score) {
            if (command == backCommand3) {
                getDisplay().setCurrent(get_menu());
            }
        } else if (displayable == saveScore) {
            if (command == okCommand1) {
                // The name is read before the wait screen is shown, because the wait screen's task
                // reads playerName when it runs.
                playerName = saveScore.getString();
                getDisplay().setCurrent(get_scoreProcess());
            } else if (command == backCommand5) {
                getDisplay().setCurrent(get_menu());
            }
        } else if (displayable == scoreProcess) {
            // On failure the cached text box is shown again with its text kept, so the user can
            // retry the save.
            if (command == scoreProcess.FAILURE_COMMAND) {
                getDisplay().setCurrent(get_saveScore());
            } else if (command == scoreProcess.SUCCESS_COMMAND) {
                // get_score caches its form and its StringItem, so both are dropped to have the
                // newly saved score read.
                score = null;
                stringItem3 = null;
                getDisplay().setCurrent(get_score());
            }
        }
    }

    private void initialize() {
        getDisplay().setCurrent(get_splashScreen());
    }

    public Display getDisplay() {
        return Display.getDisplay(this);
    }

    /**
     * Clears the screen, stops the game loop through destroyApp and then tells the platform the
     * MIDlet is done.
     */
    public void exitMIDlet() {
        getDisplay().setCurrent(null);
        destroyApp(true);
        notifyDestroyed();
    }

    /**
     * Builds a full-screen splash with the logo centred on the background; if the image fails to
     * load, the stack trace is printed and the splash is shown without it.
     */
    public SplashScreen get_splashScreen() {
        if (splashScreen == null) {
            splashScreen = new SplashScreen(getDisplay());
            splashScreen.setCommandListener(this);
            splashScreen.setFullScreenMode(true);
            UserColorSchema schema = new UserColorSchema();
            try {
                schema.setBackgroundImage(Image.createImage("/img/logo.png"));
            } catch (IOException e) {
                e.printStackTrace();
            }
            schema.setBackgroundImageAnchorPoint(Graphics.HCENTER |
                    Graphics.VCENTER);
            schema.setColor(0, 0);
            splashScreen.setColorSchema(schema);
        }
        return splashScreen;
    }

    public List get_menu() {
        if (menu == null) {
            // IMPLICIT list, so choosing an item fires SELECT_COMMAND, which commandAction
            // handles; five items, none with an icon.
            menu = new List(null, List.IMPLICIT, new String[] {"nová hra", "skóre", "ovládání", "o hře", "konec"}, new Image[] {null, null, null, null, null});
            menu.setCommandListener(this);
            // Preselects the first item, the one case 0 in commandAction starts a game with.
            menu.setSelectedFlags(new boolean[] {true, false, false, false, false});
        }
        return menu;
    }

    public Form get_about() {
        if (about == null) {
            about = new Form(null, new Item[] {get_stringItem1()});
            about.addCommand(get_backCommand1());
            about.setCommandListener(this);
        }
        return about;
    }

    public StringItem get_stringItem1() {
        if (stringItem1 == null) {
            stringItem1 = new StringItem("O hře", "\nJumper "+version+"\n\n(c) 2007 Petr Svoboda\nhttp://jumper-author.example\n\nNot tested on animals.");
        }
        return stringItem1;
    }

    public Command get_backCommand1() {
        if (backCommand1 == null) {
            backCommand1 = new Command("Back", Command.BACK, 1);
        }
        return backCommand1;
    }

    public Font get_font1() {
        if (font1 == null) {
            font1 = Font.getDefaultFont();
        }
        return font1;
    }

    public Form get_instructions() {
        if (instructions == null) {
            instructions = new Form(null, new Item[]{get_stringItem2()});
            instructions.addCommand(get_backCommand2());
            instructions.setCommandListener(this);
        }
        return instructions;
    }

    public Command get_backCommand2() {
        if (backCommand2 == null) {
            backCommand2 = new Command("Back", Command.BACK, 1);
        }
        return backCommand2;
    }

    public StringItem get_stringItem2() {
        if (stringItem2 == null) {
            stringItem2 = new StringItem("ovládání", "\n8 - nízký skok\n2 - vysoký skok\n# - pauza \n0 - návrat do menu");
        }
        return stringItem2;
    }

    /**
     * Built once from stringItem3; after a successful save both are nulled so this builds them
     * again from the store.
     */
    public Form get_score() {
        if (score == null) {
            score = new Form(null, new Item[]{get_stringItem3()});
            score.addCommand(get_backCommand3());
            score.setCommandListener(this);
        }
        return score;
    }

    public Command get_backCommand3() {
        if (backCommand3 == null) {
            backCommand3 = new Command("Back", Command.BACK, 1);
        }
        return backCommand3;
    }

    public StringItem get_stringItem3() {
        if (stringItem3 == null) {
            // Reads the score store only when the item is built, so the text is a snapshot until
            // the item is dropped and rebuilt.
            Score score = new Score("jumper");
            String scoreText = score.getScores();
            stringItem3 = new StringItem(
                    "Skóre",
                    "\n"+scoreText
            );
        }
        return stringItem3;
    }



    public TextBox get_saveScore() {
        if (saveScore == null) {
            // Text box prefilled with "player", holding at most 15 characters of any kind.
            saveScore = new TextBox(
                    "Uložení skóre",
                    "player",
                    15,
                    TextField.ANY
            );
            saveScore.addCommand(get_okCommand1());
            saveScore.addCommand(get_backCommand5());
            saveScore.setCommandListener(this);
        }
        return saveScore;
    }

    public Command get_okCommand1() {
        if (okCommand1 == null) {
            okCommand1 = new Command("Ok", Command.OK, 1);
        }
        return okCommand1;
    }

    public Command get_screenCommand1() {
        if (screenCommand1 == null) {
            screenCommand1 = new Command("Screen", Command.SCREEN, 1);
        }
        return screenCommand1;
    }

    public Command get_screenCommand2() {
        if (screenCommand2 == null) {
            screenCommand2 = new Command("Screen", Command.SCREEN, 1);
        }
        return screenCommand2;
    }

    public Command get_screenCommand3() {
        if (screenCommand3 == null) {
            screenCommand3 = new Command("Screen", Command.SCREEN, 1);
        }
        return screenCommand3;
    }

    public Command get_screenCommand4() {
        if (screenCommand4 == null) {
            screenCommand4 = new Command("Menu", Command.SCREEN, 1);
        }
        return screenCommand4;
    }

    public Command get_backCommand4() {
        if (backCommand4 == null) {
            backCommand4 = new Command("Back", Command.BACK, 1);
        }
        return backCommand4;
    }

    /**
     * Labelled as a menu command but typed BACK; commandAction uses it to leave the text box for
     * the menu without saving.
     */
    public Command get_backCommand5() {
        if (backCommand5 == null) {
            backCommand5 = new Command("Menu", Command.BACK, 1);
        }
        return backCommand5;
    }

    /**
     * The wait screen runs the cancellable task and then delivers SUCCESS_COMMAND or
     * FAILURE_COMMAND to commandAction, depending on whether the task threw.
     */
    public WaitScreen get_scoreProcess() {
        if (scoreProcess == null) {
            scoreProcess = new WaitScreen(getDisplay());
            scoreProcess.setCommandListener(this);
            scoreProcess.setText("Probíhá ukládání skóre...");
            scoreProcess.setTask(get_simpleCancellableTask1());
        }
        return scoreProcess;
    }

    public SimpleCancellableTask get_simpleCancellableTask1() {
        if (simpleCancellableTask1 == null) {
            simpleCancellableTask1 = new SimpleCancellableTask();
            // Any exception thrown by saveScore passes out of execute, which is what makes the
            // wait screen report failure.
            simpleCancellableTask1.setExecutable(new Executable() {
                public void execute() throws Exception{
                    saveScore();
                }
            });
        }
        return simpleCancellableTask1;
    }

    public void startApp() {
    }



    public void pauseApp() {
    }

    /**
     * Setting stop ends the canvas's run loop after its current frame; mc is null if no game was
     * ever started.
     */
    public void destroyApp(boolean unconditional) {
        if (mc != null) {
            mc.stop = true;
        }
    }

    /**
     * A new canvas is made for each game, so level, score and lives start again; the thread starts
     * only after the canvas is current and in full-screen mode.
     */
    private void startGame() {
        display = Display.getDisplay(this);
        mc = new MyCanvas(this);
        mcThread = new Thread(mc);
        mc.repaint();
        display.setCurrent(mc);
        mc.setFullScreenMode(true);
        mcThread.start();
    }

    /**
     * Runs on the wait screen's task thread and stores the last game's score under the name
     * entered in the text box.
     */
    private void saveScore() {
        Score score = new Score("jumper");
        score.addScore(mc.score, playerName);

    }

}
