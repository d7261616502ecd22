package app.lookup;

import java.util.List;

/**
 * A directed edge between two nodes of one graph.
 */
public class Edge {
    Graph owner;
    final Node source;
    final Node target;

    Edge(Graph owner, Node source, Node target) {
        this.owner = owner;
        this.source = source;
        this.target = target;
    }

    /** The graph that holds this edge, or null once it was removed. */
    public Graph graph() {
        return owner;
    }

    public Node source() {
        return source;
    }

    public Node target() {
        return target;
    }

    public Node getTarget() {
        return target();
    }

    /** The end of this edge that is not the given node. */
    public Node opposite(Node node) {
        return node == source ? target : source;
    }

    /** The next outgoing edge of this edge's source, or null. */
    public Edge getNextSibling() {
        return after(source.outEdges);
    }

    /** The first outgoing edge of this edge's target, or null. */
    public Edge getFirstOutEdge() {
        return target.getFirstOutEdge();
    }

    /** The next edge of the graph in creation order, or null. */
    public Edge getNextEdge() {
        return after(owner.edgeList);
    }

    private Edge after(List edges) {
        int index = edges.indexOf(this) + 1;
        return index > 0 && index < edges.size() ? (Edge) edges.get(index) : null;
    }
}
