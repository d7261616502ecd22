package graph.copy;

import java.util.Comparator;

/**
 * A node order object is a java.util.Comparator and an Orderable.
 */
interface NodeOrder extends Comparator,Orderable
	{
	}
