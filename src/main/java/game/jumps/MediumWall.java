/*
 * Obstacle at a given x, typed Level.MEDIUM_WALL and worth 20 points; unlike the hurdles it
 * defines no fall.
 */
package game.jumps;

import game.Jump;
import game.Level;

import javax.microedition.lcdui.game.Sprite;

/**
 * Medium wall.
 */
public class MediumWall extends Jump {

    public MediumWall(int _x, Sprite _sprite) {
        super(_sprite, Level.MEDIUM_WALL);
        x = _x;
        points = 20;
    }

}
