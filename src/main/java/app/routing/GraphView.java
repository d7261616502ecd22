package app.routing;

import app.lookup.Graph;
import app.lookup.Node;
import graph.copy.GraphCopier;
import graph.treeview.TreeGraph;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A graph with view state: a label per node (event 2 when set) and the selection of nodes and
 * edges, reported to selection listeners.
 */
public class GraphView extends Graph {
    private final Map labels = new HashMap();
    private final Set selection = new HashSet();
    private final List selectionListeners = new ArrayList();
    private GraphCopier copy;

    /** The node's label, or "" when it has none. */
    public String getLabel(Node node) {
        String label = (String) labels.get(node);
        return label == null ? "" : label;
    }

    public void setLabel(Node node, String label) {
        labels.put(node, label);
        fireGraphEvent((byte) 2, node);
    }

    public boolean isSelected(Object item) {
        return selection.contains(item);
    }

    /** Selects or deselects a node or edge; a change is sent to the selection listeners. */
    public void setSelected(Object item, boolean selected) {
        if (selected ? selection.add(item) : selection.remove(item)) {
            GraphSelectionEvent event = new GraphSelectionEvent(this, item);
            Object[] current = selectionListeners.toArray();
            for (int i = 0; i < current.length; i++)
                ((GraphSelectionListener) current[i]).onGraph2DSelectionEvent(event);
        }
    }

    /** Selects the nodes and edges between graph events 12 and 13. */
    public void select(Set nodes, Set edges) {
        fireGraphEvent((byte) 12, null);
        for (Iterator it = nodes.iterator(); it.hasNext();)
            setSelected(it.next(), true);
        for (Iterator it = edges.iterator(); it.hasNext();)
            setSelected(it.next(), true);
        fireGraphEvent((byte) 13, null);
    }

    public void addSelectionListener(GraphSelectionListener listener) {
        selectionListeners.add(listener);
    }

    public void removeSelectionListener(GraphSelectionListener listener) {
        selectionListeners.remove(listener);
    }

    /** This view's own copier, created once, whose view is this view. */
    public GraphCopier getCopy() {
        if (copy == null) {
            copy = new GraphCopier();
            copy.setView(this);
        }
        return copy;
    }

    /** The TreeGraph that manages this view, or null. */
    public TreeGraph getTreeGraph() {
        return TreeGraph.of(this);
    }
}
