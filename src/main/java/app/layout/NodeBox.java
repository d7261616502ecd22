package app.layout;

import app.geom.Point;
import app.geom.Rect;

/**
 * A node's box: its top-left corner and its size.
 */
public class NodeBox {
    private final double x;
    private final double y;
    private final double width;
    private final double height;

    public NodeBox(double x, double y, double width, double height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getWidth() {
        return width;
    }

    public double getHeight() {
        return height;
    }

    public Point getCenter() {
        return new Point(x + width / 2.0D, y + height / 2.0D);
    }

    public Rect getRect() {
        return new Rect(x, y, width, height);
    }
}
