/*
 * Plays the game in the headless host. Jumping the small hurdle scores 10. Running into the medium
 * hurdle costs a life and leaves it lying down. After the retry, three jumps reach the flag and
 * level 2 with the lives unchanged. The second test builds a Player and obstacles directly and
 * checks jumpHitTest at the pixel edges of a hole and of a wall.
 */
import game.Jump;
import game.Level;
import game.Player;
import game.jumps.Hole;
import game.jumps.SmallWall;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class GameTest extends HeadlessTest {

    @Test
    public void hurdlesScoreOrFallAndTheFlagLeadsToLevelTwo() {
        MyCanvas mc = startGame();
        assertEquals(15, mc.player.lives);
        jumpOver(mc, 0);
        waitFor("points for the small hurdle", () -> mc.score == 10);

        // Running into the medium hurdle costs a life and lays it on the ground.
        waitFor("the crash", () -> mc.player.dead);
        assertEquals(14, mc.player.lives);
        Jump hurdle = mc.jumps[1];
        // Lying, the 12×21 hurdle has the shorter side, 12, as its height, so its top sits 12
        // above the ground line.
        waitFor("the hurdle to lie down", () -> hurdle.y == mc.height-mc.platformY-12);
        // At (18, 2) the pixel is hurdle-coloured, which a standing 12-wide sprite could not
        // reach, so the hurdle now spans 21 across.
        assertEquals("lying, 21 wide", HURDLE, pixel(hurdle, 18, 2));
        assertEquals("lying, 12 high", BLANK, pixel(hurdle, 2, 18));

        press(MyCanvas.KEY_NUM5);
        // A new object at index 1 shows that the obstacles were created again for the retry.
        waitFor("the retry", () -> !mc.player.dead && mc.jumps[1] != hurdle);
        // The retry may show the level banner again; a second 5 dismisses it.
        if (mc.gameInfo) {
            press(MyCanvas.KEY_NUM5);
        }
        jumpOver(mc, 0);
        jumpOver(mc, 1);
        jumpOver(mc, 2);
        waitFor("level 2", () -> mc.level == 1);
        assertEquals("Level 2", mc.info);
        // Finishing the level neither adds nor takes a life.
        assertEquals(14, mc.player.lives);
    }

    /**
     * The colours getRGB reads back for a hurdle pixel and for untouched pixels of a new mutable
     * image.
     */
    static final int HURDLE = 0xFFC8C8C8;
    static final int BLANK = 0xFFFFFFFF;

    /** The colour at (x, y) of the jump drawn on its own. */
    private static int pixel(Jump jump, int x, int y) {
        // At 21×21 the image holds the sprite both standing (12×21) and lying (21×12). The
        // translation puts the jump's top-left corner at the origin.
        Image shot = Image.createImage(21, 21);
        Graphics g = shot.getGraphics();
        g.translate(-jump.x, -jump.y);
        jump.draw(g);
        int[] rgb = new int[1];
        shot.getRGB(rgb, 0, 1, x, y, 1, 1);
        return rgb[0];
    }

    @Test
    public void holesTakeThePlayerOnlyWhollyInsideAndWallsAllowSlightOverlap() throws IOException {
        Image jumpsImg = Image.createImage("/img/jumps-sprite.png");
        Player player = new Player(new Sprite(Image.createImage("/img/player-sprite.png"), 15, 22));
        player.y = 100;

        Jump hole = new Hole(50, new Sprite(jumpsImg, 12, 21));
        hole.y = 101;
        player.x = 51;
        // The player frame is 15 wide and the hole is 12 wide at x 50. The player is taken only
        // from x 51, not while merely touching the edge.
        assertTrue(player.jumpHitTest(hole));
        player.x = 50;
        assertFalse("brushing the hole's edge", player.jumpHitTest(hole));
        player.x = 55;
        assertFalse("centre past the hole", player.jumpHitTest(hole));
        player.x = 51;
        player.y = 70;
        assertFalse("in the air", player.jumpHitTest(hole));

        Jump wall = new SmallWall(50, new Sprite(jumpsImg, 12, 21));
        assertEquals(Level.SMALL_WALL, wall.getType());
        wall.y = 101;
        player.y = 100;
        player.x = 40;
        assertTrue(player.jumpHitTest(wall));
        player.x = 39;
        // At x 40 the player's right edge, 55, overlaps the wall by 5 px and hits. At 39 the
        // overlap is 4 and passes. On the far side, 57 overlaps by 5 and 58 by 4.
        assertFalse("4 px of overlap are allowed", player.jumpHitTest(wall));
        player.x = 57;
        assertTrue(player.jumpHitTest(wall));
        player.x = 58;
        assertFalse(player.jumpHitTest(wall));
    }

}
