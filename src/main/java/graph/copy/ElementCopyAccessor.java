package graph.copy;

import app.lookup.Edge;
import app.lookup.Graph;
import app.lookup.Node;
import app.lookup.PropertyMap;
import app.lookup.PropertyReader;
import app.lookup.PropertyWriter;

/**
 * Copies the values of one graph key onto copied elements. GraphCopier stacks one instance per
 * key.
 */
public class ElementCopyAccessor extends KeyedCopyAccessor
	{
	public ElementCopyAccessor(CopyFactory copier,Object key)
		{
		super(copier,key);
		}

	@Override
	protected PropertyMap newElementCopy(Graph targetGraph)
		{
		return factory.createPropertyMap();
		}

	@Override
	protected void copyElementsOfNode(Node copyCandidate,Node result)
		{
		super.copyElementsOfNode(copyCandidate,result);

		// A source graph without this key contributes nothing.
		PropertyReader reader = copyCandidate.graph().getProperty(key);
		if(reader != null)
			{
			Object sourceData = reader.get(copyCandidate);
			Object targetData = transformNodeElement(key,copyCandidate,result,sourceData);
			// A null transformed value is not written, so the target keeps whatever it already
			// held.
			if(targetData != null)
				{
				PropertyWriter writer = targetWriter(result.graph());
				writer.put(result,targetData);
				}
			}
		}

	@Override
	protected void copyElementsOfEdge(Edge copyCandidate,Edge result)
		{
		super.copyElementsOfEdge(copyCandidate,result);

		PropertyReader reader = copyCandidate.graph().getProperty(key);
		if(reader != null)
			{
			Object sourceData = reader.get(copyCandidate);
			// As above, a null result leaves the target untouched.
			Object targetData = transformEdgeElement(key,copyCandidate,result,sourceData);
			if(targetData != null)
				{
				PropertyWriter writer = targetWriter(result.graph());
				writer.put(result,targetData);
				}
			}
		}

	/**
	 * Subclass can overwrite this method to return the value that should be copied correspondingly.
	 * @param property The property to be copied
	 * @param sourceNode The original node.
	 * @param targetNode The copied node.
	 * @param elementData The original property value.
	 * @return The property value that is copied.
	 */
	protected Object transformNodeElement(Object property,Node sourceNode,Node targetNode,Object elementData)
		{
		return elementData;
		}

	/**
	 * Subclass should overwrite this method to return the value that should be copied correspondingly.
	 * @param property The property to be copied
	 * @param sourceEdge The original edge.
	 * @param targetEdge The copied edge.
	 * @param elementData The original property value.
	 * @return The property value that is copied.
	 */
	protected Object transformEdgeElement(Object property,Edge sourceEdge,Edge targetEdge,Object elementData)
		{
		return elementData;
		}
	}
