package game.jumps;

import game.Jump;
import game.Level;

import javax.microedition.lcdui.game.Sprite;

/**
 * One piece of a hole in the ground; the player falls into it unless he jumps.
 */
public class Hole extends Jump {

    public Hole(int _x, Sprite _sprite) {
        super(_sprite, Level.HOLE);
        x = _x;
        // Worth as much as a banana or a low hurdle or wall.
        points = 10;
    }

}
