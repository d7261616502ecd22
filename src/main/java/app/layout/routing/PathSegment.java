package app.layout.routing;

import app.geom.Point;
import app.geom.Rect;
import app.layout.Side;

/**
 * A straight piece of a flattened route: its side, its bounds and its length. It starts on the
 * bounds' side that faces against travel, on their centre line.
 */
final class PathSegment {
    private final Side side;
    private Rect bounds;
    private double length;

    PathSegment(Side side, Rect bounds, double length) {
        this.side = side;
        this.bounds = bounds;
        this.length = length;
    }

    double getLength() {
        return length;
    }

    static double lengthOf(PathSegment segment) {
        return segment.length;
    }

    Side getSide() {
        return side;
    }

    Rect getBounds() {
        return bounds;
    }

    void setPosition(Rect bounds, double length) {
        this.bounds = bounds;
        this.length = length;
    }

    /** The point d along travel from the start. Example: RIGHT over (0, 0, 100, 0) at 10.5 is (10.5, 0). */
    Point pointAt(double d) {
        Orientation o = Orientation.of(side.index());
        double x = bounds.getX() + bounds.getWidth() * (1 - o.dx) / 2.0D;
        double y = bounds.getY() + bounds.getHeight() * (1 - o.dy) / 2.0D;
        return new Point(x + d * o.dx, y + d * o.dy);
    }
}
