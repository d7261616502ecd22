package graph.treeview;

import app.lookup.Node;

/**
 * Callback applied to each node of a traversal.
 */
public interface NodeVisitor {

	/**
	 * visit node.
	 *
	 * @param node node to visit
	 */

	public void visitNode(Node node);

}
