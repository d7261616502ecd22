/*
 * For each visited GraphView, registers the model's shared listener both for graph events and for
 * selection changes, then appends the view's currently selected nodes to a shared list.
 * DisposeVisitor removes both registrations again.
 */
package graph.treeview;

import app.lookup.Graph;
import app.lookup.NodeCursor;
import app.routing.GraphView;

import java.util.List;

/**
 * Attaches the model's graph listener to each visited view and collects the view's selected nodes.
 */
class PathCollector implements GraphVisitor
{
    private final GraphTreeSelectionModel model;
    private final List nodes;

    PathCollector( GraphTreeSelectionModel model, List nodes )
    {
        this.model = model;
        this.nodes = nodes;
    }

    public void visit( Graph graph )
    {
        GraphView view = (GraphView)graph;
        view.addGraphListener( model.graphListener );
        view.addSelectionListener( model.graphListener );
        // The list is shared across visits, so it gathers selected nodes from every visited view,
        // in each view's cursor order.
        for ( NodeCursor nc = view.nodes(); nc.hasNext(); nc.advance() )
            if ( view.isSelected( nc.current() ) )
                nodes.add( nc.current() );
    }
}
