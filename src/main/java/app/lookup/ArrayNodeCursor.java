/*
 * Walks a fixed array of nodes by index: hasNext and ok test the index, advance and next move it,
 * node and current read it.
 */
package app.lookup;

/**
 * A node cursor over an array.
 */
final class ArrayNodeCursor implements NodeCursor {
    private final Node[] nodes;
    private int index;

    ArrayNodeCursor(Node[] nodes) {
        this.nodes = nodes;
    }

    public boolean hasNext() {
        return index < nodes.length;
    }

    public void advance() {
        index++;
    }

    /**
     * Check hasNext before calling this: past the end it throws ArrayIndexOutOfBoundsException.
     */
    public Node node() {
        return nodes[index];
    }

    public Node current() {
        return node();
    }

    public boolean ok() {
        return hasNext();
    }

    public void next() {
        advance();
    }
}
