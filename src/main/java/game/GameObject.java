/*
 * Base for positioned, sized game objects with point and rectangle hit tests.
 */
package game;

public abstract class GameObject {

    public int x;
    public int y;
    public int width;
    public int height;

    public boolean visible = true;

    public void draw(){
    }

    public boolean hitTest(int _x, int _y){
        return (_x >= x && _x <= x+width &&
                _y >= y && _y <= y+height);
    }
    
    /**
     * Checks only this object's top-left corner, and treats rect.y as the bottom edge, so the span
     * is rect.y-height to rect.y.
     */
    public boolean hitTest(GameObject rect){
        return (this.x >= rect.x && this.x <= rect.x+rect.width &&
                this.y >= rect.y-rect.height && this.y <= rect.y);
    }

}
