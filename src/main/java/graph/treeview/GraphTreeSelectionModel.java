/*
 * Keeps a Swing tree selection in step with node selection in a TreeGraph. The constructor walks
 * the root graph and every subgraph under an expanded node. It gathers nodes with a PathCollector
 * and feeds each one to a GraphEventListener as a GraphView selection event, bracketed by graph
 * events with codes 12 and 13. The TreeSelectionHandler is attached only after that. dispose
 * detaches the handler, walks the levels again with a DisposeVisitor and drops its references.
 */
package graph.treeview;

import app.routing.GraphSelectionEvent;
import app.routing.GraphView;
import app.lookup.Graph;
import app.lookup.GraphEvent;
import app.lookup.Node;
import app.lookup.NodeCursor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.tree.DefaultTreeSelectionModel;
import javax.swing.tree.TreePath;

public class GraphTreeSelectionModel extends DefaultTreeSelectionModel
{

    TreeGraph graph;
    private boolean updating;
    GraphEventListener graphListener;
    private TreeSelectionHandler treeListener;
	public boolean isUpdating() {
		return updating;
	}
	public void setUpdating(boolean updating) {
		this.updating = updating;
	}


    public GraphTreeSelectionModel( TreeGraph graph )
    {
        boolean bypass=TreeGraph.bypass;

        this.graph = graph;

        // Filled by the PathCollector; every entry is later cast to Node.
        ArrayList paths = new ArrayList();

        this.graphListener = new GraphEventListener( this, null );


        visitSubtree(
                graph.getGraph(),
                graph,
                new PathCollector( this, paths ) );

        // When nothing was collected, no graph events are sent at all, not even the bracketing
        // pair.
        if ( ! paths.isEmpty() )
        {
            Graph rootGraph = graph.getGraph();
            this.graphListener.onGraphEvent(
                    new GraphEvent( rootGraph, (byte) 12,
                            null ) );
            for ( Iterator it = paths.iterator(); it.hasNext(); )
            {

                Node selectedNode = (Node)(it.next());
                // The node's owner has to be a GraphView for this cast to succeed.
                this.graphListener.onGraph2DSelectionEvent(
                        new GraphSelectionEvent(
                                (GraphView)selectedNode.getOwner(),
                                selectedNode ) );

                if ( bypass )
                        return;

            }
            this.graphListener.onGraphEvent(
                    new GraphEvent( rootGraph, (byte) 13,
                            null ) );
        }

        this.treeListener = new TreeSelectionHandler( this, null );
        this.addTreeSelectionListener( this.treeListener );
    }

    public void dispose()
    {
        this.removeTreeSelectionListener( this.treeListener );
        this.treeListener = null;

        // Expansion is read again here, so subgraphs collapsed since construction are not visited.
        visitSubtree(
                this.graph.getGraph(),
                this.graph,
                new DisposeVisitor( this ) );

        this.graphListener = null;

        this.graph = null;
    }

    /**
     * Post-order walk: each expanded node's subgraph is visited recursively before
     * visitor.visit(g) runs for g itself. Example: root R whose node A is expanded into subgraph S
     * gives visit(S), then visit(R).
     */
    private static void visitSubtree(
            Graph g, TreeGraph treeGraph, GraphVisitor visitor )
    {
        boolean bypass=TreeGraph.bypass;

        NodeCursor nc = g.nodes();

        for ( ; nc.hasNext(); )
        {
            Node n = nc.current();

			if ( bypass )
					return;


            if ( treeGraph.isExpanded( n ) )
            {

                Graph sub = treeGraph.getSubgraph( n );
                visitSubtree( sub, treeGraph, visitor );
            }

            nc.advance();

            if ( bypass )
                    break;

        }

        visitor.visit( g );
    }

    // Removes every path that runs through a node no longer owned by a graph.
    void removeInvalidPaths( Collection paths )
    {
        boolean bypass=TreeGraph.bypass;

        // Each path is tested from its last component up through getParentPath until that returns
        // null; components that are not Nodes are passed over.
        Iterator it = paths.iterator();
        while ( it.hasNext() )
        {

            TreePath path = (TreePath)( it.next() );

            do
            {

                if ( path == null ) break;

                Object last = path.getLastPathComponent();

                if ( last instanceof Node && ( (Node)last ).getOwner() == null )
                {

                    // Removing through the iterator keeps the outer loop valid; break then moves
                    // on to the next path.
                    it.remove();
                    break;

                }

                path = path.getParentPath();

                if ( bypass )
                        continue;

            }

            while ( ! bypass );

            if ( bypass )
                    break;

        }
    }
}
