/*
 * Turns graph UpdateEvents into Swing TreeModelEvents for the listeners of a GraphTreeModel.
 * handleEvent picks a case by event type and asks the model for the parent path and child index.
 * It then either fires the event at once or, while a batch is open, queues it with a kind code in
 * pendingEvents. Types 10 and 11 open and close batch levels. Closing the outermost level flushes
 * the model's cache and replays the queue, condensing several events into one structure change.
 * The fire methods deliver to a snapshot of the model's listener collection.
 */
package graph.treeview;

import app.lookup.Graph;
import app.lookup.GroupNode;
import app.lookup.Node;
import app.lookup.NodeCursor;

import java.util.ArrayList;
import java.util.List;

import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreePath;

class ModelEventDispatcher implements GraphEventHandler
{

    /**
     * Events held back while batchDepth is not zero; emptied when the outermost batch closes.
     */
    private List pendingEvents;
    private final GraphTreeModel treeModel;
	/**
	 * Nesting level of open batches: type 10 raises it, type 11 lowers it, and events are queued
	 * rather than fired whenever it is not zero.
	 */
	private int batchDepth;

    ModelEventDispatcher( GraphTreeModel treeModel )
    {
        this.treeModel = treeModel;
        this.pendingEvents = new ArrayList();
    }

