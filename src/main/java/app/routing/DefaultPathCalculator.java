/*
 * Rebuilds a route host's path in place from its point list: the first point starts the path and
 * each later point adds a straight segment to it.
 */
package app.routing;

import K.N.P;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;
import java.util.List;

/**
 * Builds the host's path as straight lines through its points.
 */
class DefaultPathCalculator implements P {
    public void calculatePath(RouteHost host) {
        GeneralPath path = host.getPath();
        // Reset clears the previous build, so repeated refreshes do not append; with no points the
        // path stays empty.
        path.reset();
        List points = host.getPoints();
        for (int i = 0; i < points.size(); i++) {
            Point2D point = (Point2D) points.get(i);
            if (i == 0)
                path.moveTo(point.getX(), point.getY());
            else
                path.lineTo(point.getX(), point.getY());
        }
    }
}
