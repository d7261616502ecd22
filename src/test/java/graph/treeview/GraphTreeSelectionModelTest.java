/*
 * These tests check that GraphTreeSelectionModel mirrors a GraphView's node selection as tree
 * paths and pushes tree selection changes back into the view until dispose is called. A path runs
 * from the view object through any expanded parent node down to the selected node.
 */
package graph.treeview;

import static org.junit.jupiter.api.Assertions.*;

import app.lookup.Edge;
import app.lookup.Node;
import app.routing.GraphView;
import java.util.Set;
import javax.swing.tree.TreePath;
import org.junit.jupiter.api.Test;

class GraphTreeSelectionModelTest
{
    private final GraphView view = new GraphView(), inner = new GraphView();
    private final Node a = view.createNode(), b = view.createNode(), f = view.createNode();
    private final Node x = inner.createNode();
    private final TreeGraph treeGraph = new TreeGraph( view );

    /**
     * The first element of a path is the GraphView itself, which acts as the tree root.
     */
    private static TreePath path( Object... elements )
    {
        return new TreePath( elements );
    }

    @Test
    void keepsTreeAndViewSelectionInStepUntilDisposed()
    {
        view.setSelected( a, true );
        GraphTreeSelectionModel model = new GraphTreeSelectionModel( treeGraph );
        // A selection made before the model exists is already reflected once the model is built.
        assertTrue( model.isPathSelected( path( view, a ) ) );
        view.setSelected( b, true );
        assertTrue( model.isPathSelected( path( view, b ) ) );
        // Setting the tree selection path replaces the view's selection, so a is deselected.
        model.setSelectionPath( path( view, b ) );
        assertFalse( view.isSelected( a ) );
        assertTrue( view.isSelected( b ) );
        // After dispose, view changes no longer reach the model, and clearing the model no longer
        // deselects anything in the view.
        model.dispose();
        view.setSelected( a, true );
        assertFalse( model.isPathSelected( path( view, a ) ) );
        model.clearSelection();
        assertTrue( view.isSelected( b ) );
    }

    @Test
    void selectionBurstAppliesAtItsCloseAndDropsPathsOfRemovedNodes()
    {
        treeGraph.setSubgraph( f, inner );
        treeGraph.setExpanded( f, true );
        GraphTreeSelectionModel model = new GraphTreeSelectionModel( treeGraph );
        model.setSelectionPath( path( view, b ) );
        view.removeNode( b );
        Edge edge = view.createEdge( a, f );
        // select sets the selected nodes and edges in one call. The removed b leaves no path
        // behind, and the selected edge has no path, though it stays selected in the view.
        view.select( Set.of( a ), Set.of( edge ) );
        assertArrayEquals( new TreePath[] { path( view, a ) }, model.getSelectionPaths() );
        assertTrue( view.isSelected( edge ) );
        inner.select( Set.of( x ), Set.of() );
        // Since f is expanded with inner as its subgraph, selecting x in inner shows up as the
        // path view, f, x.
        assertTrue( model.isPathSelected( path( view, f, x ) ) );
    }
}
