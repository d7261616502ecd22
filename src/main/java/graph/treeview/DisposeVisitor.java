/*
 * Undoes what PathCollector sets up: for each visited graph, it removes the model's shared
 * listener both as a graph listener and as a selection listener. The cast requires every visited
 * graph to be a GraphView.
 */
package graph.treeview;

import app.lookup.Graph;
import app.routing.GraphView;

/**
 * Detaches the model's graph listener from each visited view.
 */
class DisposeVisitor implements GraphVisitor
{
    private final GraphTreeSelectionModel model;

    DisposeVisitor( GraphTreeSelectionModel model )
    {
        this.model = model;
    }

    public void visit( Graph graph )
    {
        graph.removeGraphListener( model.graphListener );
        ( (GraphView)graph ).removeSelectionListener( model.graphListener );
    }
}