    /**
     * Cases 0, 1 and 2 take the path from getPath on the target node; the group cases 3 and 8
     * build it from the event source instead.
     */
    public void handleEvent( UpdateEvent event )
    {
        boolean bypass=TreeGraph.bypass;

        switch ( event.getType() )
        {

            case 0:
                {

                    {

                        Node node = (Node)event.getTarget();

                        // One-element arrays: each TreeModelEvent here names a single child and
                        // its index.
                        int[] insertedChildIndices = new int[ 1 ];
                        Object[] insertedChildren = new Object[ 1 ];

                        {

                            Object[] path = treeModel.graph.getPath( node );
                            insertedChildIndices[0] = GraphTreeModel.insertIndex( treeModel, node );
                            insertedChildren[0] = node;
                            TreeModelEvent modelEvent =
                                    new TreeModelEvent(
                                            this, path, insertedChildIndices,
                                            insertedChildren );

                            // Outside a batch the insertion reaches listeners at once and handling
                            // ends; inside one it is queued for the closing type-11 event.
                            if ( this.batchDepth == 0 )
                            {
                                fireNodesInserted( modelEvent );
                                if ( !bypass )
                                        return;
                            }
                            this.pendingEvents.add(
                                    new PendingEvent( modelEvent,
                                            (byte) 1 ) );
                        }
                        break;
                    }

                }

            case 1:
                {
                    Node node = (Node)event.getTarget();

                    int[] removedChildIndices = new int[ 1 ];
                    Object[] removedChildren = new Object[ 1 ];


                    {
                        removedChildren[0] = node;
                        Object[] path = treeModel.graph.getPath( node );
                        removedChildIndices[0] = GraphTreeModel.removeIndex( treeModel, node );
                        // The node's entry in indexByNode is dropped only after its removal index
                        // has been computed.
                        treeModel.indexByNode.remove( node );

                        TreeModelEvent modelEvent =
                                new TreeModelEvent(
                                        this, path, removedChildIndices,
                                        removedChildren );

                        if ( this.batchDepth == 0 )
                        {
                            fireNodesRemoved( modelEvent );
                            if ( !bypass )
                                return;
                        }
                        this.pendingEvents.add(
                                new PendingEvent( modelEvent,
                                        (byte) 0 ) );
                    }
					break;
                }

            case 4:
                // Type 4 only matters while the model is collapsing; then it runs the collapse
                // branch of case 2, otherwise it is ignored.
                if ( !GraphTreeModel.isCollapsing( treeModel ) )
                    break;
                // falls through
            case 2:
                {
                    Node node = (Node)event.getTarget();
                    Object[] path = treeModel.graph.getPath( node );

                    int[] changedChildIndices = new int[ 1 ];
                    Object[] changedChildren = new Object[ 1 ];

                    // When the model is not collapsing, this sends one change notice at
                    // changeIndex and stops. While collapsing, the node is unlinked and reported
                    // as removed, then reported as inserted at a freshly computed insertIndex.
                    // Listeners therefore see it leave and re-enter rather than change in place.
                    if (! GraphTreeModel.isCollapsing( treeModel ))
                    {
                        changedChildIndices[0] = GraphTreeModel.changeIndex( treeModel, node );
                        changedChildren[0] = node;

                        TreeModelEvent modelEvent =
                                new TreeModelEvent(
                                        this, path, changedChildIndices,
                                        changedChildren );

                        if ( this.batchDepth == 0 )
                        {
                            fireNodesChanged( modelEvent );
                            if ( !bypass )
                                return;

                        }

                        this.pendingEvents.add(
                                new PendingEvent( modelEvent,
                                        (byte) 2 ) );
                        if ( !bypass )
                            break;
                    }

                    treeModel.unlinkNode(node);

                    changedChildIndices[0] = GraphTreeModel.removeIndex( this.treeModel, node );
                    changedChildren[0] = node;

                    TreeModelEvent modelEvent =
                            new TreeModelEvent(
                                    this, path, changedChildIndices,
                                    changedChildren );

                    if ( this.batchDepth == 0 )
                    {
                        // Outside a batch the removal is fired immediately and not queued;
                        // handling then continues with the reinsertion.
                        fireNodesRemoved( modelEvent );
                        if ( bypass )
                            this.pendingEvents.add(
                                    new PendingEvent( modelEvent,
                                            (byte) 0 ) );
                    }
                    else
					{
						this.pendingEvents.add(
							   new PendingEvent( modelEvent,
											   (byte) 0 ) );
					}
					// Fresh arrays for the insertion, so the removal event built from the old ones
					// is left as it was, including when it sits in the queue.
					changedChildIndices = new int[ 1 ];
					changedChildren = new Object[ 1 ];
                    changedChildIndices[0] = GraphTreeModel.insertIndex( treeModel, node );
                    changedChildren[0] = node;
                    modelEvent =
                            new TreeModelEvent(
                                    this, path, changedChildIndices,
                                    changedChildren );
                    if ( this.batchDepth == 0 )
                    {
                        fireNodesInserted( modelEvent );
						// Counts are refreshed after an immediate insertion; a queued one waits
						// for the refresh at the end of the batch.
						this.treeModel.refreshCounts();
                        if ( !bypass )
                                return;
                    }
                    this.pendingEvents.add(
                            new PendingEvent( modelEvent,
                                    (byte) 1 ) );
					break;
                }

            case 3:
            case 8:
                {
                    // Moves a group's children: every child is first unlinked and reported removed
                    // under the path built from the event source, then reported inserted under the
                    // path of the group's first child.
                    GroupNode node = (GroupNode)event.getTarget();

                    Object[] path = treeModel.graph.getPath( event.getSource(), true );

                    NodeCursor nc = node.getChildren();
                    while (nc.hasNext())
                    {
                        Node child = nc.current();
                        treeModel.unlinkNode(child);
                        Object[] nodes = new Object[]{ child };

                        int[] removedIndices =
                                new int[]{ GraphTreeModel.removeIndex( this.treeModel, child ) };

                        TreeModelEvent modelEvent =
                                new TreeModelEvent(
                                        this, path, removedIndices,
                                        nodes );

                        // Within a batch all removals are queued before any insertion, so the
                        // replay keeps the remove-then-insert order.
                        if ( this.batchDepth == 0 )
                        {
                            fireNodesRemoved( modelEvent );
                        }
                        else
                        {
                            this.pendingEvents.add(
                                    new PendingEvent( modelEvent,
                                            (byte) 0 ) );
                        }
                        nc.advance();
                    }

                    // The reinsertion path is computed once, from the first child the group's
                    // cursor returns; all reinserted children share it.
                    path = treeModel.graph.getPath( node.getChildren().current() );

                    for ( nc = node.getChildren(); nc.hasNext(); nc.
                            advance() )
                    {
                        Node newNode = nc.current();

                        Object[] nodes = new Object[]{ newNode };

                        int[] insertedIndices =
                                new int[]{ GraphTreeModel.insertIndex( this.treeModel, newNode ) };

                        TreeModelEvent modelEvent =
                                new TreeModelEvent(
                                        this, path, insertedIndices,
                                        nodes );

                        if ( this.batchDepth == 0 )
                        {
                            fireNodesInserted( modelEvent );
							this.treeModel.refreshCounts();
                        }
                        else
                        {
                            this.pendingEvents.add(
                                    new PendingEvent( modelEvent,
                                            (byte) 1 ) );
                        }

                        // An expanded child brings its visible subtree with it, announced node by
                        // node through addSubtreeEvents.
                        if ( this.treeModel.graph.isExpanded( newNode ) )
                        {
                            this.addSubtreeEvents( newNode );
                        }

                        if ( bypass )
                                break;
                    }

                    break;
                }


            case 11:
                {
                    // Only the outermost close replays anything; inner closes just lower the
                    // depth.
                    this.batchDepth--;
                    if ( this.batchDepth == 0 )
                    {
                        // The cache is flushed before any listener hears about the batch.
                        this.treeModel.flushCache();

						// several pending events are reported as one structure change
						if( this.pendingEvents.size() > 1 )
						{
							// Above 500 queued events the whole tree is declared changed from the
							// root, skipping the ancestor search.
							if( this.pendingEvents.size() > 500 )
							{
								fireStructureChanged( new TreeModelEvent(this, new Object [] { this.treeModel.getRoot() }));
							} else
							{
								Graph lca = null;
								// Folds the owners of each event's last path component into one
								// common ancestor. Example: components owned by G1, G2 and G3 give
								// commonAncestor(commonAncestor(G1, G2), G3). A component that is
								// not a Node stops the search with the root graph.
								for ( int i=0; i <this.pendingEvents.size(); ++i) {
									PendingEvent pe = (PendingEvent) this.pendingEvents.get(i);
									Object target = pe.event.getTreePath().getLastPathComponent();
									if(target instanceof Node)
									{
										Graph owner = ((Node)target).getOwner();
										// A null owner taken as the first value is replaced by the
										// next owner found, since lca is still null then.
										if( lca == null )
										{
											lca = owner;
										} else
										{
											// attn: null owners!!
											if( owner != null )
											lca = this.treeModel.graph.commonAncestor(lca,owner);
										}
									}else
									{
										lca = this.treeModel.graph.getGraph();
										break;
									}
								}
								// If no owner was found, the change is reported from the model
								// root instead.
								if( lca != null )
								{
									Object [] path = this.treeModel.graph.getPath( lca );
									TreePath p = new TreePath(path);
									fireStructureChanged( new TreeModelEvent(this, p));
								}
								else
								{
								fireStructureChanged( new TreeModelEvent(this, new Object [] { this.treeModel.getRoot() }));
								}
							}
						} else
                        	{
								// Zero or one queued event is replayed as it is, through
								// PendingEvent.dispatch.
								for ( int i=0; i <this.pendingEvents.size(); ++i) {
									PendingEvent p = (PendingEvent) this.pendingEvents.get(i);
									p.dispatch(this.treeModel.listeners);
	                                if ( bypass )
	                                        break;
								}
							}
						// The queue is cleared and counts are refreshed after every outermost
						// close, even when nothing was queued.
						this.pendingEvents.clear();
						this.treeModel.refreshCounts();
                    }
                }
                break;

            case 10:
                this.batchDepth++;
        }
    }

