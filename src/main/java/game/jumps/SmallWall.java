package game.jumps;

import game.Jump;
import game.Level;

import javax.microedition.lcdui.game.Sprite;

/**
 * Low wall; unlike a hurdle it does not fall when hit.
 */
public class SmallWall extends Jump {

    public SmallWall(int _x, Sprite _sprite) {
        super(_sprite, Level.SMALL_WALL);
        x = _x;
        // Worth as much as a low hurdle, a hole or a banana.
        points = 10;
    }

}
