package app.geom;

import java.util.List;

/**
 * Walks the points of an edge's route, from its source end to its target end.
 */
public class EdgeBendCursor {
    private final List points;
    private int index;

    public EdgeBendCursor(List points) {
        this.points = points;
    }

    public boolean ok() {
        return index < points.size();
    }

    public Point current() {
        return (Point) points.get(index);
    }

    public void next() {
        index++;
    }
}
