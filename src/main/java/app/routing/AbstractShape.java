package app.routing;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.font.TextLayout;

/**
 * A shape with a rectangle and a label that a subclass lays out.
 */
public abstract class AbstractShape {
    protected Rectangle rect = new Rectangle();
    protected Color borderColor = Color.black;
    protected TextLayout label;

    /** Sets rect and label from the subclass's state. */
    protected abstract void updateLayout();
}
