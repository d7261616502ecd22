package graph.treeview;

import app.routing.GraphView;

/**
 * Base of adapters that create the realizers of a view's nodes.
 */
abstract class ViewAdapterBase
{
    ViewAdapterBase( GraphView view )
    {
    }
}
