package app.lookup;

/**
 * Walks nodes. The files call it under two naming schemes: hasNext/advance/node and
 * ok/next/node; current is node.
 */
public interface NodeCursor {
    boolean hasNext();

    void advance();

    Node node();

    Node current();

    boolean ok();

    void next();
}
