/*
 * Obstacle at a given x, typed Level.HIGH_WALL and worth 30 points; it defines no fall.
 */
package game.jumps;

import game.Jump;
import game.Level;

import javax.microedition.lcdui.game.Sprite;

/**
 * High wall.
 */
public class HighWall extends Jump {

    public HighWall(int _x, Sprite _sprite) {
        super(_sprite, Level.HIGH_WALL);
        x = _x;
        points = 30;
    }

}
