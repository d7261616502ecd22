package app.layout.routing;

import app.geom.Dimension;
import app.geom.Point;
import app.geom.Rect;
import app.layout.LabelSegment;
import app.layout.Side;
import java.util.Iterator;
import java.util.List;

/**
 * A cluster of an edge's labels: its top-left location and size, the side it is stacked along,
 * and where the route enters (corner U) and leaves it (corner V), relative to its centre.
 */
final class RoutedEdge {
    LabelSlot slot;
    LabelPlacement placement;
    Rect bounds;
    final List labels;
    private final Dimension size;
    private final Side side;
    private final Point cornerU;
    private final Point cornerV;
    private Point location;

    RoutedEdge(Point labelOffset, Dimension size, List labels, Side side, Point cornerU, Point cornerV) {
        this.location = labelOffset;
        this.size = size;
        this.labels = labels;
        this.side = side;
        this.cornerU = cornerU;
        this.cornerV = cornerV;
    }

    Point getLocation() {
        return location;
    }

    Dimension getSize() {
        return size;
    }

    Side getSide() {
        return side;
    }

    /** Moves the cluster, labels included, so that its top-left is p. */
    void setOffset(Point p) {
        double dx = p.getX() - location.getX();
        double dy = p.getY() - location.getY();
        for (Iterator it = labels.iterator(); it.hasNext(); ) {
            LabelSegment label = (LabelSegment) it.next();
            label.setPosition(label.getX() + dx, label.getY() + dy);
        }
        location = p;
    }

    Point getStartPoint() {
        return location.translate(size.getWidth() / 2.0D + cornerU.getX(), size.getHeight() / 2.0D + cornerU.getY());
    }

    Point getEndPoint() {
        return location.translate(size.getWidth() / 2.0D + cornerV.getX(), size.getHeight() / 2.0D + cornerV.getY());
    }
}
