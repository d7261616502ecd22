package app.layout;

import app.geom.EdgeBendCursor;
import java.util.List;

/**
 * An edge's route: its source end, its bends and its target end, as points.
 */
public class BendInfo {
    private final List points;

    public BendInfo(List points) {
        this.points = points;
    }

    public EdgeBendCursor getPoints() {
        return new EdgeBendCursor(points);
    }
}
