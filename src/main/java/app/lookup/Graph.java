package app.lookup;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * A directed graph. It holds data registered under keys, anonymous properties, and listeners that
 * get event 0 after a node was created and event 1 before a node is removed.
 */
public class Graph {
    private final ArrayList nodeList = new ArrayList();
    final ArrayList edgeList = new ArrayList();
    private final LinkedHashMap keyedData = new LinkedHashMap();
    private final ArrayList properties = new ArrayList();
    private final ArrayList listeners = new ArrayList();

    public Node createNode() {
        Node node = new Node(this);
        nodeList.add(node);
        fireGraphEvent((byte) 0, node);
        return node;
    }

    public Edge createEdge(Node source, Node target) {
        Edge edge = new Edge(this, source, target);
        edgeList.add(edge);
        source.outEdges.add(edge);
        target.inEdges.add(edge);
        return edge;
    }

    public void removeEdge(Edge edge) {
        edgeList.remove(edge);
        edge.source.outEdges.remove(edge);
        edge.target.inEdges.remove(edge);
        edge.owner = null;
    }

    /** Fires event 1 while the node is still in the graph, then removes it with its edges. */
    public void removeNode(Node node) {
        fireGraphEvent((byte) 1, node);
        for (EdgeCursor ec = node.edges(); ec.hasNext(); ec.advance())
            removeEdge(ec.edge());
        nodeList.remove(node);
        node.owner = null;
    }

    public NodeCursor nodeCursor() {
        return new ArrayNodeCursor(getNodes());
    }

    public NodeCursor nodes() {
        return nodeCursor();
    }

    public EdgeCursor edgeCursor() {
        return new SnapshotEdgeCursor((Edge[]) edgeList.toArray(new Edge[edgeList.size()]));
    }

    public EdgeCursor edges() {
        return edgeCursor();
    }

    public int nodeCount() {
        return nodeList.size();
    }

    public int edgeCount() {
        return edgeList.size();
    }

    public Node[] getNodes() {
        return (Node[]) nodeList.toArray(new Node[nodeList.size()]);
    }

    /** The keys under which data is registered, in registration order. */
    public Object[] getKeys() {
        return keyedData.keySet().toArray();
    }

    /** The data registered under the key, or null. */
    public PropertyReader getProperty(Object key) {
        return (PropertyReader) keyedData.get(key);
    }

    public void setProperty(Object key, PropertyReader data) {
        keyedData.put(key, data);
    }

    /** Unregisters the data under the key, if any. */
    public void removeProperty(Object key) {
        keyedData.remove(key);
    }

    /** A new array of the anonymous properties. */
    public Property[] getProperties() {
        return (Property[]) properties.toArray(new Property[properties.size()]);
    }

    /** Creates, registers and returns an empty anonymous property. */
    public Property addProperty() {
        Property property = new NodeMap();
        properties.add(property);
        return property;
    }

    public void addGraphListener(GraphListener listener) {
        listeners.add(listener);
    }

    public void removeGraphListener(GraphListener listener) {
        listeners.remove(listener);
    }

    protected void fireGraphEvent(byte type, Object data) {
        GraphEvent event = new GraphEvent(this, type, data);
        Object[] current = listeners.toArray();
        for (int i = 0; i < current.length; i++)
            ((GraphListener) current[i]).onGraphEvent(event);
    }
}
