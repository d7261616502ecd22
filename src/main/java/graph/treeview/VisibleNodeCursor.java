/*
 * Cursor over the nodes a TreeGraph currently shows. It walks nodes linked by out-edges and maps
 * each target through TreeGraph.getNodeMap to the node handed out as current. Below a node whose
 * mapped node is missing or not expanded, it descends along first out-edges instead of listing the
 * children.
 */
package graph.treeview;

import app.lookup.Edge;
import app.lookup.Node;

final class VisibleNodeCursor extends NodeIteratorBase
{
    private final TreeGraph treeGraph;

    VisibleNodeCursor( TreeGraph graph, Node node )
    {
        super( graph, node );
        this.treeGraph = graph;
        // Starts at the edge reaching the first visible target below node, or at null when node
        // has no children.
        this.currentEdge = this.findVisibleParent( node );
    }

    // Follows first out-edges from the node until it reaches a leaf or an expanded node.
    Edge findVisibleParent( Node node )
    {
        boolean bypass=TreeGraph.bypass;

        Edge firstEdge = null;
        Node realNode = (Node)TreeGraph.getNodeMap( this.treeGraph ).get( node );
        if ( node.getChildCount() > 0 )
        {
            firstEdge = node.getFirstOutEdge();
            Node target = firstEdge.getTarget();
            realNode = (Node)TreeGraph.getNodeMap( this.treeGraph ).get( target );

            // Example: A's first child B has children but its mapped node is collapsed, so B's
            // first child C is taken next; C is a leaf, so the edge from B to C is returned.
            for(; target.getChildCount() > 0 && ( realNode == null || !this.treeGraph.isExpanded(realNode)); )
            {

                firstEdge = target.getFirstOutEdge();
                target = firstEdge.getTarget();
                realNode = (Node)TreeGraph.getNodeMap( this.treeGraph ).get( target );

                if ( bypass )
                        break;

            }
        }

        return firstEdge;
    }

    Edge advanceEdge( Edge edge )
    {
        return edge.getNextSibling();
    }

    void advanceCursor()
    {
        boolean bypass=TreeGraph.bypass;

        // With no current edge the cursor either ends, when nextEdge has reached endEdge, or
        // resumes from nextEdge.
        if ( currentEdge == null )
        {
            if ( nextEdge == endEdge )
            {
                this.currentNode = null;
                this.hasCurrent = false;

                if ( !bypass )
                        return;

            }
            currentEdge = nextEdge;
            Node tgt = currentEdge.getTarget();
            this.currentNode = (Node)TreeGraph.getNodeMap( this.treeGraph ).get( tgt );
            this.hasCurrent = true;
            this.nextEdge = currentEdge.getFirstOutEdge().getNextEdge();
            currentEdge = advanceEdge( currentEdge );

            if ( !bypass  )
            return;

        }

        Node tgt = currentEdge.getTarget();

        // A target whose children are hidden is replaced by the visible node found beneath it
        // before it becomes current.
        if ( tgt.getChildCount() > 0 && !this.treeGraph.isExpanded(
                (Node)TreeGraph.getNodeMap( this.treeGraph ).get( tgt ) ) )
        {
            currentEdge = this.findVisibleParent( tgt );
        }

        Node actual = currentEdge.getTarget();
        this.currentNode = (Node)TreeGraph.getNodeMap( this.treeGraph ).get( actual );
        this.hasCurrent = true;
        this.nextEdge = currentEdge.getFirstOutEdge().getNextEdge();

        currentEdge = this.advanceEdge( currentEdge );
    }
}
