/*
 * These tests check that GraphTreeModel shows a TreeGraph of nested GraphViews as a Swing tree
 * model. A listener turns each model event into a string holding its kind and path. Events that
 * list children add their indices and labels, and structure events add the subtree re-read through
 * the model. Each test edits the graph and then compares child lists or the recorded strings.
 */
package graph.treeview;

import static org.junit.jupiter.api.Assertions.*;

import app.lookup.Node;
import app.routing.GraphView;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;
import javax.swing.JTree;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import org.junit.jupiter.api.Test;

class GraphTreeModelTest
{
    /**
     * The nodes x and y live in inner, which appears in the tree only once a root node is given it
     * as its subgraph.
     */
    private final GraphView root = new GraphView(), inner = new GraphView();
    private final Node a = node( root, "a" ), f = node( root, "f" ), g = node( root, "g" );
    private final Node x = node( inner, "x" ), y = node( inner, "y" );
    private final TreeGraph treeGraph = new TreeGraph( root );
    private final GraphTreeModel model = new GraphTreeModel( treeGraph );
    private final List<String> events = new ArrayList<>();

    GraphTreeModelTest()
    {
        model.addTreeModelListener( new TreeModelListener()
        {
            public void treeNodesChanged( TreeModelEvent e ) { record( "changed", e ); }
            public void treeNodesInserted( TreeModelEvent e ) { record( "inserted", e ); }
            public void treeNodesRemoved( TreeModelEvent e ) { record( "removed", e ); }
            public void treeStructureChanged( TreeModelEvent e ) { record( "structure", e ); }
        } );
    }

    private static Node node( GraphView view, String label )
    {
        Node node = view.createNode();
        view.setLabel( node, label );
        return node;
    }

    /**
     * Any non-node object, here the root GraphView, prints as "R". A node prints as its label in
     * its owning view.
     */
    private static String name( Object o )
    {
        return o instanceof Node ? ( (GraphView)( (Node)o ).getOwner() ).getLabel( (Node)o ) : "R";
    }

    private static String names( Object[] items )
    {
        return Arrays.stream( items ).map( GraphTreeModelTest::name ).collect( Collectors.joining( ", ", "[", "]" ) );
    }

    // What a JTree reads again below a structure change.
    private String subtree( Object parent )
    {
        return children( parent ).stream().map( c -> name( c ) + subtree( c ) )
                .collect( Collectors.joining( ", ", "(", ")" ) );
    }

    private void record( String kind, TreeModelEvent e )
    {
        // A null child array marks a structure change, so the subtree under the event's last path
        // component is printed instead of indices.
        events.add( kind + " " + names( e.getPath() ) + ( e.getChildren() == null
                ? " " + subtree( e.getTreePath().getLastPathComponent() )
                : " " + Arrays.toString( e.getChildIndices() ) + " " + names( e.getChildren() ) ) );
    }

    private List<Object> children( Object parent )
    {
        return IntStream.range( 0, model.getChildCount( parent ) )
                .mapToObj( i -> model.getChild( parent, i ) ).collect( Collectors.toList() );
    }

    @Test
    void showsNestedGraphAsTreeThatFollowsChanges()
    {
        assertSame( root, model.getRoot() );
        assertEquals( List.of( a, f, g ), children( root ) );
        treeGraph.setSubgraph( f, inner );
        // Once f holds a subgraph it is listed after g. It is still a leaf until it is expanded.
        assertEquals( List.of( a, g, f ), children( root ) );
        assertTrue( model.isLeaf( f ) );
        treeGraph.setExpanded( f, true );
        assertEquals( List.of( x, y ), children( f ) );
        // setParent moves a under g, so a disappears from root's children.
        treeGraph.setParent( a, g );
        assertEquals( List.of( g, f ), children( root ) );
        assertEquals( List.of( a ), children( g ) );
        Node w = node( inner, "w" );
        // The new node w is listed before x and y, even though it was created after them.
        assertEquals( List.of( w, x, y ), children( f ) );
        // Removing g puts its child a back under the root, and this arrives as one structure event
        // at the root.
        root.removeNode( g );
        assertEquals( "structure [R] (a(), f(w(), x(), y()))", events.get( events.size() - 1 ) );
        // Giving f a subgraph moved it from index 1 to index 2, reported as a removal and then an
        // insertion.
        assertEquals( List.of( "removed [R] [1] [f]", "inserted [R] [2] [f]" ), events.subList( 0, 2 ) );
    }

