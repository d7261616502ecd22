/*
 * Binds a RealizerFactory to a GraphView through ViewAdapterBase; createRealizer forwards each
 * request, view and node unchanged, to that factory.
 */
package graph.treeview;

import app.routing.GraphView;
import app.lookup.Node;
import app.routing.NodeRealizer;

class RealizerFactoryAdapter extends ViewAdapterBase
{

    private final RealizerFactory factory;

    RealizerFactoryAdapter( RealizerFactory factory, GraphView view )
    {
        super( view );
        this.factory = factory;
    }

    NodeRealizer createRealizer( GraphView view, Node n )
    {
        return factory.createRealizer( view, n );
    }
}
