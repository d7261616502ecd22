/*
 * Wraps another CopyFactory and forwards every call to it first, then runs a protected hook that
 * subclasses override to copy extra data. Because the inner factory runs first, each hook receives
 * the node, edge or target graph that the factory has just produced. createGraph, afterCopy and
 * createPropertyMap are passed straight through with no hook, and every hook does nothing unless a
 * subclass overrides it.
 */
package graph.copy;

import app.lookup.Edge;
import app.lookup.Graph;
import app.lookup.Node;
import app.lookup.PropertyMap;
import java.util.Map;

/**
 * Wraps a factory and lets subclasses copy more after the inner factory has done its part:
 * copyArrayState in beforeCopy, copyElementsOfNode after each node, copyArrayValues and
 * copyElementsOfEdge after each edge.
 */
public abstract class CopyAccessor implements CopyFactory
	{
	protected final CopyFactory factory;

	protected CopyAccessor(CopyFactory factory)
		{
		this.factory = factory;
		}

	public Graph createGraph()
		{
		return factory.createGraph();
		}

	public void beforeCopy(Graph source,Graph target)
		{
		factory.beforeCopy(source,target);
		// Runs after the inner factory's beforeCopy, so per-copy state set up here exists before
		// any node or edge hook needs it.
		copyArrayState(source,target);
		}

	public Node copyNode(Graph target,Node copyCandidate)
		{
		Node result = factory.copyNode(target,copyCandidate);
		// The hook receives both the source node and its new copy, so it can carry values from one
		// to the other.
		copyElementsOfNode(copyCandidate,result);
		return result;
		}

	public Edge copyEdge(Graph target,Node newFrom,Node newTo,Edge orig)
		{
		Edge result = factory.copyEdge(target,newFrom,newTo,orig);
		// Both edge hooks run after the edge exists, in a fixed order: array values first, then
		// the other element data.
		copyArrayValues(orig,result);
		copyElementsOfEdge(orig,result);
		return result;
		}

	public void afterCopy(Graph source,Graph target,Map nodeMap,Map edgeMap)
		{
		factory.afterCopy(source,target,nodeMap,edgeMap);
		}

	public PropertyMap createPropertyMap()
		{
		return factory.createPropertyMap();
		}

	protected void copyArrayState(Graph sourceGraph,Graph targetGraph)
		{
		}

	protected void copyArrayValues(Edge sourceEdge,Edge targetEdge)
		{
		}

	protected void copyElementsOfNode(Node copyCandidate,Node result)
		{
		}

	protected void copyElementsOfEdge(Edge copyCandidate,Edge result)
		{
		}
	}
