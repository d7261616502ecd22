package graph.treeview;

import app.lookup.Node;
import app.routing.GraphView;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

/**
 * Mirrors the tree selection into the views: each added or removed path that ends in a node
 * selects or deselects that node in its view.
 */
class TreeSelectionHandler implements TreeSelectionListener
{
    private final GraphTreeSelectionModel model;

    TreeSelectionHandler( GraphTreeSelectionModel model, Object unused )
    {
        this.model = model;
    }

    public void valueChanged( TreeSelectionEvent event )
    {
        if ( model.isUpdating() )
            return;
        model.setUpdating( true );
        for ( int i = 0; i < event.getPaths().length; i++ )
        {
            Object last = event.getPaths()[i].getLastPathComponent();
            if ( last instanceof Node )
                ( (GraphView)( (Node)last ).getOwner() ).setSelected( last, event.isAddedPath( i ) );
        }
        model.setUpdating( false );
    }
}
