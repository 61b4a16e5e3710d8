/*
 * Player sprite with jump and fall state. jump() subtracts jumpHeight from jumpSpeed only while
 * the jump flag is clear, then sets it, so repeated calls give one impulse. jumpHitTest picks a
 * collision rule by obstacle type.
 */
package game;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

public class Player extends SpriteObject{

    public int speed;
    public int jumpHeight;
    public int gravity = 1;
    public boolean jump;
    public boolean dead;
    public int jumpSpeed;
    public int lives = 3;

    public boolean fall = false;

    public Player(Sprite _sprite) {
        super(_sprite);
    }

    public void jump(){
        if(!jump) {
            jump = true;
            jumpSpeed -= jumpHeight;
            fall = false;
        }
    }

    public void fall(){
        fall = true;
    }

    public int getGravity() {
        return gravity;
    }

    public boolean jumpHitTest(Jump jump){
        int jumpType = jump.getType();
        if(jumpType == Level.HOLE){
            // For a hole, the player's left edge must be past the hole's left edge and the
            // player's horizontal middle before its right edge, so a player straddling the rim is
            // not inside.
            return (this.x > jump.x && this.x+(this.width/2) < jump.x+jump.width && this.y >= jump.y-jump.height && this.y <= jump.y);
        }else
        if(jumpType >= Level.SMALL_WALL && jumpType <= Level.HIGH_WALL){
            // Walls trim 5 pixels from each side of the horizontal overlap.
            return (this.x+this.width-5 >= jump.x && this.x <= jump.x+jump.width-5 && this.y >= jump.y-jump.height && this.y <= jump.y);
        }else{
            return hitTest(jump);
        }
    }

    public void draw(Graphics g){
	if(visible){
            getSprite().setPosition(x, y);
            getSprite().paint(g);
        }
    }

}
