package app.layout.routing;

import app.layout.Side;

/**
 * One section of a route: its travel side, its axis (merged with its neighbours while segments
 * are built) and its cell, the strip it was routed in.
 */
final class RouteSection {
    private final Side side;
    private SegmentAxis axis;
    private final SegmentAxis cell;

    RouteSection(Side side, SegmentAxis axis, SegmentAxis cell) {
        this.side = side;
        this.axis = axis;
        this.cell = cell;
    }

    Side getSide() {
        return side;
    }

    SegmentAxis getAxis() {
        return axis;
    }

    void setAxis(SegmentAxis axis) {
        this.axis = axis;
    }

    /** The section's cell. */
    SegmentAxis getPoint() {
        return cell;
    }
}
