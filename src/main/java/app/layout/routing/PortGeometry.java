package app.layout.routing;

import app.geom.Rect;
import app.layout.NodeBox;
import app.layout.NodePort;

/**
 * Where a node's port lies.
 */
final class PortGeometry {
    private PortGeometry() {}

    /** The zero-size rect at the box centre moved by the port's offset. */
    static Rect compute(NodePort port, NodeBox box) {
        return new Rect(box.getX() + box.getWidth() / 2.0D + port.getX(), box.getY() + box.getHeight() / 2.0D + port.getY(), 0.0D, 0.0D);
    }
}
