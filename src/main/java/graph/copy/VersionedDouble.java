package graph.copy;

/**
 * Stored double tagged with the property version in force when it was written.
 */
final class VersionedDouble
	{
	public int version;
	public double value;
	}
