/*
 * Orders nodes so that non-folders, as judged by the TreeGraph, come before folders, and nodes of
 * the same kind follow the natural String order of their labels.
 */
package graph.treeview;

import app.lookup.Node;
import app.routing.GraphView;

import java.util.Comparator;

class NodeComparator implements Comparator{

	TreeGraph graph;

	NodeComparator(TreeGraph graph)
	{
		this.graph = graph;
	}


	public int compare(Object o1, Object o2) {

		Node node1 = (Node)o1;
		Node node2 = (Node)o2;
		boolean isFolder1 = this.graph.isFolder(node1);
		boolean isFolder2 = this.graph.isFolder(node2);
		if( isFolder1 && !isFolder2 )
			return 1;
		if( !isFolder1 && isFolder2 )
			return -1;

		// Both labels are read through node1's owner, cast to GraphView.
		String	lab1 = ((GraphView)node1.getOwner()).getLabel(node1);
		String	lab2 = ((GraphView)node1.getOwner()).getLabel(node2);
		if (isFolder1 == isFolder2)
			return (lab1.compareTo(lab2));
		else
			return 0;
	}

}
