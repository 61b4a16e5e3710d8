/*
 * Runs the game itself: a side-scrolling runner in which the player jumps over or falls into
 * obstacles scrolled in from the right. The constructor loads the sprites, gives the player 15
 * lives and calls createGame to lay out level 0; createGame is called again to retry a level or to
 * start the next one. run, on the thread GameMidlet starts, paces frames of about 29 ms that walk
 * the player, scroll jumps and background, apply gravity and request a repaint, while paint draws
 * the frame and also drives the death and retry state. The key handlers set lastKey, the jump
 * values and the pause flag, which both threads read, and the flags gameInfo, gamePaused,
 * gameFinished and player.dead choose what a frame does.
 */
import game.Background;
import game.BackgroundImage;
import game.Blood;
import game.Jump;
import game.Level;
import game.Player;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * MyCanvas - Main game canvas and logic.
 */
public class MyCanvas extends Canvas implements Runnable, CommandListener {

    /**
     * Set by GameMidlet.destroyApp; run checks it once per frame.
     */
    public boolean stop = false;
    final int FPS = 34;
    int width;
    int height;
    /**
     * Code of the key held down, cleared on release and by finishLevel; run and paint poll it for
     * key 5.
     */
    int lastKey;
    /**
     * Height in pixels of the green ground strip; sprites are placed at height-platformY minus
     * their own height so they stand on it.
     */
    int platformY = 10;
    boolean gameRunning = false;
    /**
     * Spacing values handed to Level and Background as static settings before each level is built.
     */
    int jumpSpace = 71;
    int bgSpace = 71;
    int level = 0;
    /**
     * Index of the first jump not yet scrolled off the left edge; every entry before it has been
     * set to null.
     */
    int currentJump = 0;
    int currentBg = 0;
    /**
     * Index of the last jump the player hit, used by paint to place the player after a death.
     */
    int collidingJump = 0;
    /**
     * Grows by one per dead frame up to 5 and is added to x each time, so a death not caused by a
     * wall moves the player 1+2+3+4+5 = 15 px.
     */
    int driftX = 0;
    int score = 0;
    boolean gameFinished = false;
    boolean gameInfo = true;
    boolean gamePaused = false;
    String gameFinishedString = "";
    /**
     * Text of the key shown in the message prompt; showMessage turns the int key into this string.
     */
    String keyToPress = "0";
    String info = null;

    Command menuCmd;
    Command resumeCmd;
    Command backCmd;

    GameMidlet mid;

    Image jumpsImg;
    Image playerImg;
    Image runningImg;
    Image deadImg;
    Image bgImg;

    Sprite playerSpr;
    Sprite runningSpr;
    Sprite deadSpr;
    Sprite bgSpr;

    BackgroundImage bgImages[];
    Jump jumps[];

    int [][] background;

    Blood[] blood;

    Player player;

    public MyCanvas(GameMidlet mid) {
        try {
            jumpsImg = Image.createImage("/img/jumps-sprite.png");
            playerImg = Image.createImage("/img/player-sprite.png");
            runningImg = Image.createImage("/img/running-sprite.png");
            deadImg = Image.createImage("/img/dead-sprite.png");
            bgImg = Image.createImage("/img/background-sprite.png");
            playerSpr = new Sprite(playerImg, 15, 22);
            runningSpr = new Sprite(runningImg, 15, 22);            
            deadSpr = new Sprite(deadImg, 21, 21);
            bgSpr = new Sprite(bgImg, 17, 57);
        } catch (IOException e) {
            //nechci vedet...
        }
        // The back command leaves the game for the menu and the resume command ends a pause, both
        // through commandAction.
        resumeCmd = new Command("pokra\u010dovat", Command.SCREEN, 3);
        backCmd = new Command("konec hry", Command.SCREEN, 3);
        addCommand(backCmd);
        addCommand(resumeCmd);
        setCommandListener(this);
        player = new Player(playerSpr);
        // Lives are set only here, not in createGame, so they carry across retries and levels.
        player.lives = 15;
        width = getWidth();
        height = getHeight();
        this.mid = mid;
        createGame();
    }

