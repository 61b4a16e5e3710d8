/*
 * Draws an Image at x, y with a stored anchor, keeping width and height in step with the current
 * image, including after rotation.
 */
package game;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class ImageObject extends GameObject{

    private Image image;

    private int anchor;
    private int transform;

    public ImageObject(Image _image, int _anchor) {
        setImage(_image);
        setAnchor(_anchor);
    }

    /**
     * Leaves image null, so setImage must come before draw or rotate.
     */
    public ImageObject() {
        
    }

    public void setImage(Image _image){
        image = _image;
        height = image.getHeight();
        width = image.getWidth();
    }

    public void setAnchor(int _anchor){
        anchor = _anchor;
    }

    /**
     * Builds a transformed copy of the whole current image; a 90-degree transform gives a copy
     * with width and height swapped, which setImage then records.
     */
    public void rotate(int _transform){
        transform = _transform;
        setImage(Image.createImage(image, 0, 0, width, height, transform));
    }

    public void draw(Graphics graphics){
	if(visible){
            graphics.drawImage(image, x, y, anchor);
        }
    }
}
