package app.layout.routing;

/**
 * The line a route section runs on: a piece along x or y and the width of the strip around it.
 * A section's cell is a SegmentAxis too (RouteSection.getPoint).
 */
final class SegmentAxis {
    private final Vec2 vector;
    private final double width;

    SegmentAxis(Vec2 vector, double width) {
        this.vector = vector;
        this.width = width;
    }

    /** The coordinate of the line: y for an axis along x, x for one along y. */
    double getCoordinate() {
        return vector.getCenter();
    }

    double getLength() {
        return vector.getLength();
    }

    double getWidth() {
        return width;
    }

    Vec2 getVector() {
        return vector;
    }

    /** Whether both run along the same line and their ranges meet (ends included). */
    boolean overlaps(SegmentAxis other) {
        return other != null && (vector.dir.dy == 0) == (other.vector.dir.dy == 0)
                && getCoordinate() == other.getCoordinate() && vector.lo() <= other.vector.hi()
                && other.vector.lo() <= vector.hi();
    }

    /** The axis covering both ranges on a's line, pointing a's way. */
    static SegmentAxis merge(SegmentAxis a, SegmentAxis b) {
        Vec2 v = a.vector;
        double lo = Math.min(v.lo(), b.vector.lo());
        double hi = Math.max(v.hi(), b.vector.hi());
        double start = v.dir.dx + v.dir.dy > 0 ? lo : hi;
        Vec2 merged = v.dir.dy == 0 ? new Vec2(start, v.y1, v.dir, hi - lo) : new Vec2(v.x1, start, v.dir, hi - lo);
        return new SegmentAxis(merged, Math.max(a.width, b.width));
    }

    /**
     * The border of this strip on the left of travel toward o, walked toward o from corner to
     * corner, as a zero-width axis. For a zero-width strip walked its own way it is the piece.
     */
    SegmentAxis getCorner(Orientation o) {
        double half = width / 2.0D;
        double acrossX = vector.dir.dy == 0 ? 0.0D : half;
        double acrossY = vector.dir.dy == 0 ? half : 0.0D;
        double minX = Math.min(vector.x1, vector.x2) - acrossX;
        double maxX = Math.max(vector.x1, vector.x2) + acrossX;
        double minY = Math.min(vector.y1, vector.y2) - acrossY;
        double maxY = Math.max(vector.y1, vector.y2) + acrossY;
        double x = o.dx > 0 ? minX : o.dx < 0 ? maxX : (o.dy > 0 ? maxX : minX);
        double y = o.dy > 0 ? minY : o.dy < 0 ? maxY : (o.dx > 0 ? minY : maxY);
        return new SegmentAxis(new Vec2(x, y, o, o.dx != 0 ? maxX - minX : maxY - minY), 0.0D);
    }
}
