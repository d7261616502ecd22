package app.layout;

import app.geom.Point;
import app.geom.Rect;

/**
 * A node's box: its top-left corner and its size.
 */
public class NodeBox extends Rect {
    public NodeBox(double x, double y, double width, double height) {
        super(x, y, width, height);
    }

    public Point getCenter() {
        return new Point(getX() + getWidth() / 2.0D, getY() + getHeight() / 2.0D);
    }

    public Rect getRect() {
        return this;
    }
}
