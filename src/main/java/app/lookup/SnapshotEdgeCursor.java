package app.lookup;

import java.util.ArrayList;

/**
 * An edge cursor over an array, which later changes of the graph leave as it is.
 */
public class SnapshotEdgeCursor implements EdgeCursor {
    private final Edge[] edges;
    private int index;

    /** Reads the cursor to its end. */
    public SnapshotEdgeCursor(EdgeCursor cursor) {
        ArrayList read = new ArrayList();
        for (; cursor.hasNext(); cursor.advance())
            read.add(cursor.edge());
        edges = (Edge[]) read.toArray(new Edge[read.size()]);
    }

    SnapshotEdgeCursor(Edge[] edges) {
        this.edges = edges;
    }

    /** A cursor over the saved edges, from the start. */
    public EdgeCursor snapshot() {
        return new SnapshotEdgeCursor(edges);
    }

    public boolean hasNext() {
        return index < edges.length;
    }

    public void advance() {
        index++;
    }

    public Edge edge() {
        return edges[index];
    }

    public Edge current() {
        return edge();
    }

    public boolean ok() {
        return hasNext();
    }

    public void next() {
        advance();
    }
}
