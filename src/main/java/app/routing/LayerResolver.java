package app.routing;

import app.lookup.Edge;
import app.lookup.Node;

/**
 * Gives the layer, 0 or more, of each node and edge of a view.
 */
public interface LayerResolver {
    int getLayer(GraphView graph, Node node);

    int getLayer(GraphView graph, Edge edge);
}
