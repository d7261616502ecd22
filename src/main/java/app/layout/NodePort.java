package app.layout;

import app.geom.Point;

/**
 * A port: a point and the sides a route may use it from (bits LEFT 1, TOP 2, RIGHT 4, BOTTOM 8).
 * On a node (LayoutGraph.getPorts) the point is an offset from the node box's centre; as a slot
 * anchor (AnchorFactory) it sits on no box and is absolute.
 */
public class NodePort extends Point {
    private final int sides;

    public NodePort(double x, double y, int sides) {
        super(x, y);
        this.sides = sides;
    }

    public int getSides() {
        return sides;
    }
}
