package app.routing;

import java.util.Iterator;

/**
 * Iterates a view's nodes and/or edges in layer order. Mask bits 0x01 and 0x02 take all nodes and
 * all edges; 0x10 and 0x40 take the selected nodes, 0x04, 0x08 and 0x20 the selected edges.
 */
public interface IteratorSupplier {
    Iterator createIterator(GraphView graph, int mask);

    Iterator createBackwardIterator(GraphView graph, int mask);

    /**
     * @param layers gives each node and edge its layer, 0 or more
     * @param edgesFirst whether the edges of a layer come before its nodes
     */
    static IteratorSupplier create(LayerResolver layers, boolean edgesFirst) {
        IteratorProvider provider = new IteratorProvider(layers, null);
        provider.edgesFirst = edgesFirst;
        return provider;
    }
}
