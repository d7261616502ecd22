package graph.treeview;

/**
 * Receives the update events of a TreeGraph.
 */
interface GraphEventHandler
{
    void handleEvent( UpdateEvent event );
}
