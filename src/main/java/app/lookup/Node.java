package app.lookup;

import java.util.ArrayList;

/**
 * A node of a graph, with its outgoing and incoming edges in creation order.
 */
public class Node {
    Graph owner;
    final ArrayList outEdges = new ArrayList();
    final ArrayList inEdges = new ArrayList();

    Node(Graph owner) {
        this.owner = owner;
    }

    /** The graph that holds this node, or null once it was removed. */
    public Graph graph() {
        return owner;
    }

    public Graph getOwner() {
        return graph();
    }

    /** The edges at this node: outgoing first, then incoming; a self-loop comes once. */
    public EdgeCursor edges() {
        ArrayList all = new ArrayList(outEdges);
        for (int i = 0; i < inEdges.size(); i++) {
            Edge in = (Edge) inEdges.get(i);
            if (in.source != this)
                all.add(in);
        }
        return new SnapshotEdgeCursor((Edge[]) all.toArray(new Edge[all.size()]));
    }

    /** The number of outgoing edges. */
    public int getChildCount() {
        return outEdges.size();
    }

    public Edge getFirstOutEdge() {
        return outEdges.isEmpty() ? null : (Edge) outEdges.get(0);
    }

    public Edge getFirstInEdge() {
        return inEdges.isEmpty() ? null : (Edge) inEdges.get(0);
    }
}
