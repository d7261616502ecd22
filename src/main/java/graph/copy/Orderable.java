package graph.copy;

/**
 * Marks an object that gives an order.
 */
interface Orderable
	{
	}
