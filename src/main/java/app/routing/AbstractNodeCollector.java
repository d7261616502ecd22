package app.routing;

import graph.copy.GraphCopier;
import java.util.ArrayList;
import java.util.Collection;

/**
 * Collects the nodes affected by an operation on a set of start nodes, and selects them.
 */
public abstract class AbstractNodeCollector {
    /** The start nodes of the current collection. */
    protected final Collection nodes = new ArrayList();
    /** The view that receives the selection. */
    protected final GraphView selector;
    private final GraphView view;

    /**
     * @param view the view whose hierarchy is read
     * @param copier the graph copier
     * @param viewOwner the view the copier belongs to, which receives the selection
     */
    protected AbstractNodeCollector(GraphView view, GraphCopier copier, GraphView viewOwner) {
        this.view = view;
        this.selector = viewOwner;
    }

    public GraphView getView() {
        return view;
    }

    /** Collects from the given start nodes. */
    public void collect(Collection startNodes) {
        nodes.clear();
        nodes.addAll(startNodes);
        collectGroupedNodes();
    }

    protected abstract void collectGroupedNodes();
}
