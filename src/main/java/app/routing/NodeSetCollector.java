package app.routing;

import graph.treeview.TreeGraph;
import K.context.Context;
import graph.copy.GraphCopier;
import app.lookup.Edge;
import app.lookup.EdgeCursor;
import app.lookup.Node;
import app.lookup.NodeCursor;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Collects all nodes and
 * their edges that are to be affected by an operation involving the nodes
 * contained in this instance.
 */
public class NodeSetCollector extends AbstractNodeCollector {
    private boolean recursive;

    /**
     * Instantiates a new node set collector for the specified
     * view.
     * @param view The specified view.
     */
    public NodeSetCollector(GraphView view) {
        this(view, view.getCopy());
    }

    /**
     * Instantiates a new node set collector for the specified
     * view and graph copier.
     * @param view The specified view.
     * @param graphCopier The specified graph copier.
     */
    public NodeSetCollector(GraphView view, GraphCopier graphCopier) {
        this(view, graphCopier, (GraphView) graphCopier.getView());
    }

    /**
     * Instantiates a new node set collector for the specified
     * view, graph copier, and source view.
     * @param view The specified view.
     * @param graphCopier The specified graph copier.
     * @param viewOwner The specified source view.
     */
    public NodeSetCollector(GraphView view, GraphCopier graphCopier, GraphView viewOwner) {
        super(view, graphCopier, viewOwner);
    }

    /**
     * Gets whether this instance considers all children of the
     * group selected if a node is a group.
     * @return <code>true</code> if this instance considers all children of
     * a group selected if a node is a group; <code>false</code> otherwise.
     */
    public boolean isRecursive() {
        return recursive;
    }

    /**
     * Specifies whether this instance should consider all children of the
     * group selected if a node is a group.
     * @param value Decides on whether all children should be considered
     * of a group selected if a node is a group.
     */
    public void setRecursive(boolean value) {
        this.recursive = value;
    }

    protected Context createContext() {
        return null;
    }

    /**
     * Does nothing when no nodes are held or the view has no tree graph. Otherwise it selects the
     * collected nodes plus every edge whose two ends were both collected.
     */
    protected void collectGroupedNodes() {
        if (!nodes.isEmpty()) {
            TreeGraph treeGraph;
            if ((treeGraph = getView().getTreeGraph()) == null) {
                return;
            }
            // These locals shadow the field, which is reached as this.nodes for the starting set.
            Set nodes = new HashSet();
            Set edges = new HashSet();
            if (recursive) {
                // all nodes that are descendants of nodes contained in this
                // instance are selected
                for (Iterator it = this.nodes.iterator(); it.hasNext();) {

                    // Each child from the cursor starts its own depth-first walk. The cursor is
                    // advanced at the end of the body, not in the loop header.
                    for (NodeCursor nc = treeGraph.cursorOf(treeGraph.treeNodeOf((Node)it.next())); nc.hasNext();) {
                        // An explicit stack keeps deep group nesting from growing the call stack.
                        List stack = new ArrayList();
                        stack.add(nc.current());
                        while(!stack.isEmpty()) {
                            Node topNode = (Node)stack.remove(stack.size() - 1);
                            // add returns false for a node already collected, so shared or
                            // repeated subtrees are expanded only once.
                            if (nodes.add(topNode)) {
                                if (treeGraph.isGroupNode(topNode)) {
                                    for (NodeCursor childIt = treeGraph.cursorOf(treeGraph.treeNodeOf(topNode)); childIt.hasNext(); childIt.next()) {
                                        stack.add(childIt.current());
                                    }
                                }
                            }

                        }
                        nc.next();
                    }
                }
            } else {
                // only the direct children of the contained nodes are
                // considered to be selected as well
                for (Iterator it = this.nodes.iterator(); it.hasNext();) {
                    // Only what the cursor yields is added. The starting nodes themselves are not
                    // put into the set here.
                    for (NodeCursor nc = treeGraph.cursorOf(treeGraph.treeNodeOf((Node)it.next())); nc.hasNext(); nc.next()) {
                        nodes.add(nc.current());
                    }
                }
            }
            // A null can reach the set from the cursors and would break the edge scan below.
            nodes.remove(null);
            // As soon as all nodes have been collected, their incident edges
            // are consulted and if the collected nodes contain the opposite
            // node of an edge then this edge is considered also as selected.
            for (Iterator it = nodes.iterator(); it.hasNext();) {
                Node node = (Node)it.next();
                for (EdgeCursor ec = node.edges(); ec.hasNext(); ec.next()) {
                    Edge edge = ec.current();
                    // An edge is reached from both of its ends, and the set keeps it once.
                    if (nodes.contains(edge.opposite(node))) {
                        edges.add(edge);
                    }
                }
            }
            selector.select(nodes, edges);
        }
    }
}
