/*
 * Adapts an EdgeCursor to a java.util.Iterator that moves the same cursor forward.
 */
package graph.copy;

import app.lookup.Edge;
import app.lookup.EdgeCursor;
import java.util.Iterator;

/**
 * Adapts cursors to java.util.Iterator.
 */
final class CursorIterators
	{
	private CursorIterators()
		{
		}

	static Iterator<Edge> iteratorOf(final EdgeCursor cursor)
		{
		return new Iterator<Edge>()
			{
			public boolean hasNext()
				{
				return cursor.hasNext();
				}

			public Edge next()
				{
				// Reads the current edge before advancing, so each call returns the edge the
				// cursor was on and leaves the cursor on the next one.
				Edge edge = cursor.edge();
				cursor.advance();
				return edge;
				}
			};
		}
	}
