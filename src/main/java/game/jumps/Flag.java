package game.jumps;

import game.Jump;
import game.Level;

import javax.microedition.lcdui.game.Sprite;

/**
 * End of the level; MyCanvas finishes the level once the player is past it.
 */
public class Flag extends Jump {

    public Flag(int _x, Sprite _sprite) {
        super(_sprite, Level.FLAG);
        x = _x;
        // Worth nothing, as reaching it ends the level.
        points = 0;
    }

}
