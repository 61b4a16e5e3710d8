/*
 * Base for obstacles and pickups placed in a level: the type picks the sprite frame, except for
 * holes, which are drawn as a black rectangle instead. After showPoints(true), a "+ points" label
 * is drawn above the piece; movePoints lifts it 2 pixels per call and hides it once it has risen
 * more than 50.
 */
package game;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

public abstract class Jump extends SpriteObject{

    private int type = 1;
    protected int points;

    private int pointsY = 0;
    private boolean showPoints = false;

    public boolean isActive = true;

    public Jump(Sprite _sprite, int _type) {
        super(_sprite);
        setType(_type);
    }

    public int getType() {
        return type;
    }

    public void setType(int _type){
        type = _type;
        // Holes leave the sprite frame untouched, since draw never paints their sprite.
        if (_type != Level.HOLE) getSprite().setFrame(type);
    }

    public int getPoints() {
        return points;
    }

    public void showPoints(boolean show){
        showPoints = show;
    }

    public void movePoints(){
        if(showPoints){
            pointsY += 2;
            if(pointsY > 50) showPoints(false);
        }
    }

    public void fall(int _y){
        
    }

    public void draw(Graphics g){
        if (visible) {
            Font fontSmall = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL);
            if (type == Level.HOLE) {
                g.setColor(0, 0, 0);
                // The fill starts at the hole's bottom edge (y + height) and extends 100 pixels
                // down.
                g.fillRect(x, y+height, width, 100);
            }else{
                getSprite().setPosition(x, y);
                getSprite().paint(g);
            }
            //draw points
            if(showPoints){
                g.setColor(180,180,180);
                g.setFont(fontSmall);
                g.drawString("+ "+points, x, y-pointsY, Graphics.BOTTOM | Graphics.HCENTER);
            }
        }
    }

}
