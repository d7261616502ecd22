package graph.treeview;

import app.lookup.Graph;

/**
 * Callback applied to each graph of a walk.
 */
interface GraphVisitor
{
    void visit( Graph graph );
}
