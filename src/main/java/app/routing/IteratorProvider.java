/*
 * Builds forward or backward iterators over a graph's nodes and edges, ordered by the layer a
 * LayerResolver gives each item. collectItems turns the mask into include-nodes and include-edges
 * flags, collectItemsFiltered gathers the items, taking nodes in tree order when a TreeGraph
 * exists, and splitByLayer buckets them so they are rejoined in ascending layer order. Both create
 * methods wrap that list and add a FilteredIterator when any of the mask bits 0x7c is set.
 */
package app.routing;

import java.util.ArrayList;
import java.util.Iterator;

import app.lookup.Edge;
import app.lookup.EdgeCursor;
import app.lookup.Graph;
import app.lookup.Node;
import app.lookup.NodeCursor;
import graph.treeview.TreeGraph;

final class IteratorProvider implements IteratorSupplier {
    private final LayerResolver layers;
    /**
     * When true, edges are gathered before nodes; left false, they follow the nodes. Within one
     * layer this order is kept.
     */
    boolean edgesFirst;

    private IteratorProvider(LayerResolver layers) {
        this.layers = layers;
    }

    /**
     * Same item list as createIterator, walked from the end; the filter wrapper is told it runs
     * backward.
     */
    public Iterator createBackwardIterator(GraphView graph, int mask) {
        ReverseItemIterator backward = new ReverseItemIterator(collectItems((Graph) graph, mask));
        if ((mask & 0x7c) != 0)
            return new FilteredIterator(graph, backward, mask, true);
        return backward;
    }

    public Iterator createIterator(GraphView graph, int mask) {
        ItemIterator forward = new ItemIterator(collectItems((Graph) graph, mask));
        if ((mask & 0x7c) != 0)
            return new FilteredIterator(graph, forward, mask, false);
        return forward;
    }

    private ArrayList collectItems(Graph graph, int mask) {
        // Bits 0x51 select nodes and 0x2e select edges, for example mask 0x01 gives nodes only
        // with no filter, while 0x04 gives edges only and, since 0x04 is inside 0x7c, a filter.
        return collectItemsFiltered(graph, (mask & 0x51) != 0, (mask & 0x2e) != 0);
    }

    private ArrayList collectItemsFiltered(Graph graph, boolean includeNodes, boolean includeEdges) {
        boolean enabled = Settings.ENABLED;
        // The capacity is only a starting size capped at 250; the list grows past it as needed.
        ArrayList combined = new ArrayList(Math.min(250, graph.nodeCount() + graph.edgeCount()));
        ArrayList result;
        gather: {
            lateEdgesDone: {
                nodesDone: {
                    if (includeEdges && edgesFirst) {
                        EdgeCursor edgeCursor = graph.edgeCursor();
                        while (edgeCursor.hasNext()) {
                            combined.add(edgeCursor.current());
                            edgeCursor.advance();
                            if (enabled)
                                break nodesDone;
                        }
                    }

                    if (includeNodes) {
                        TreeGraph tree = TreeGraph.of(graph);
                        if (tree != null) {
                            // the tree visitor adds the nodes in tree order
                            tree.traverse(tree.rootOf(graph), new CollectVisitor(this, combined));
                            // Once the tree has supplied the nodes, the node cursor loop is
                            // skipped, so each node is added once.
                            if (!enabled)
                                break nodesDone;
                        }
                        NodeCursor nodeCursor = graph.nodeCursor();
                        while (nodeCursor.hasNext()) {
                            combined.add(nodeCursor.current());
                            nodeCursor.advance();
                            if (enabled)
                                break lateEdgesDone;
                        }
                    }
                }

                if (includeEdges && !edgesFirst) {
                    EdgeCursor edgeCursor = graph.edgeCursor();
                    while (edgeCursor.hasNext()) {
                        result = combined;
                        if (enabled)
                            break gather;
                        result.add(edgeCursor.current());
                        edgeCursor.advance();
                    }
                }
            }
            // A fresh list is filled below in layer order; it stays empty when nothing was
            // gathered.
            result = new ArrayList(combined.size());
        }
        if (!combined.isEmpty() && graph instanceof GraphView) {
            ArrayList[] layered = splitByLayer(combined, (GraphView) graph);
            for (int layerIndex = 0; layerIndex < layered.length; ++layerIndex) {
                ArrayList current = layered[layerIndex];
                if (enabled)
                    return current;
                // Layers with no items leave null slots in the array and are skipped.
                if (current != null) {
                    for (int idx = 0, size = current.size(); idx < size; ++idx) {
                        result.add(current.get(idx));
                    }
                }
            }
        }
        return result;
    }

    /**
     * Starts with 10 buckets and grows to layer+5 when a layer does not fit, then trims to
     * maxLayer+1. Example: layers 0, 3 and 12 grow the array to 17 at layer 12, then it is trimmed
     * to 13 slots with only 0, 3 and 12 filled.
     */
    private ArrayList[] splitByLayer(ArrayList items, GraphView graph) {
        boolean enabled = Settings.ENABLED;
        int maxLayer = 0;
        ArrayList[] buckets = new ArrayList[10];
        int idx = 0;
        for (int size = items.size(); idx < size; ++idx) {
            Object item = items.get(idx);
            boolean isNode = item instanceof Node;
            if (enabled)
                break;
            int layerValue;
            if (isNode) {
                layerValue = layers.getLayer(graph, (Node) item);
                if (enabled)
                    layerValue = layers.getLayer(graph, (Edge) item);
            } else {
                layerValue = layers.getLayer(graph, (Edge) item);
            }
            maxLayer = Math.max(layerValue, maxLayer);
            if (layerValue >= buckets.length) {
                ArrayList[] expanded = new ArrayList[layerValue + 5];
                System.arraycopy(buckets, 0, expanded, 0, buckets.length);
                buckets = expanded;
            }
            if (buckets[layerValue] == null)
                buckets[layerValue] = new ArrayList(64);
            buckets[layerValue].add(item);
            if (enabled)
                break;
        }
        if (maxLayer < buckets.length - 1) {
            ArrayList[] trimmed = new ArrayList[maxLayer + 1];
            System.arraycopy(buckets, 0, trimmed, 0, maxLayer + 1);
            return trimmed;
        }
        return buckets;
    }

    IteratorProvider(LayerResolver layers, CollectVisitor visitor) {
        this(layers);
    }
}
