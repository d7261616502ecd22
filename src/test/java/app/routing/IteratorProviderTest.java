/*
 * Tests IteratorSupplier, which walks a GraphView's items in the order of the layers that a
 * LayerResolver assigns; a mask picks which kinds of item are returned. The last test shows that a
 * view under a TreeGraph is walked in tree order.
 */
package app.routing;

import static org.junit.jupiter.api.Assertions.*;

import app.lookup.Edge;
import app.lookup.Node;
import graph.treeview.TreeGraph;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import org.junit.jupiter.api.Test;

class IteratorProviderTest {
    private final GraphView view = new GraphView();
    private final Node a = view.createNode(), b = view.createNode(), c = view.createNode();
    private final Edge ab = view.createEdge(a, b), bc = view.createEdge(b, c);
    // Layer 1 stays empty.
    private final Map layer = Map.of(a, 2, b, 0, c, 2, ab, 0, bc, 3);
    private final LayerResolver layers = new LayerResolver() {
        public int getLayer(GraphView graph, Node node) {
            return (Integer) layer.get(node);
        }

        public int getLayer(GraphView graph, Edge edge) {
            return (Integer) layer.get(edge);
        }
    };

    private static List list(Iterator it) {
        List items = new ArrayList();
        it.forEachRemaining(items::add);
        return items;
    }

    @Test
    void iteratesInLayerOrderWithEdgesAfterOrBeforeNodes() {
        IteratorSupplier nodesFirst = IteratorSupplier.create(layers, false);
        // Layer 0 gives b then ab when nodes come first, layer 2 gives a and c, and layer 3 gives
        // bc; the empty layer 1 adds nothing. With true, the edge ab comes before b.
        assertEquals(List.of(b, ab, a, c, bc), list(nodesFirst.createIterator(view, 0x03)));
        assertEquals(List.of(ab, b, a, c, bc), list(IteratorSupplier.create(layers, true).createIterator(view, 0x03)));

        // The backward iterator yields the same items in exactly reverse order.
        List backward = list(nodesFirst.createBackwardIterator(view, 0x03));
        Collections.reverse(backward);
        assertEquals(List.of(b, ab, a, c, bc), backward);
    }

    @Test
    void masksPickNodesEdgesOrSelectedItems() {
        IteratorSupplier supplier = IteratorSupplier.create(layers, false);
        // As asserted, 0x01 yields only the nodes and 0x02 only the edges.
        assertEquals(List.of(b, a, c), list(supplier.createIterator(view, 0x01)));
        assertEquals(List.of(ab, bc), list(supplier.createIterator(view, 0x02)));
        view.setSelected(bc, true);
        view.setSelected(c, true);
        // 0x04 yields only the selected edge bc although c is also selected, and 0x14 yields both
        // c and bc.
        assertEquals(List.of(bc), list(supplier.createIterator(view, 0x04)));
        assertEquals(List.of(c, bc), list(supplier.createIterator(view, 0x14)));
    }

    @Test
    void viewUnderATreeGraphIteratesNodesInTreeOrder() {
        // setParent moves a under c, and every layer is 0, so the order b, c, a follows the tree:
        // the root's remaining children b and c, then a as c's child.
        new TreeGraph(view).setParent(a, c);
        IteratorSupplier supplier = IteratorSupplier.create(new LayerResolver() {
            public int getLayer(GraphView graph, Node node) {
                return 0;
            }

            public int getLayer(GraphView graph, Edge edge) {
                return 0;
            }
        }, false);
        assertEquals(List.of(b, c, a), list(supplier.createIterator(view, 0x01)));
    }
}
