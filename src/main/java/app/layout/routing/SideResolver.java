package app.layout.routing;

import app.layout.Side;

/**
 * The side of a bridge between two parallel axes.
 */
final class SideResolver {
    private SideResolver() {}

    /** The travel side from a1 to a2 when sections run along s1: across s1, toward a2's line. */
    static Side resolve(SegmentAxis a1, SegmentAxis a2, Side s1) {
        boolean up = a2.getCoordinate() > a1.getCoordinate();
        if (s1.isHorizontal()) {
            return up ? Side.TOP : Side.LEFT;
        }
        return up ? Side.RIGHT : Side.BOTTOM;
    }
}
