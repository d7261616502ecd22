package graph.copy;

import app.lookup.Graph;
import app.lookup.PropertyMap;
import app.lookup.PropertyReader;
import app.lookup.PropertyWriter;

/**
 * A CopyAccessor for the values stored under one key of the graph.
 */
public abstract class KeyedCopyAccessor extends CopyAccessor
	{
	protected final Object key;

	protected KeyedCopyAccessor(CopyFactory factory,Object key)
		{
		super(factory);
		this.key = key;
		}

	/**
	 * Creates the storage for the key in a target graph that has none.
	 */
	protected abstract PropertyMap newElementCopy(Graph targetGraph);

	/**
	 * The writable storage under the key in the target graph. Storage already there is reused, so
	 * copying into the same graph keeps the source values; otherwise new storage is registered.
	 */
	protected PropertyWriter targetWriter(Graph targetGraph)
		{
		PropertyReader existing = targetGraph.getProperty(key);
		if(existing instanceof PropertyWriter)
			return (PropertyWriter)existing;
		PropertyMap map = newElementCopy(targetGraph);
		targetGraph.setProperty(key,map);
		return map;
		}
	}
