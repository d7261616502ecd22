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
        return box.getCenter().translate(port.getX(), port.getY()).getBounds();
    }
}
