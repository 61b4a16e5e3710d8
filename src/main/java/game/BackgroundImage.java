/*
 * Wraps a sprite as a background piece whose frame index is its type, and paints it at x, y only
 * while visible.
 */
package game;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

public class BackgroundImage extends SpriteObject{

    private int type = 1;

    public BackgroundImage(Sprite _sprite, int _type) {
        super(_sprite);
        setType(_type);
    }

    public int getType() {
        return type;
    }

    public void setType(int _type){
        type = _type;
        getSprite().setFrame(type);
    }

    public void draw(Graphics g){
        if (visible) {
            getSprite().setPosition(x, y);
            getSprite().paint(g);
        }
    }

}
