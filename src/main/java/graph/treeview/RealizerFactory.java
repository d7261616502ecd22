package graph.treeview;

import app.lookup.Node;
import app.routing.GraphView;
import app.routing.NodeRealizer;

/**
 * Creates the realizer of a node in a view.
 */
public interface RealizerFactory
{
    NodeRealizer createRealizer( GraphView view, Node node );
}