    /**
     * Resets the player, the jump and background sprites and the blood for the current level,
     * keeping score and lives; the level message is skipped when the game is already over.
     */
    protected void createGame() {
        if (!gameFinished) {
            showMessage("Level "+(level+1), 5);
        }
        player.setSprite(playerSpr);
        player.setFrame(0);
        player.x = 15;
        // Puts the player's feet on the ground line.
        player.y = (height-platformY-player.height);
        player.jump = false;
        player.jumpSpeed = 0;
        player.speed = 2;
        player.jumpHeight = 12;
        player.dead = false;
        player.fall = false;
        player.visible = true;

        currentJump = 0;
        currentBg = 0;
        collidingJump = 0;
        driftX = 0;

        // The static settings are assigned before createLevels and getJump are called for this
        // level.
        Level.jumpSpace = jumpSpace;
        Level.startX = width/2;
        Level.setSprite(new Sprite(jumpsImg, 12, 21));
        Level.createLevels();
        jumps = new Jump[Level.getCount(level)];

        for (int i = 0; i < jumps.length; i++) {
            jumps[i] = Level.getJump(level, i);
            jumps[i].setSprite(new Sprite(jumpsImg, 12, 21));
            // Each jump gets a fresh sprite, then its own type is applied again to that new
            // sprite.
            jumps[i].setType(jumps[i].getType());
            jumps[i].y = (height-platformY-jumps[i].height);
        } 

        Background.bgSpace = bgSpace;
        Background.startX = 10;
        // Each background row holds an x position in column 0 and a value passed to the
        // BackgroundImage constructor in column 1.
        background = Background.getLevel(level);
        bgImages = new BackgroundImage[Background.getCount(level)];
        for (int i = 0; i < bgImages.length; i++) {
            bgImages[i] = new BackgroundImage(
                    new Sprite(bgImg, 17, 57),
                    background[i][1]
            );
            bgImages[i].x = background[i][0];
            bgImages[i].y = (height-platformY-bgImages[i].height);
        }

        // The blood particles are rebuilt on every call, so a retry starts them afresh.
        Blood.setUp(3, (height-platformY-3));
        blood = new Blood[11];
        blood[0] = new Blood(10, 100);
        blood[1] = new Blood(5, 50);
        blood[2] = new Blood(1, 80);
        blood[3] = new Blood(12, 70);
        blood[4] = new Blood(4, 40);
        blood[5] = new Blood(11, 60);
        blood[6] = new Blood(15, 60);
        blood[7] = new Blood(20, 60);
        blood[8] = new Blood(11, 60);
        blood[9] = new Blood(10, 90);
        blood[10] = new Blood(12, 40);
    }

    /**
     * Besides drawing, this also handles the death state: the knock-back, the drift, and the retry
     * on key 5. It runs on the paint thread, not in run, and holds the canvas lock while it does.
     */
    protected synchronized void paint(Graphics g) {
        g.setColor(0, 0, 0);
        g.fillRect(0, 0, width, height);
        g.setColor(0, 128, 0);
        g.fillRect(0, height-platformY, width, height);

        // Starting at currentBg and currentJump skips the entries already set to null.
        for (int i = currentBg; i < bgImages.length; i++) {
            bgImages[i].draw(g);
        }

        for (int i = currentJump; i < jumps.length; i++) {
            jumps[i].draw(g);
        }

        player.draw(g);

        Font fontSmall = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        Font fontLarge = Font.getDefaultFont();

        g.setColor(180, 180, 180);
        g.setFont(fontSmall);
        g.drawString("Level: "+(level+1), 0, 0, Graphics.LEFT | Graphics.TOP);
        g.drawString("Skore: "+score, 0, 11, Graphics.LEFT | Graphics.TOP);
        g.drawString("\u017Divoty: " + player.lives, width, 0, Graphics.RIGHT | Graphics.TOP);

        g.setFont(fontLarge);
        // Only one centre message is drawn: pause wins over an info message, which wins over the
        // death prompt.
        if (gamePaused) {
            g.drawString("Pauza (#)", this.width/2, this.height/2, Graphics.HCENTER | Graphics.BOTTOM);
        } else if (this.gameInfo) {            
            g.drawString(info, this.width/2, this.height/2, Graphics.HCENTER | Graphics.BOTTOM);
            g.drawString("Stiskni kl\u00E1vesu "+keyToPress, this.width/2, this.height/2, Graphics.HCENTER | Graphics.TOP);
        } else if (player.dead && !gameFinished) {
            // With lives left the player is asked for key 5; with none the game ends, and
            // showMessage sets gameInfo, so later frames show the game-over message asking for key
            // 0, which keyPressed maps to score entry.
            if (player.lives > 0) {
                g.drawString("Stiskni kl\u00E1vesu 5", this.width/2, this.height/2, Graphics.HCENTER | Graphics.TOP);
            } else {
                gameFinished = true;
                showMessage("Konec hry!",0);
            }
            int collidingType = jumps[collidingJump].getType();
            if (collidingType == Level.SMALL_WALL || collidingType == Level.MEDIUM_WALL || collidingType == Level.HIGH_WALL) {
                // The player hit the front third of a wall: he is turned and put in front of it;
                // otherwise he is set back by one jump width.
                if (player.x < jumps[collidingJump].x+(jumps[collidingJump].width/3)) {
                    player.rotate(Sprite.TRANS_MIRROR);
                    player.x = jumps[collidingJump].x-(player.width);
                } else {
                    player.x = jumps[collidingJump].x-(jumps[collidingJump].width);
                }
                // A hole right before the wall makes the knocked-back player fall into it.
                if (collidingJump > 0) {
                    if (jumps[collidingJump-1].getType() == Level.HOLE) {
                        player.fall();
                    }
                }
            } else if (driftX < 5) {
                driftX++;
                player.x += driftX;
            }
            if (!player.jump) {
                player.setFrame(0);
            }
            // A player who fell into a hole is hidden, so no blood is drawn for that death.
            if (player.visible) {
                for (int i = 0; i < blood.length; i++) {
                    blood[i].move(player.x, player.y);
                    blood[i].draw(g);
                }
            }
            // Key 5 is taken either as KEY_NUM5 or as a raw code of 5 or -5; createGame then
            // restarts the same level with the lives left.
            if ((lastKey == KEY_NUM5 || Math.abs(lastKey) == 5) && !gameFinished) {
                createGame();
            }
        }
    }

