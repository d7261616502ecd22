package app.geom;

/**
 * An axis-parallel rect: its top-left corner and its size.
 */
public class Rect extends Dimension {
    private final double x;
    private final double y;

    public Rect(double x, double y, double width, double height) {
        super(width, height);
        this.x = x;
        this.y = y;
    }

    public Rect(Point location, Dimension size) {
        this(location.getX(), location.getY(), size.getWidth(), size.getHeight());
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    /** The top-left corner. */
    public Point getLocation() {
        return new Point(x, y);
    }

    /** Whether the other rect lies inside this one, borders included; equal rects contain each other. */
    public boolean contains(Rect other) {
        return other.x >= x && other.y >= y && other.x + other.getWidth() <= x + getWidth()
                && other.y + other.getHeight() <= y + getHeight();
    }

    /** The Euclidean gap between the nearest points of the two rects; 0 when they touch or overlap. */
    public double distanceTo(Rect other) {
        double dx = Math.max(0.0D, Math.max(other.x - (x + getWidth()), x - (other.x + other.getWidth())));
        double dy = Math.max(0.0D, Math.max(other.y - (y + getHeight()), y - (other.y + other.getHeight())));
        return Math.hypot(dx, dy);
    }
}
