/*
 * Shape that paints itself as a filled box with centred text; paint calls layout first so bounds
 * and label are current, and a null fillColor or textColor skips that part.
 */
package app.routing;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;

public abstract class LabeledShape extends Shape {
    Color fillColor = Color.lightGray;

    public void paint(Graphics2D graphics) {
        layout();
        if (fillColor != null) {
            graphics.setColor(fillColor);
            graphics.fill(bounds);
        }
        if (textColor != null && label != null) {
            graphics.setColor(textColor);
            Rectangle2D labelBounds = label.getBounds();
            // Subtracting the label's own y offset places the text box top at the centred spot,
            // centring the text vertically as well as horizontally.
            label.draw(graphics, (float)(bounds.x + (bounds.width - labelBounds.getWidth()) / 2D), (float)(bounds.y - labelBounds.getY() + (bounds.height - labelBounds.getHeight()) / 2D));
        }
    }

    public Color getFillColor() {
        return fillColor;
    }

    public void setFillColor(Color fillColor) {
        this.fillColor = fillColor;
    }
}
