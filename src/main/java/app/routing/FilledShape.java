package app.routing;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;

/** Paints a filled rectangle with a centered label. */
public abstract class FilledShape extends AbstractShape {
    Color fillColor = Color.lightGray;

    public void paint(Graphics2D gr) {
        // The layout is refreshed first so that rect matches the current state before it is
        // filled.
        updateLayout();
        if (fillColor != null) {
            gr.setColor (fillColor);
            gr.fill(rect);
        }
        // The label is drawn in the border color and only when both are set.
        if (borderColor != null && label != null) {
            gr.setColor (borderColor);
            Rectangle2D r = label.getBounds();
            // With rect.y=10, height 40 and label bounds y=-12, height 16, the baseline is at
            // 10+12+12=34.
            label.draw(gr, (float) (rect.x + (rect.width - r.getWidth()) / 2),
                    (float) (rect.y - r.getY() + (rect.height - r.getHeight()) / 2));
        }
    }

    /** Returns the fill color of this FilledShape. */
    public Color getFillColor() {
        return fillColor;
    }

    /** Sets the fill color. '<code>null</code>' value means that no fill color is set. */
    public void setFillColor(Color color) {
        fillColor = color;
    }
}
