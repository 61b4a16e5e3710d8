package org.netbeans.microedition.lcdui.laf;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Stand-in for the NetBeans MIDP components library (not served by any registry): only what
 * GameMidlet and SplashScreen call. Colours are indexed as Display.COLOR_BACKGROUND and its
 * siblings.
 */
public class UserColorSchema {

    private Image backgroundImage;
    private int anchor;
    private int[] colors = new int[6];

    public void setBackgroundImage(Image _image) {
        backgroundImage = _image;
    }

    public void setBackgroundImageAnchorPoint(int _anchor) {
        anchor = _anchor;
    }

    public void setColor(int colorSpecifier, int color) {
        colors[colorSpecifier] = color;
    }

    /**
     * Fills the background colour and draws the image at its anchor point in the middle.
     */
    public void paintBackground(Graphics g, int width, int height) {
        g.setColor(colors[Display.COLOR_BACKGROUND]);
        g.fillRect(0, 0, width, height);
        if (backgroundImage != null) {
            g.drawImage(backgroundImage, width/2, height/2, anchor);
        }
    }

}