    /**
     * Announces every node of root's subgraph as inserted under that subgraph's path, with
     * changeIndex as the index. It recurses into nodes that are themselves expanded, so a nested
     * expanded chain is reported depth-first, parent before children.
     */
    private void addSubtreeEvents( Node root )
    {
        boolean bypass=TreeGraph.bypass;

        Graph childGraph = this.treeModel.graph.getSubgraph( root );
        Object[] path = treeModel.graph.getPath( childGraph );

        int[] insertedIndices = new int[ 1 ];
        Object[] insertedNodes = new Object[ 1 ];
        NodeCursor nc = childGraph.nodes();

        while ( nc.hasNext() )
        {
            Node n = nc.current();

            insertedIndices[0] =
                    GraphTreeModel.changeIndex( this.treeModel, n );
            insertedNodes[0] = n;

            TreeModelEvent modelEvent =
                    new TreeModelEvent(
                            this, path, insertedIndices, insertedNodes );

            if ( this.batchDepth == 0 )
            {
                fireNodesInserted( modelEvent );
            }
            else
            {
                this.pendingEvents.add(
                        new PendingEvent( modelEvent,
                                (byte) 1 ) );
            }

            if ( this.treeModel.graph.isExpanded( n ) )
            {
                this.addSubtreeEvents( n );
            }

            nc.advance();

            if ( bypass )
                    break;
        }
    }