    public void run() {
        long stime = 0;
        long etime = 0;
        while (!stop) {
            stime = System.currentTimeMillis();
            // paint draws the jumps a frame sets to null and can restart the level itself, so a
            // frame runs under the canvas lock that paint holds.
            synchronized (this) {
                // While a message is up and the game is not over, the player stands still and the
                // level message stays until key 5 clears it.
                if (gameInfo && !gameFinished) {
                    showMessage("Level "+(level+1), 5);
                    player.setSprite(playerSpr);
                    repaint();
                    if (lastKey == KEY_NUM5 || Math.abs(lastKey) == 5) {
                        showMessage(false);
                    }
                } else if (!gamePaused) {
                    // Also runs once the game is over, so the world keeps moving behind the end
                    // message.
                    if (!gameInfo || (gameInfo && gameFinished)) {
                        // The player walks up to mid-screen, then stays there while the world
                        // scrolls; the background moves one pixel per frame slower, for example 1
                        // px against 2 px at speed 2.
                        if (player.x < this.width/2) {
                            player.x += player.speed;
                        } else {
                            moveJumps(player.speed);
                            if (!player.dead) moveBackground(player.speed-1);
                        }
                        if (!player.jump && !player.dead) {
                            player.setSprite(runningSpr);
                            player.play(2);
                        }
                        // A player marked as falling dies once below the bottom of the screen.
                        if (player.fall && player.y > height) {
                            playerFallToHole();
                        }
                        // Gravity is added to jumpSpeed before the move; with jumpSpeed 0 and
                        // gravity 1 the next y is one pixel lower.
                        int posY = player.y + (player.jumpSpeed += player.gravity);
                        //osetreni kolize
                        if (posY > height-platformY-player.height && !player.fall) {
                            player.jumpSpeed = 0;
                            player.jump = false;
                        } else {
                            player.y = posY;
                            if (!player.dead) {
                                player.setSprite(playerSpr);
                                // A positive jumpSpeed means the player is moving down, shown with
                                // frame 2; rising or at the top uses frame 1.
                                if (player.jumpSpeed > 0) {
                                    player.setFrame(2);
                                } else {
                                    player.setFrame(1);
                                }
                            } else {
                                player.play();
                            }
                        }
                        repaint();
                    }
                }
            }
            etime = System.currentTimeMillis();
            // Pads each frame to 29 ms: a frame that took 10 ms sleeps 19 ms, and one that took 40
            // ms does not sleep.
            int slow = (int)(29-(etime-stime));
            if (slow < 0) slow = 0;
            try {
                Thread.sleep(slow);
            } catch (InterruptedException e) {}
        }
    }

    protected void keyPressed(int keyCode) {
        lastKey = keyCode;
        // Once the game is over, key 0 opens the score-entry text box.
        if (keyCode == KEY_NUM0 && gameFinished) {
            mid.getDisplay().setCurrent( mid.get_saveScore());
        }
        // Key 2 or UP gives the high jump of 15 and key 8 or raw code 2 the low jump of 9; neither
        // works while falling or dead.
        if ((keyCode == KEY_NUM2 || Math.abs(keyCode) == Canvas.UP) && !player.fall && !player.dead) {
            player.jumpHeight = 15;
            player.gravity = 1;
            player.jump();
        }
        if ((keyCode == KEY_NUM8 || Math.abs(keyCode) == 2) && !player.fall && !player.dead) {
            player.jumpHeight = 9;
            player.gravity = 1;
            player.jump();
        }
        // Pause toggles only while the player is alive and no message is up; the repaint shows the
        // change at once, since run does nothing while paused.
        if (keyCode == KEY_POUND) {
            if (!player.dead && !gameInfo) {
                if (gamePaused) {
                    gamePaused = false;
                } else {
                    gamePaused = true;
                }
            }            
            this.repaint();
        }
    }

