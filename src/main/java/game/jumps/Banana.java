package game.jumps;

import game.Jump;
import game.Level;

import javax.microedition.lcdui.game.Sprite;

/**
 * Banana peel lying on the track.
 */
public class Banana extends Jump {

    public Banana(int _x, Sprite _sprite) {
        super(_sprite, Level.BANANA);
        x = _x;
        // Worth as much as a hole or a low hurdle or wall.
        points = 10;
    }

}
