package graph.copy;

import app.lookup.Edge;
import app.lookup.Graph;
import app.lookup.Property;

/**
 * Also copies every property of the source graph by creating one new target property per source
 * property.
 */
public class ArrayCopyAccessor extends CopyAccessor
	{
	public ArrayCopyAccessor(CopyFactory factory)
		{
		super(factory);
		}

	private Property[] sourceArrays,targetArrays;

	@Override
	protected void copyArrayState(Graph sourceGraph,Graph targetGraph)
		{
		super.copyArrayState(sourceGraph,targetGraph);

		// Must run before any copyArrayValues call, because the arrays filled here are used for
		// every edge.
		sourceArrays = sourceGraph.getProperties();
		targetArrays = new Property[sourceArrays.length];
		for(int i = 0; i < sourceArrays.length; i++)
			targetArrays[i] = targetGraph.addProperty();
		}

	@Override
	protected void copyArrayValues(Edge sourceEdge,Edge targetEdge)
		{
		super.copyArrayValues(sourceEdge,targetEdge);

		// Index i pairs each source property with the target property created for it in
		// copyArrayState.
		for(int i = 0; i < sourceArrays.length; i++)
			{
			Property sourceArray = sourceArrays[i];
			Object val = sourceArray.get(sourceEdge);
			val = transformArrayValue(sourceEdge,targetEdge,val);
			targetArrays[i].put(targetEdge,val);
			}
		}

	/**
	 * Subclass can overwrite this method to return the value that should be
	 * copied correspondingly. Here we return the elements directly.
	 * @param sourceEdge The source edge of a property to be copied.
	 * @param targetEdge The corresponding target edge of the property.
	 * @param elementData The original property value.
	 * @return The property value that is copied. Here we return the same value.
	 */
	protected Object transformArrayValue(Edge sourceEdge,Edge targetEdge,Object elementData)
		{
		return elementData;
		}
	}
