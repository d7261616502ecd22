package app.layout;

import app.geom.Dimension;
import app.geom.Point;
import app.lookup.DataMap;
import app.lookup.Edge;
import app.lookup.Graph;
import app.lookup.Node;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * A graph with node boxes, node ports and edge bends. Its data maps are the graph's keyed data.
 */
public class LayoutGraph extends Graph {
    private final HashMap boxes = new HashMap();
    private final HashMap ports = new HashMap();
    private final HashMap bends = new HashMap();

    /** The data under the key, or null. */
    public DataMap getDataMap(Object key) {
        return (DataMap) getProperty(key);
    }

    public void setDataMap(Object key, DataMap map) {
        setProperty(key, map);
    }

    public void removeDataMap(Object key) {
        removeProperty(key);
    }

    /** Removes the node with its edges, its box and its ports. */
    public void removeNode(Node node) {
        super.removeNode(node);
        boxes.remove(node);
        ports.remove(node);
    }

    /** The node's box; a node never sized or placed has the empty box at (0, 0). */
    public NodeBox getNodeBox(Node node) {
        NodeBox box = (NodeBox) boxes.get(node);
        return box != null ? box : new NodeBox(0.0D, 0.0D, 0.0D, 0.0D);
    }

    public void setNodeSize(Node node, double width, double height) {
        NodeBox box = getNodeBox(node);
        boxes.put(node, new NodeBox(box.getX(), box.getY(), width, height));
    }

    public void setNodeDimension(Node node, Dimension size) {
        setNodeSize(node, size.getWidth(), size.getHeight());
    }

    /** Moves the node's box so that its top-left corner is (x, y). */
    public void setNodeLocation(Node node, double x, double y) {
        NodeBox box = getNodeBox(node);
        boxes.put(node, new NodeBox(x, y, box.getWidth(), box.getHeight()));
    }

    public void setNodePosition(Node node, Point location) {
        setNodeLocation(node, location.getX(), location.getY());
    }

    /** The top-left corner of the node's box. */
    public Point getNodeLocation(Node node) {
        return getNodeBox(node).getLocation();
    }

    /** The node's ports, or null. */
    public NodePort[] getPorts(Node node) {
        return (NodePort[]) ports.get(node);
    }

    public void setPorts(Node node, NodePort[] nodePorts) {
        ports.put(node, nodePorts);
    }

    /** The edge's bends, or null when it has none. */
    public Bend[] getBends(Edge edge) {
        return (Bend[]) bends.get(edge);
    }

    /** Sets the edge's bends; null or an empty array removes them. */
    public void setBends(Edge edge, Bend[] edgeBends) {
        if (edgeBends == null || edgeBends.length == 0) {
            bends.remove(edge);
        } else {
            bends.put(edge, edgeBends);
        }
    }

    /** The edge's route: the centre of the source box, the bends, the centre of the target box. */
    public BendInfo getBendInfo(Edge edge) {
        ArrayList points = new ArrayList();
        points.add(getNodeBox(edge.source()).getCenter());
        Bend[] edgeBends = getBends(edge);
        for (int i = 0; edgeBends != null && i < edgeBends.length; i++) {
            points.add(edgeBends[i]);
        }
        points.add(getNodeBox(edge.target()).getCenter());
        return new BendInfo(points);
    }

    /** The same route as getBendInfo. */
    public BendInfo getEdgeRoute(Edge edge) {
        return getBendInfo(edge);
    }
}
