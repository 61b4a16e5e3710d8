package game.jumps;

import game.Jump;
import game.Level;

import javax.microedition.lcdui.game.Sprite;

/**
 * Low hurdle.
 */
public class SmallJump extends Jump {

    public SmallJump(int _x, Sprite _sprite) {
        super(_sprite, Level.SMALL);
        x = _x;
        points = 10;
    }

    /**
     * The hurdle lies down, a quarter turn, with its bottom on the ground line _y. Lying, its
     * height is the shorter side (some hosts do not swap the sprite's size on a turn).
     */
    public void fall(int _y) {
        rotate(Sprite.TRANS_ROT90);
        // With a 12×21 sprite the lying hurdle's top ends up 12 above _y.
        y = _y-Math.min(width, height);
    }

}
