package app.lookup;

/**
 * A change of a graph: type 0 after a node was created, 1 before a node is removed; other types
 * are given by the code that fires them.
 */
public class GraphEvent {
    private final Graph graph;
    private final byte type;
    private final Object data;

    public GraphEvent(Graph graph, byte type, Object data) {
        this.graph = graph;
        this.type = type;
        this.data = data;
    }

    public Graph getGraph() {
        return graph;
    }

    public byte getType() {
        return type;
    }

    public Object getData() {
        return data;
    }
}
