/*
 * Tests NodeSetCollector on a view whose TreeGraph nests leaf in inner and inner in outer, with
 * other left at the top. Collecting outer selects its children only, or with recursion all its
 * descendants plus the edges whose two ends are both among them; outer itself stays unselected.
 */
package app.routing;

import static org.junit.jupiter.api.Assertions.*;

import app.lookup.Edge;
import app.lookup.Node;
import graph.treeview.TreeGraph;
import java.util.List;
import org.junit.jupiter.api.Test;

class NodeSetCollectorTest {
    private final GraphView view = new GraphView();
    private final Node outer = view.createNode(), inner = view.createNode(), leaf = view.createNode(),
            other = view.createNode();
    private final Edge innerLeaf = view.createEdge(inner, leaf), leafOther = view.createEdge(leaf, other);

    NodeSetCollectorTest() {
        TreeGraph treeGraph = new TreeGraph(view);
        treeGraph.setParent(inner, outer);
        treeGraph.setParent(leaf, inner);
    }

    /**
     * Checks all six items: each must be selected exactly when it is listed, with the item's
     * string as the failure message.
     */
    private void assertSelected(Object... items) {
        for (Object item : new Object[] {outer, inner, leaf, other, innerLeaf, leafOther})
            assertEquals(List.of(items).contains(item), view.isSelected(item), String.valueOf(item));
    }

    @Test
    void recursiveCollectionSelectsAllDescendantsAndTheEdgesAmongThem() {
        NodeSetCollector collector = new NodeSetCollector(view);
        collector.setRecursive(true);
        collector.collect(List.of(outer));
        // leafOther stays unselected because other lies outside outer's subtree.
        assertSelected(inner, leaf, innerLeaf);
    }

    @Test
    void directCollectionSelectsOnlyTheChildren() {
        new NodeSetCollector(view).collect(List.of(outer));
        assertSelected(inner);
    }
}
