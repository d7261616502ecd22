/*
 * Collects the nodes a walk visits, in visit order, by appending each one to a list the caller
 * supplies and reads afterwards.
 */
package app.routing;

import app.lookup.Node;
import graph.treeview.NodeVisitor;
import java.util.ArrayList;

/**
 * Adds each visited node to a list.
 */
class CollectVisitor implements NodeVisitor {
    private final ArrayList items;

    CollectVisitor(IteratorProvider provider, ArrayList items) {
        this.items = items;
    }

    public void visitNode(Node node) {
        items.add(node);
    }
}
