/*
 * Wraps a MIDP Sprite, keeps width and height in sync with it, and steps its animation either on
 * every call or at a fixed rate.
 */
package game;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

public class SpriteObject extends GameObject{

    private int transform;
    private int frameCounter;

    protected Sprite sprite;

    public SpriteObject(Sprite _sprite) {
        setSprite(_sprite);
    }

    public SpriteObject() {

    }

    public void setSprite(Sprite _sprite){
        sprite = _sprite;
        width = getSprite().getWidth();
        height = getSprite().getHeight();
    }

    /**
     * A 90-degree transform swaps the sprite's reported width and height, so both are read again.
     */
    public void rotate(int _transform){
        transform = _transform;
        getSprite().setTransform(transform);
        width = getSprite().getWidth();
        height = getSprite().getHeight();
    }

    public void play(){
        getSprite().nextFrame();
    }

    /**
     * With delay 2 and a fresh counter, frames advance on calls 3, 5, 7: the first after delay+1
     * calls, then every delay calls.
     */
    public void play(int delay){
        if(frameCounter == delay){
            getSprite().nextFrame();
            frameCounter = 0;
        }
        frameCounter++;
    }

    public void setFrame(int frame){
        getSprite().setFrame(frame);
    }

    public void draw(Graphics g){
	if(visible){
            getSprite().setPosition(x, y);
            getSprite().paint(g);
        }
    }

    public Sprite getSprite() {
        return sprite;
    }

}
