package app.layout.routing;

import app.geom.Rect;

/**
 * A directed piece of a route: from (x1, y1) to (x2, y2), pointing dir (kept when it is zero
 * long). Pieces made by the constructor run along x or y.
 */
final class Vec2 {
    final double x1;
    final double y1;
    final double x2;
    final double y2;
    final Orientation dir;

    /** The piece from (x, y), length long toward dir. */
    Vec2(double x, double y, Orientation dir, double length) {
        this(x, y, x + dir.dx * length, y + dir.dy * length, dir);
    }

    private Vec2(double x1, double y1, double x2, double y2, Orientation dir) {
        this.x1 = x1;
        this.y1 = y1;
        this.x2 = x2;
        this.y2 = y2;
        this.dir = dir;
    }

    double getLength() {
        return Math.hypot(x2 - x1, y2 - y1);
    }

    /** The coordinate of the piece's line: y for a piece along x, x for one along y. */
    double getCenter() {
        return dir.dy == 0 ? y1 : x1;
    }

    /** The low end of the piece's range along its line. */
    double lo() {
        return dir.dy == 0 ? Math.min(x1, x2) : Math.min(y1, y2);
    }

    double hi() {
        return dir.dy == 0 ? Math.max(x1, x2) : Math.max(y1, y2);
    }

    /** The piece of length d that leaves v's start square to v, toward lower coordinates. */
    static Vec2 of(Vec2 v, double d) {
        return new Vec2(v.x1, v.y1, v.dir.dy == 0 ? Orientation.NORTH : Orientation.WEST, d);
    }

    /** The bounding rect of both pieces. */
    static Rect span(Vec2 a, Vec2 b) {
        double minX = Math.min(Math.min(a.x1, a.x2), Math.min(b.x1, b.x2));
        double minY = Math.min(Math.min(a.y1, a.y2), Math.min(b.y1, b.y2));
        double maxX = Math.max(Math.max(a.x1, a.x2), Math.max(b.x1, b.x2));
        double maxY = Math.max(Math.max(a.y1, a.y2), Math.max(b.y1, b.y2));
        return new Rect(minX, minY, maxX - minX, maxY - minY);
    }

    /** The piece from a's end to b's start, pointing along its longer axis. */
    static Vec2 between(Vec2 a, Vec2 b) {
        double dx = b.x1 - a.x2;
        double dy = b.y1 - a.y2;
        Orientation dir = Math.abs(dx) >= Math.abs(dy) ? (dx >= 0 ? Orientation.EAST : Orientation.WEST)
                : (dy >= 0 ? Orientation.SOUTH : Orientation.NORTH);
        return new Vec2(a.x2, a.y2, b.x1, b.y1, dir);
    }
}
