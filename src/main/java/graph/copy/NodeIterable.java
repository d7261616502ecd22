/*
 * Lets a node's edges be walked with a for-each loop, via a cursor-backed iterator.
 */
package graph.copy;

import app.lookup.Edge;
import app.lookup.Node;
import java.util.Iterator;

class NodeIterable implements Iterable<Edge>
	{
	NodeIterable(Node node)
		{
		this.node = node;
		}

	final Node node;

	public Iterator<Edge> iterator()
		{
		return CursorIterators.iteratorOf(node.edges());
		}

	}
