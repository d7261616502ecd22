package graph.treeview;

import app.lookup.Node;
import app.routing.GraphView;
import app.routing.NodeRealizer;

/**
 * Base of adapters that create the realizers of a view's nodes.
 */
abstract class ViewAdapterBase
{
    ViewAdapterBase( GraphView view )
    {
    }

    abstract NodeRealizer createRealizer( GraphView view, Node node );
}
