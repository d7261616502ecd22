package graph.copy;

import app.lookup.Edge;
import app.lookup.Graph;
import app.lookup.Node;
import app.lookup.PropertyMap;
import java.util.Map;

/**
 * Makes the graph, nodes and edges of a copy, and the storage for copied values.
 */
public interface CopyFactory
	{
	Graph createGraph();

	Node copyNode(Graph target,Node copyCandidate);

	Edge copyEdge(Graph target,Node newFrom,Node newTo,Edge orig);

	void beforeCopy(Graph source,Graph target);

	/**
	 * @param edgeMap the mapping of original to copied edges, or null when none was kept
	 */
	void afterCopy(Graph source,Graph target,Map nodeMap,Map edgeMap);

	PropertyMap createPropertyMap();
	}
