/*
 * Holder pairing a stored value with the version stamp ObjectProperty checks.
 */
package graph.copy;

final class VersionedValue
	{
	public int version;
	public Object value;
	}
