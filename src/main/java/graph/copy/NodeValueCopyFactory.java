package graph.copy;

import app.lookup.Graph;
import app.lookup.Node;
import app.lookup.Property;

/**
 * Copies the values that the source graph's properties hold for nodes, into one new target
 * property per source property.
 */
class NodeValueCopyFactory extends CopyAccessor
	{
	private Property[] sourceValues,targetValues;

	NodeValueCopyFactory(CopyFactory factory)
		{
		super(factory);
		}

	@Override
	protected void copyArrayState(Graph sourceGraph,Graph targetGraph)
		{
		super.copyArrayState(sourceGraph,targetGraph);
		sourceValues = sourceGraph.getProperties();
		targetValues = new Property[sourceValues.length];
		for(int i = 0; i < sourceValues.length; i++)
			targetValues[i] = targetGraph.addProperty();
		}

	@Override
	protected void copyElementsOfNode(Node copyCandidate,Node result)
		{
		super.copyElementsOfNode(copyCandidate,result);
		for(int i = 0; i < sourceValues.length; i++)
			targetValues[i].put(result,sourceValues[i].get(copyCandidate));
		}
	}