    /**
     * Clearing on release stops a key 5 held over several frames from being seen again later.
     */
    protected void keyReleased(int keyCode) {
        lastKey = 0;
    }

    /**
     * The hit jump falls to the ground line; the dead flag makes sure a life is taken only once
     * per death.
     */
    private void playerFall(int i) {
        jumps[i].fall(height-platformY);
        if (!player.dead) {
            player.speed = 0;
            player.setSprite(deadSpr);
            player.dead = true;
            player.lives--;
        }
    }

    /**
     * Clearing fall stops run from calling this again on the next frame; the hidden player leaves
     * no blood.
     */
    private void playerFallToHole() {
        player.fall = false;
        player.speed = 0;
        if (!player.dead) {
            player.setSprite(deadSpr);
            player.dead = true;
            player.visible = false;
            player.lives--;
        }
    }

    /**
     * lastKey is cleared so a held key 5 does not dismiss the next message; after the last level
     * the game ends with a win message asking for key 0.
     */
    private void finishLevel() {
        lastKey = 0;
        if (level+1 < Level.levels) {
            level++;
            createGame();
        } else {
            gameFinished = true;
            gameFinishedString = "Gratuluji! Vyhr\u00E1l jsi!";
            showMessage("Gratuluji! Vyhr\u00E1l jsi!",0);
        }
    }

    private void showMessage(String message, int key) {
        info = message;
        keyToPress = key+"";
        gameInfo = true;
    }

    /**
     * Only false does anything: it clears the message and lets play resume.
     */
    private void showMessage(boolean show) {
        if (!show) {
            info = null;
            keyToPress = "0";
            gameInfo = false;
        }
    }

    /**
     * Moves the live jumps and tests them only while they are on screen. The FLAG marks the end of
     * the level and ends it once the player is 15 px past it.
     */
    private void moveJumps(int speed) {
        for (int i = currentJump; i < jumps.length; i++) {
            jumps[i].x -= speed;
            // Jumps count as on screen only with x strictly between 0 and width; only those are
            // made visible and tested.
            if (jumps[i].x < width && jumps[i].x > 0) {
                jumps[i].visible = true;
                if (jumps[i].getType() != Level.FLAG) {
                    if (player.jumpHitTest(jumps[i])) { 
                        collidingJump = i;
                        if (jumps[i].getType() == Level.HOLE) {
                            player.fall();
                        } else {
                            playerFall(i);
                        }
                    } else {
                        // Passing a jump without hitting it adds its points once, with isActive
                        // stopping a second count; the window runs from the jump's x to x plus its
                        // height.
                        if (!player.fall && player.x >= jumps[i].x && player.x <= jumps[i].x+jumps[i].height) {
                            if (jumps[i].isActive) {
                                score += jumps[i].getPoints();
                                jumps[i].isActive = false;
                                jumps[i].showPoints(true);
                            }
                        }
                    }
                } else {
                    // With the player held near width/2, the flag ends the level once it has
                    // scrolled 15 px past the player's x.
                    if (player.x > jumps[i].x + 15) { 
                        finishLevel();
                        // Returns at once, because finishLevel may already have replaced the jumps
                        // array through createGame.
                        return;
                    }
                }
                jumps[i].movePoints();
            } else {
                // A jump wholly past the left edge is dropped and currentJump moves past it.
                if (jumps[i].x < 0-jumps[i].width) {
                    currentJump = i+1;
                    jumps[i] = null;
                }
            }
        }
    }

    /**
     * Scrolls the background the same way as moveJumps, but without hit tests or scoring.
     */
    private void moveBackground(int speed) {
        for (int i = currentBg; i < bgImages.length; i++) {
            bgImages[i].x -= speed;
            if (bgImages[i].x < width && bgImages[i].x > 0) {
                bgImages[i].visible = true;
            } else {
                if (bgImages[i].x < 0-bgImages[i].width) {
                    currentBg = i+1;
                    bgImages[i] = null;
                }
            }
        }
    }


    public void commandAction(Command c, Displayable d) {
        if (c == backCmd) {
            mid.getDisplay().setCurrent(mid.get_menu());
        } else {
            if (c == resumeCmd) {
                gamePaused = false;
            }
        }
    }

    /**
     * A canvas that goes out of view, for example when a command menu opens, pauses a live game; a
     * dead player or a finished game is left as is.
     */
    protected void hideNotify() {
        super.hideNotify();
        if (!player.dead  && !gameFinished) {
            gamePaused = true;
        }
    }

}
