/*
 * Holds one TreeModelEvent queued during a batch and later replays it to every listener in a list,
 * as a removal, insertion or change according to its kind byte.
 */
package graph.treeview;

import java.util.Iterator;
import java.util.List;

import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;

/**
 * A tree event queued during a batch: kind 0 is a removal, 1 an insertion, 2 a change.
 */
class PendingEvent
{
    final TreeModelEvent event;
    private final byte kind;

    PendingEvent( TreeModelEvent event, byte kind )
    {
        this.event = event;
        this.kind = kind;
    }

    void dispatch( List listeners )
    {
        for ( Iterator it = listeners.iterator(); it.hasNext(); )
        {
            TreeModelListener listener = (TreeModelListener)it.next();
            // Kind 0 goes to treeNodesRemoved and kind 1 to treeNodesInserted; any other value,
            // including 2, goes to treeNodesChanged. Every listener receives the same event
            // object.
            if ( kind == 0 )
                listener.treeNodesRemoved( event );
            else if ( kind == 1 )
                listener.treeNodesInserted( event );
            else
                listener.treeNodesChanged( event );
        }
    }
}
