package app.layout.routing;

/**
 * The grid lines around a coordinate.
 */
final class LabelPositions {
    private LabelPositions() {}

    /** The grid line at or below v (on x when isX, else on y). */
    static double nearest(double v, boolean isX, LabelGrid grid) {
        double origin = isX ? grid.originX : grid.originY;
        return origin + Math.floor((v - origin) / grid.spacing) * grid.spacing;
    }

    /** The next grid line above nearest. */
    static double alternative(double v, boolean isX, LabelGrid grid) {
        return nearest(v, isX, grid) + grid.spacing;
    }
}
