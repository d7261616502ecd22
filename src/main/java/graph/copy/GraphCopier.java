package graph.copy;

import app.lookup.DefaultGraphFactory;
import app.lookup.Edge;
import app.lookup.EdgeCursor;
import app.lookup.Graph;
import app.lookup.GroupNode;
import app.lookup.Node;
import app.lookup.NodeCursor;
import app.lookup.SnapshotEdgeCursor;
import java.util.HashMap;
import java.util.Map;

/**
 * This class copies the nodes and edges of a graph through a copy factory.
 * By default only nodes and edges are copied. By calling setCopyNodeValues
 * and setCopyArrays node values and the properties of the source graph
 * are also copied. By calling setCopyElements(boolean) with true, the values
 * stored under each key of the source graph are copied as well.
 * The user can also create his own version of the graph copier to control
 * how the copied nodes and edges are created.  Just extends the class
 * GraphCopier and override the createEdgeMap, copyEdge, edgeIterator, copyNode,
 * createNodeMap and orderOf methods.
 */
public class GraphCopier
	{
	/**
	 * Each flag adds a factory wrapper when a copy starts, so changing one affects only later
	 * copies.
	 */
	private boolean copyElements;
	private boolean copyNodeValues;
	private boolean copyArrays;

	public boolean isCopyNodeValues()
		{
		return copyNodeValues;
		}

	public void setCopyNodeValues(boolean copyNodeValues)
		{
		this.copyNodeValues = copyNodeValues;
		}

	public boolean isCopyArrays()
		{
		return copyArrays;
		}

	public void setCopyArrays(boolean copyArrays)
		{
		this.copyArrays = copyArrays;
		}

	public boolean isCopyElements()
		{
		return copyElements;
		}

	public void setCopyElements(boolean copyElements)
		{
		this.copyElements = copyElements;
		}

	public GraphCopier()
		{
		factory = new DefaultGraphFactory();
		}

	public GraphCopier(CopyFactory copyFactory)
		{
		if(copyFactory == null)
			throw new NullPointerException("copyFactory");
		this.factory = copyFactory;
		}

	/**
	 * Copies the nodes and edges of the source graph into the target graph.
	 * @param source The source graph.
	 * @param target The target graph.
	 * @return The list of newly created nodes.
	 */
	public GroupNode copyInto(Graph source,Graph target)
		{
		// Goes through orderOf, so a subclass order applies here too.
		return copyWithOrderInto(source,orderOf(source),target);
		}

	/**
	 * Copies the graph into a new graph.
	 * @param graph The source graph.
	 * @return The copied graph.
	 */
	public Graph copy(Graph graph)
		{
		return copyWithOrder(graph,orderOf(graph));
		}

	/**
	 * Creates the target graph and copies the nodes in the given order and the
	 * edges of the source graph into it.
	 * @param source The source graph.
	 * @param order The order of nodes.
	 * @return The newly created graph.
	 */
	public Graph copyWithOrder(Graph source,NodeCursor order)
		{
		// Wrapping happens per copy, and the stored factory itself is never replaced.
		CopyFactory copier = wrapCopyFactory(factory,source);
		Graph target = createTarget(copier,source);
		runCopy(copier,source,order,null,target);
		return target;
		}

	private CopyFactory factory;

	/**
	 * This is the copy factory supplied by the user or initialized with
	 * the default factory in the constructor. It is never null.
	 * @return the factory
	 */
	public CopyFactory getFactory()
		{
		return factory;
		}

	/**
	 * Sets the copy factory.
	 * @param factory the factory to set
	 */
	public void setFactory(CopyFactory factory)
		{
		// Rejecting null keeps getFactory's never-null guarantee.
		if(factory == null)
			throw new NullPointerException();
		this.factory = factory;
		}

	private Object view;

	/**
	 * The graph view this copier belongs to, or null when it belongs to none.
	 * @return the view
	 */
	public Object getView()
		{
		return view;
		}

	/**
	 * Sets the graph view this copier belongs to.
	 * @param view the view
	 */
	public void setView(Object view)
		{
		this.view = view;
		}

	/**
	 * Create the target graph. You may overwrite this and reuse the target graph in order
	 * to extend an existing graph.
	 * Here we create and return a new graph.
	 * @param factory The copy factory.
	 * @param source The source graph.
	 * @return The newly created graph.
	 */
	protected Graph createTarget(CopyFactory factory,Graph source)
		{
		return factory.createGraph();
		}

	private CopyFactory wrapCopyFactory(CopyFactory factory,Graph source)
		{
		// Wrappers nest in this order: node values innermost, then arrays, then one element
		// accessor per key, with the last key outermost.
		if(copyNodeValues)
			factory = new NodeValueCopyFactory(factory);
		if(copyArrays)
			factory = new ArrayCopyAccessor(factory);
		if(copyElements)
			{
			// Keys are read from the source graph. An empty key array adds no wrapper.
			Object[] keys = source.getKeys();
			for(int i = 0; i < keys.length; i++)
				{
				Object key = keys[i];
				factory = new ElementCopyAccessor(factory,key);
				}
			}
		return factory;
		}

	/**
	 * Copies the nodes in the given order and the edges of the source graph into the target graph.
	 * @param source The source graph.
	 * @param order The order of nodes.
	 * @param target The target graph.
	 * @return The list of newly created nodes.
	 */
	public GroupNode copyWithOrderInto(Graph source,NodeCursor order,Graph target)
		{
		CopyFactory copier = wrapCopyFactory(factory,source);
		return runCopy(copier,source,order,null,target);
		}

	/**
	 * Copies the nodes in the given order and the given edges of the source graph into the target graph.
	 * @param source The source graph.
	 * @param order The order of nodes.
	 * @param edges The edges to copy, or null for the edges of the source graph.
	 * @param target The target graph.
	 * @return The list of newly created nodes.
	 */
	public GroupNode copyWithIterator(Graph source,NodeCursor order,EdgeCursor edges,Graph target)
		{
		CopyFactory copier = wrapCopyFactory(factory,source);
		return runCopy(copier,source,order,edges,target);
		}

	private GroupNode runCopy(CopyFactory copier,Graph source,NodeCursor order,EdgeCursor edges,
			Graph target)
		{
		// Before we copy we allow the factory to prepare the target graph.
		beforeCopy(copier,source,target);

		// beforeCopy runs before any node or edge is created, so the factory can prepare the
		// target first.
		GroupNode result = new GroupNode();
		Map nodeMap = createNodeMap();
		Map edgeMap = createEdgeMap();

		// NOTE: If the user wants to copy into the same graph, we have to
		// take a snapshot first.
		if(source == target)
			order = new GroupNode(order).snapshot();

		// The first loop copies all the nodes:
			for(; order.hasNext(); order.advance())
				{
				// All nodes are copied before any edge, since each edge needs both ends already
				// mapped.
				Node copyCandidate = order.node();
				Node newNode = copyNode(copier,target,copyCandidate);
				nodeMap.put(copyCandidate,newNode);
				// Save the new node in the result group:
				result.add(newNode);
				}

		// The edge cursor is taken only after node copying. With source == target, the snapshot
		// likewise keeps new edges out of the walk.
		if(edges == null)
			edges = edgeIterator(source);
		// If we copy into the same graph we need to create a separate cursor.
		if(source == target)
			edges = new SnapshotEdgeCursor(edges).snapshot();

		// The second loop copies all the edges:
			for(; edges.hasNext(); edges.advance())
				{
				Edge edge = edges.edge();
				Node from = edge.source();
				Node to = edge.target();

				Node newFrom = (Node)nodeMap.get(from);
				Node newTo = (Node)nodeMap.get(to);
				// For example, when order covers only some nodes, edges touching the others are
				// dropped.
				if(newFrom == null || newTo == null)
					{
					// Skip edges whose end nodes were not copied.
					continue;
					}

				Edge newEdge = copyEdge(copier,target,newFrom,newTo,edge);
				// createEdgeMap may return null. Then no edge mapping is kept and afterCopy
				// receives null.
				if(edgeMap != null)
					edgeMap.put(edge,newEdge);
				}

		// After we are done with copying we let the factory finish the target graph.
		afterCopy(copier,source,target,nodeMap,edgeMap);

		// Holds only the new nodes, in copy order.
		return result;
		}

	/**
	 * This method gets called at the end of the copy run, after all nodes and edges
	 * have been copied.
	 * @param copier The copy factory.
	 * @param source The source graph.
	 * @param target The target graph.
	 * @param nodeMap The mapping between source and target nodes.
	 * @param edgeMap The mapping between source and target edges.
	 */
	protected void afterCopy(CopyFactory copier,Graph source,Graph target,Map nodeMap,Map edgeMap)
		{
		copier.afterCopy(source,target,nodeMap,edgeMap);
		}

	/**
	 * This method gets called before the copy run begins.
	 * @param copier The copy factory.
	 * @param source The source graph.
	 * @param target The target graph.
	 */
	protected void beforeCopy(CopyFactory copier,Graph source,Graph target)
		{
		copier.beforeCopy(source,target);
		}

	/**
	 * For subclass to return a mapping of original edge to the corresponding copied edge.
	 * @return The map or null.
	 */
	protected Map createEdgeMap()
		{
		// A subclass may return null to skip recording edges.
		return new HashMap();
		}

	/**
	 * For subclass.  This method copies one edge.
	 * @param copier The copy factory.
	 * @param target The target graph.
	 * @param newFrom the new source node.
	 * @param newTo the new target node.
	 * @param orig the original edge.
	 * @return the new edge.
	 */
	protected Edge copyEdge(CopyFactory copier,Graph target,Node newFrom,Node newTo,Edge orig)
		{
		return copier.copyEdge(target,newFrom,newTo,orig);
		}

	/**
	 * Returns an edge iterator for the graph to be copied.
	 * @param graph the graph.
	 * @return the iterator.
	 */
	protected EdgeCursor edgeIterator(Graph graph)
		{
		return graph.edgeCursor();
		}

	/**
	 * For subclass.  This method copies one node
	 * @param copier The copy factory.
	 * @param target The target graph.
	 * @param copyCandidate the original node.
	 * @return the new node.
	 */
	protected Node copyNode(CopyFactory copier,Graph target,Node copyCandidate)
		{
		return copier.copyNode(target,copyCandidate);
		}

	/**
	 * For subclass to return a mapping of original node to new node.
	 * @return The map.
	 */
	protected Map createNodeMap()
		{
		// Must not return null: every copied node is put into it, and each edge looks up its ends
		// there.
		return new HashMap();
		}

	/**
	 * Returns the nodes of the source graph in the order in which they are copied.
	 * @return the order.
	 */
	protected NodeCursor orderOf(Graph source)
		{
		return source.nodeCursor();
		}
	}