    @Test
    void addedRelabelledAndRemovedNodesReachListenersUnderTheirParent()
    {
        treeGraph.setSubgraph( f, inner );
        treeGraph.setExpanded( f, true );
        // f's children are read once before the events are cleared, so only the edits below are
        // counted.
        children( f );
        events.clear();
        Node w = inner.createNode();
        inner.setLabel( w, "w" );
        inner.removeNode( x );
        // The insertion comes before setLabel, so w first prints with an empty label, and the
        // label change follows as "changed". Then x sits at index 1 behind w when it is removed.
        assertEquals( List.of( "inserted [R, f] [0] []", "changed [R, f] [0] [w]",
                "removed [R, f] [1] [x]" ), events );
        treeGraph.setExpanded( f, false );
        events.clear();
        // While f is collapsed, edits inside inner reach no listener.
        inner.removeNode( y );
        node( inner, "v" );
        assertEquals( List.of(), events );
    }

    @Test
    void reinsertsMovedAndExpandedNodesUnderTheirNewParent()
    {
        treeGraph.setSubgraph( f, inner );
        children( root );
        events.clear();
        treeGraph.setParent( a, g );
        treeGraph.setExpanded( f, true );
        // After a leaves the root, f is at index 1 both when it is removed and when it is
        // reinserted. Expanding f then inserts x and y one at a time.
        assertEquals( List.of( "removed [R] [0] [a]", "inserted [R, g] [0] [a]",
                "removed [R] [1] [f]", "inserted [R] [1] [f]",
                "inserted [R, f] [0] [x]", "inserted [R, f] [1] [y]" ), events );
    }

    @Test
    void aJTreeKeepsShowingTheModelsChildrenAsNodesAreAddedLabelledAndRemoved()
    {
        treeGraph.setSubgraph( f, inner );
        treeGraph.setSubgraph( g, new GraphView() );
        JTree tree = new JTree( model );
        Runnable[] steps = { () -> node( root, "c" ), () -> node( root, "e" ), () -> root.removeNode( a ) };
        for ( Runnable step : steps )
        {
            step.run();
            // Row 0 of the JTree is the root. No subtree is expanded in the tree, so the later
            // rows must be exactly the root's children after each step.
            assertEquals( children( root ), IntStream.range( 1, tree.getRowCount() )
                    .mapToObj( i -> tree.getPathForRow( i ).getLastPathComponent() ).collect( Collectors.toList() ) );
        }
        assertFalse( children( root ).contains( a ) );
    }

    @Test
    void batchArrivesAsOneStructureChangeAtTheCommonAncestor()
    {
        GraphView inner2 = new GraphView();
        Node f2 = node( inner, "f2" ), g2 = node( inner2, "g2" ), c = node( inner2, "c" );
        treeGraph.setSubgraph( f, inner );
        treeGraph.setExpanded( f, true );
        treeGraph.setSubgraph( f2, inner2 );
        treeGraph.setExpanded( f2, true );
        treeGraph.setParent( c, g2 );
        events.clear();
        inner2.removeNode( g2 );
        // Removing g2 changes levels inside f's subtree: c goes back under f2. All of this arrives
        // as one structure event at f, and f2 is listed after x and y.
        assertEquals( List.of( "structure [R, f] (x(), y(), f2(c()))" ), events );
    }
}