    /**
     * Listeners are copied into an array first, so the loop runs over a fixed snapshot even if
     * callbacks change the collection; a null or empty collection fires nothing.
     */
    private void fireNodesInserted( TreeModelEvent event )
    {
        boolean bypass=TreeGraph.bypass;

        if ( this.treeModel.listeners != null )
        {
            if( !this.treeModel.listeners.isEmpty() )
        {
                TreeModelListener[] listenerList =
                        new TreeModelListener[ this.treeModel.listeners.size() ];
                this.treeModel.listeners.toArray( listenerList );
                for ( int i = 0; i < listenerList.
                        length; i++ )
            {
                    listenerList[i].treeNodesInserted( event );
                    if ( bypass )
                            break;
                }
            }
        }
    }

    /**
     * Same snapshot delivery as fireNodesInserted, calling treeNodesChanged.
     */
    private void fireNodesChanged( TreeModelEvent event )
    {
        boolean bypass=TreeGraph.bypass;

        if ( this.treeModel.listeners != null )
        {
            if( !this.treeModel.listeners.isEmpty() )
        {
                TreeModelListener[] listenerList =
                        new TreeModelListener[ this.treeModel.listeners.size() ];
                this.treeModel.listeners.toArray( listenerList );
                for ( int i = 0; i < listenerList.
                        length; i++ )
            {
                    listenerList[i].treeNodesChanged( event );

                    if ( bypass )
                            break;
                }
            }
        }
    }

    /**
     * Same snapshot delivery as fireNodesInserted, calling treeStructureChanged.
     */
    private void fireStructureChanged( TreeModelEvent event )
    {
        boolean bypass=TreeGraph.bypass;

        if ( this.treeModel.listeners != null )
        {
            if( !this.treeModel.listeners.isEmpty() )
        {
                TreeModelListener[] listenerList =
                        new TreeModelListener[ this.treeModel.listeners.size() ];
                this.treeModel.listeners.toArray( listenerList );
                for ( int i = 0; i < listenerList.
                        length; i++ )
            {
                    listenerList[i].treeStructureChanged( event );

                    if ( bypass )
                            break;
                }
            }
        }
    }

    /**
     * Same snapshot delivery as fireNodesInserted, calling treeNodesRemoved.
     */
    private void fireNodesRemoved( TreeModelEvent event )
    {
        boolean bypass=TreeGraph.bypass;

        if ( this.treeModel.listeners != null )
        {
            if( !this.treeModel.listeners.isEmpty() )
        {
                TreeModelListener[] listenerList =
                        new TreeModelListener[ this.treeModel.listeners.size() ];
                this.treeModel.listeners.toArray( listenerList );
                for ( int i = 0; i < listenerList.
                        length; i++ )
            {
                    listenerList[i].treeNodesRemoved( event );
                    if ( bypass )
                            break;
                }
            }
        }
    }
}
