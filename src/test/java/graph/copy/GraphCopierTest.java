/*
 * These tests exercise GraphCopier on a path graph a→b→c with edges ab and bc. The path is rebuilt
 * for every test, because JUnit creates a new instance per test method. The tests cover copying
 * into a new graph and back into the source graph, and copying a chosen node order or a chosen set
 * of edges. They also check the three switches that carry property values across, and that a null
 * factory is rejected.
 */
package graph.copy;

import static org.junit.jupiter.api.Assertions.*;

import app.lookup.DefaultGraphFactory;
import app.lookup.Edge;
import app.lookup.EdgeCursor;
import app.lookup.Graph;
import app.lookup.GroupNode;
import app.lookup.Node;
import app.lookup.NodeCursor;
import app.lookup.NodeMap;
import app.lookup.Property;
import app.lookup.SnapshotEdgeCursor;
import org.junit.jupiter.api.Test;

class GraphCopierTest
	{
	private final Graph graph = new Graph();
	private final Node a = graph.createNode(), b = graph.createNode(), c = graph.createNode();
	private final Edge ab = graph.createEdge(a,b), bc = graph.createEdge(b,c);

	/**
	 * Returns the source first and then the target, so assertArrayEquals checks the edge's
	 * direction as well as its ends.
	 */
	private static Node[] ends(Edge edge)
		{
		return new Node[] { edge.source(),edge.target() };
		}

	@Test
	void copiesWholeGraphIntoNewGraph()
		{
		Graph copy = new GraphCopier().copy(graph);
		Node[] nodes = copy.getNodes();
		assertEquals(3,nodes.length);
		EdgeCursor edges = copy.edgeCursor();
		// The copy keeps node order, so the copy of ab joins nodes[0] to nodes[1].
		assertArrayEquals(new Node[] { nodes[0],nodes[1] },ends(edges.edge()));
		edges.advance();
		assertArrayEquals(new Node[] { nodes[1],nodes[2] },ends(edges.edge()));
		assertNotSame(graph,copy);
		}

	@Test
	void copiesIntoTheSameGraphOnlyOnce()
		{
		// Copying a graph into itself grows it from 3 to 6 nodes and from 2 to 4 edges, so the
		// nodes and edges added during the copy are not copied again.
		GroupNode added = new GraphCopier().copyInto(graph,graph);
		assertEquals(6,graph.nodeCount());
		assertEquals(4,graph.edgeCount());
		int count = 0;
		for(NodeCursor nc = added.snapshot(); nc.hasNext(); nc.advance(), count++)
			assertNotSame(a,nc.node());
		assertEquals(3,count);
		}

	@Test
	void partialOrderDropsEdgesWithAnUncopiedEnd()
		{
		GroupNode order = new GroupNode();
		order.add(b);
		order.add(a);
		// The order lists b before a and leaves out c, so bc has an uncopied end and is dropped.
		// Only ab survives.
		Graph copy = new GraphCopier().copyWithOrder(graph,order.snapshot());
		assertEquals(2,copy.nodeCount());
		assertEquals(1,copy.edgeCount());
		Node[] nodes = copy.getNodes();
		// b was copied first, so the copy of a is the second node.
		assertArrayEquals(new Node[] { nodes[1],nodes[0] },ends(copy.edgeCursor().edge()));
		}

	@Test
	void copiesOnlyTheGivenEdges()
		{
		Graph target = new Graph();
		// The snapshot cursor is advanced past ab, so only bc is passed. All three nodes are
		// copied in order, so the copy of b is nodes[1].
		EdgeCursor edges = new SnapshotEdgeCursor(graph.edgeCursor());
		edges.advance();
		new GraphCopier().copyWithIterator(graph,graph.nodeCursor(),edges,target);
		assertEquals(1,target.edgeCount());
		assertSame(target.getNodes()[1],target.edgeCursor().edge().source());
		}

	@Test
	void copiesNodeValuesOfTheGraphProperties()
		{
		Property weight = graph.addProperty();
		weight.put(a,"heavy");
		GraphCopier copier = new GraphCopier();
		copier.setCopyNodeValues(true);
		Graph copy = copier.copy(graph);
		assertEquals("heavy",copy.getProperties()[0].get(copy.getNodes()[0]));
		}

	@Test
	void copiesEdgeValuesOfTheGraphProperties()
		{
		Property weight = graph.addProperty();
		// The value sits on the edge bc, which is the second edge in the copy.
		weight.put(bc,Integer.valueOf(7));
		GraphCopier copier = new GraphCopier();
		copier.setCopyArrays(true);
		Graph copy = copier.copy(graph);
		EdgeCursor edges = copy.edgeCursor();
		edges.advance();
		assertEquals(Integer.valueOf(7),copy.getProperties()[0].get(edges.edge()));
		}

	@Test
	void copiesEachKeysDataOntoNodesAndEdges()
		{
		// A single NodeMap holds values keyed by a node and by an edge, and setCopyElements
		// carries both across. Node b has no value, so its copy reads null.
		NodeMap names = new NodeMap();
		names.put(a,"start");
		names.put(bc,"last");
		graph.setProperty("name",names);
		GraphCopier copier = new GraphCopier();
		copier.setCopyElements(true);
		Graph copy = copier.copy(graph);
		assertEquals("start",copy.getProperty("name").get(copy.getNodes()[0]));
		assertNull(copy.getProperty("name").get(copy.getNodes()[1]));
		EdgeCursor edges = copy.edgeCursor();
		edges.advance();
		assertEquals("last",copy.getProperty("name").get(edges.edge()));
		}

	@Test
	void elementCopyIntoTheSameGraphKeepsTheSourceValues()
		{
		NodeMap names = new NodeMap();
		names.put(a,"start");
		graph.setProperty("name",names);
		// An ElementCopyAccessor limited to the "name" key leaves the existing map in place and
		// keeps a's value. The first node of the returned group, which is the copy of a, gets
		// "start" too.
		GroupNode added = new GraphCopier(new ElementCopyAccessor(new DefaultGraphFactory(),"name")).copyInto(graph,graph);
		assertSame(names,graph.getProperty("name"));
		assertEquals("start",names.get(a));
		assertEquals("start",names.get(added.snapshot().node()));
		}

	@Test
	void factoryMustNotBeNull()
		{
		// The null check applies both in the constructor and in the setter.
		assertThrows(NullPointerException.class,() -> new GraphCopier(null));
		assertThrows(NullPointerException.class,() -> new GraphCopier().setFactory(null));
		}
	}
