package app.layout;

import app.geom.Point;

/**
 * A bend of an edge's route.
 */
public class Bend extends Point {
    public Bend(double x, double y) {
        super(x, y);
    }
}
