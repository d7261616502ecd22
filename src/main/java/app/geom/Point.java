package app.geom;

/**
 * A point in layout coordinates (y grows downward).
 */
public class Point {
    /** Data-map key that tags the temporary nodes a layout run adds (obstacles and clusters). */
    public static final Object NODE_KEY = "app.geom.Point.NODE_KEY";

    private final double x;
    private final double y;

    public Point(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    /** A new point moved by (dx, dy). */
    public Point translate(double dx, double dy) {
        return new Point(x + dx, y + dy);
    }

    /** The zero-size rect at this point. */
    public Rect getBounds() {
        return new Rect(x, y, 0.0D, 0.0D);
    }
}
