package app.lookup;

/**
 * Walks edges. The files call it under two naming schemes: hasNext/advance/edge and
 * ok/next/edge; current is edge.
 */
public interface EdgeCursor {
    boolean hasNext();

    void advance();

    Edge edge();

    Edge current();

    boolean ok();

    void next();
}
