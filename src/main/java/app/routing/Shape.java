package app.routing;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.font.TextLayout;

/**
 * A shape with bounds and a label that a subclass lays out.
 */
public abstract class Shape {
    protected Rectangle bounds = new Rectangle();
    protected Color textColor = Color.black;
    protected TextLayout label;

    /** Sets bounds and label from the subclass's state. */
    protected abstract void layout();
}
