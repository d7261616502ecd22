package app.layout.routing;

import app.layout.LayoutGraph;
import app.lookup.DataMap;
import app.lookup.Edge;
import app.lookup.Node;
import app.lookup.NodeMap;
import java.util.Map;
import java.util.Set;

/**
 * The labelled edges: each one's placement, and which edges are centred (centring swaps the start
 * and end clusters and the two rows of a cluster).
 */
public class LabelSource {
    private final LayoutGraph graph;
    private final Map placements;
    private final Set centred;

    /**
     * @param placements edge to LabelPlacement
     * @param centred the centred edges, or null
     */
    public LabelSource(LayoutGraph graph, Map placements, Set centred) {
        this.graph = graph;
        this.placements = placements;
        this.centred = centred;
    }

    boolean hasLabels(Edge edge) {
        return placements.get(edge) != null;
    }

    /** The edge's placement; the model is not needed to look it up. */
    LabelPlacement placeLabels(Edge edge, LabelModel model) {
        return (LabelPlacement) placements.get(edge);
    }

    boolean isCentered(Edge edge) {
        return centred != null && centred.contains(edge);
    }

    LabelPlacement getLabels(Edge edge) {
        return (LabelPlacement) placements.get(edge);
    }

    /** A new node of the graph, tagged true under the data map key (made when absent). */
    Node createNode(Object key) {
        Node node = graph.createNode();
        DataMap tags = graph.getDataMap(key);
        if (!(tags instanceof NodeMap)) {
            tags = new NodeMap();
            graph.setDataMap(key, tags);
        }
        ((NodeMap) tags).put(node, Boolean.TRUE);
        return node;
    }
}
