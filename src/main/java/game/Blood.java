package game;

import javax.microedition.lcdui.Graphics;

/**
 * Two-pixel particle that rises toward a target, then drops back down to the platform.
 */
public class Blood extends GameObject{

    private int maxX;
    private int maxY;
    private boolean falling;

    private static int platformY;
    private static int speed;

    public Blood(int _maxX, int _maxY) {
        set(_maxX, _maxY);
    }

    public Blood() {
        
    }

    /**
     * Shared by every Blood instance; call it before moving any of them.
     */
    public static void setUp(int _speed, int _platformY){
        speed = _speed;
        platformY = _platformY;
        
    }

    public void set(int _maxX, int _maxY){
        maxX = _maxX;
        maxY = _maxY;
    }

    public void move(int _x, int _y){
        // A particle still at (0,0) takes its first position from the call and turns its limits
        // into absolute values: the target y is maxY pixels above the start.
        if((x == 0) && (y == 0)){
            x = _x;
            y = _y;
            maxX += _x;
            maxY = _y - maxY;
        }

        // It climbs until both limits are reached and only then falls, stopping once it passes
        // platformY.
        if(!falling && ((x < maxX) || (y > maxY))){
            if(x < maxX) x += speed;
            if(y > maxY) y -= speed;
        } else if(y <= platformY){
            falling = true;
            y += speed;
        }
    }

    public void draw(Graphics g){
	if(visible){

            g.setColor(255, 0, 0);
            g.fillRect(x, y, 2,2);

        }
    }

}
