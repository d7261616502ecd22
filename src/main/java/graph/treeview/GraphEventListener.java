/*
 * Keeps a tree selection model in step with node selection in graph views. A selection change in a
 * view becomes a tree path that is added to or removed from the model. Inside a 12/13 bracket of
 * graph events, changes are queued by path, and the last state wins. When the outermost 13
 * arrives, the queue is applied and paths that are no longer valid are pruned. The model's
 * updating flag is on while this listener writes, so writes made here do not come back to it as
 * new work.
 */
package graph.treeview;

import app.lookup.GraphEvent;
import app.lookup.GraphListener;
import app.lookup.Node;
import app.routing.GraphSelectionEvent;
import app.routing.GraphSelectionListener;
import app.routing.GraphView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.tree.TreePath;

/**
 * Mirrors node selection in the views into the selection model. Between events 12 and 13 the
 * changes queue, each path with its last state, and apply when the outermost 13 arrives.
 */
class GraphEventListener implements GraphListener, GraphSelectionListener
{
    private final GraphTreeSelectionModel model;
    private final Map queued = new LinkedHashMap();
    private int depth;

    GraphEventListener( GraphTreeSelectionModel model, Object unused )
    {
        this.model = model;
    }

    public void onGraphEvent( GraphEvent event )
    {
        // Nested brackets are counted. For example, events 12, 12 and 13 leave depth at 1 and
        // nothing is applied; the next 13 brings depth to 0 and flushes the queue.
        if ( event.getType() == 12 )
            depth++;
        // Any event other than 13 returns here, as does an inner 13 that leaves depth above zero.
        if ( event.getType() != 13 || --depth > 0 )
            return;
        model.setUpdating( true );
        for ( Iterator it = queued.entrySet().iterator(); it.hasNext(); )
        {
            Map.Entry entry = (Map.Entry)it.next();
            select( (TreePath)entry.getKey(), ( (Boolean)entry.getValue() ).booleanValue() );
        }
        queued.clear();
        // Uses a mutable copy of the current selection, so removeInvalidPaths can drop paths that
        // no longer resolve before the selection is set again.
        ArrayList paths = new ArrayList( Arrays.asList( model.getSelectionPaths() ) );
        model.removeInvalidPaths( paths );
        model.setSelectionPaths( (TreePath[])paths.toArray( new TreePath[ paths.size() ] ) );
        model.setUpdating( false );
    }

    public void onGraph2DSelectionEvent( GraphSelectionEvent event )
    {
        // Skips events that this listener's own model writes set off, and skips edge selection,
        // because the tree shows only nodes.
        if ( model.isUpdating() || !( event.getSubject() instanceof Node ) )
            return;
        Node node = (Node)event.getSubject();
        TreePath path = new TreePath( model.graph.getPath( node, true ) );
        // Reads the node's current state from its owning view instead of tracking toggles, so a
        // queued entry always holds the latest state.
        boolean selected = ( (GraphView)node.getOwner() ).isSelected( node );
        if ( depth > 0 )
        {
            // Using a LinkedHashMap keeps the first-seen order of paths, while a later change to
            // the same path replaces the state stored earlier.
            queued.put( path, Boolean.valueOf( selected ) );
            return;
        }
        model.setUpdating( true );
        select( path, selected );
        model.setUpdating( false );
    }

    private void select( TreePath path, boolean selected )
    {
        if ( selected )
            model.addSelectionPath( path );
        else
            model.removeSelectionPath( path );
    }
}
