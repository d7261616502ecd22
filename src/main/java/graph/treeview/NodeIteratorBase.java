package graph.treeview;

import app.lookup.Edge;
import app.lookup.Node;

/**
 * Base of cursors over the tree nodes of a TreeGraph: the edge state a subclass advances.
 */
abstract class NodeIteratorBase
{
    Edge currentEdge;
    Edge nextEdge;
    Edge endEdge;
    Node currentNode;
    boolean hasCurrent;

    NodeIteratorBase( TreeGraph graph, Node node )
    {
    }
}
