package app.layout.routing;

import app.geom.Point;
import app.layout.LabelCallback;
import app.layout.LayoutGraph;

/**
 * The edge label pass over a routed graph. Put the labels under LabelKeys.EDGE_ROUTES, give each
 * labelled edge a LabelPlacement in the LabelSource, then call routeLabels.
 */
public class RoutingContext {
    private final LayoutGraph graph;
    private final RouterOptions options;
    private final LabelSource labelSource;

    public RoutingContext(LayoutGraph graph, RouterOptions options, LabelSource labelSource) {
        this.graph = graph;
        this.options = options;
        this.labelSource = labelSource;
    }

    LayoutGraph getGraph() {
        return graph;
    }

    RouterOptions getOptions() {
        return options;
    }

    LabelSource getLabelSource() {
        return labelSource;
    }

    /**
     * Clusters each labelled edge's labels, spreads the clusters off obstacles and inserts each
     * as a new slot of the edge's placement (EdgeRouting.layoutEdges); then reports every label
     * and closes the run (EdgeRouting.forEachEdgeChain). The tag map the run makes for its
     * temporary nodes is removed again.
     */
    public void routeLabels(LabelCallback callback) {
        boolean tagged = graph.getDataMap(Point.NODE_KEY) != null;
        EdgeRouting.layoutEdges(this, callback);
        EdgeRouting.forEachEdgeChain(this, callback);
        if (!tagged) {
            graph.removeDataMap(Point.NODE_KEY);
        }
    }
}
