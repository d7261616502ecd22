package app.lookup;

import java.util.ArrayList;

/**
 * An ordered collection of nodes. Its cursors walk a copy, so adding later does not change them.
 */
public class GroupNode {
    private final ArrayList members = new ArrayList();

    public GroupNode() {
    }

    /** Reads the cursor to its end. */
    public GroupNode(NodeCursor cursor) {
        for (; cursor.hasNext(); cursor.advance())
            add(cursor.node());
    }

    public void add(Node node) {
        members.add(node);
    }

    public NodeCursor snapshot() {
        return new ArrayNodeCursor((Node[]) members.toArray(new Node[members.size()]));
    }

    public NodeCursor nodes() {
        return snapshot();
    }

    public NodeCursor getChildren() {
        return snapshot();
    }
}
