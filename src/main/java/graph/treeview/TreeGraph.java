package graph.treeview;

import app.lookup.Edge;
import app.lookup.Graph;
import app.lookup.GraphEvent;
import app.lookup.GraphListener;
import app.lookup.GroupNode;
import app.lookup.Node;
import app.lookup.NodeCursor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * One hierarchy over a root graph: a group node holds child nodes of its own graph, and a folder
 * node owns an inner graph whose top nodes show as the folder's children while it is expanded.
 * The hierarchy is a forest of tree nodes: one root tree node per graph, one tree node per real
 * node, and an edge from each parent to each child. Changes of a shown graph reach the handlers as
 * UpdateEvents.
 */
public class TreeGraph implements GraphListener
{
    /**
     * A plain flag that nothing sets.
     */
    static boolean bypass;

    private static final Map trees = new HashMap();

    private final Graph root;
    private final Graph tree = new Graph();
    private final Map roots = new HashMap();
    private final Map treeNodes = new HashMap();
    private final Map nodeMap = new HashMap();
    private final Map subgraphs = new HashMap();
    private final Map folders = new HashMap();
    private final Set expanded = new HashSet();
    private final List handlers = new ArrayList();
    /**
     * Raised only while setSubgraph reports the node whose folder state changed.
     */
    boolean collapsing;

    public TreeGraph( Graph root )
    {
        this.root = root;
        register( root );
    }

    /**
     * The TreeGraph that manages the graph, or null.
     */
    public static TreeGraph of( Graph graph )
    {
        return (TreeGraph)trees.get( graph );
    }

    static Map getNodeMap( TreeGraph graph )
    {
        return graph.nodeMap;
    }

    public Graph getGraph()
    {
        return root;
    }

    public Node rootOf( Graph graph )
    {
        return (Node)roots.get( graph );
    }

    public Node treeNodeOf( Node node )
    {
        return (Node)treeNodes.get( node );
    }

    public boolean isFolder( Node node )
    {
        return subgraphs.get( node ) != null;
    }

    public Graph getSubgraph( Node node )
    {
        return (Graph)subgraphs.get( node );
    }

    public boolean isExpanded( Node node )
    {
        return isFolder( node ) && expanded.contains( node );
    }

    public boolean isGroupNode( Node node )
    {
        return treeNodeOf( node ).getChildCount() > 0;
    }

    /**
     * The real nodes of the tree node's direct children, in edge order.
     */
    public NodeCursor cursorOf( Node treeNode )
    {
        GroupNode children = new GroupNode();
        for ( Iterator it = children( treeNode ).iterator(); it.hasNext(); )
            children.add( (Node)it.next() );
        return children.getChildren();
    }

    /**
     * Visits the real node of every tree descendant of the tree node, parents before children.
     */
    public void traverse( Node treeNode, NodeVisitor visitor )
    {
        for ( Edge e = treeNode.getFirstOutEdge(); e != null; e = e.getNextSibling() )
        {
            visitor.visitNode( (Node)nodeMap.get( e.getTarget() ) );
            traverse( e.getTarget(), visitor );
        }
    }

    /**
     * The elements from the root graph down to the element's parent, and the element itself when
     * withElement is set. A graph stands for its element: the root graph, or its folder, which is
     * then included.
     */
    public Object[] getPath( Object element, boolean withElement )
    {
        if ( element instanceof Graph )
        {
            element = elementOf( (Graph)element );
            withElement = true;
        }
        LinkedList path = new LinkedList();
        for ( element = withElement ? element : up( element ); element != null; element = up( element ) )
            path.addFirst( element );
        return path.toArray();
    }

    public Object[] getPath( Object element )
    {
        return getPath( element, false );
    }

    /**
     * The first graph on b's chain of outer graphs that is also on a's, or null.
     */
    public Graph commonAncestor( Graph a, Graph b )
    {
        Set chain = new HashSet();
        for ( ; a != null; a = outer( a ) )
            chain.add( a );
        for ( ; b != null && !chain.contains( b ); b = outer( b ) )
            ;
        return b;
    }

    /**
     * Moves the node under the group node of its graph, or to the top of its graph when group is
     * null, and reports event 3 with the old parent element.
     */
    public void setParent( Node node, Node group )
    {
        Object oldParent = parentOf( node );
        Node treeNode = treeNodeOf( node );
        tree.removeEdge( treeNode.getFirstInEdge() );
        tree.createEdge( group == null ? rootOf( node.getOwner() ) : treeNodeOf( group ), treeNode );
        fire( node.getOwner(), 3, oldParent, single( node ) );
    }

    /**
     * Makes the node a folder of the inner graph, or no folder when inner is null, and reports
     * event 4 while collapsing is raised.
     */
    public void setSubgraph( Node node, Graph inner )
    {
        folders.remove( subgraphs.put( node, inner ) );
        if ( inner != null )
        {
            folders.put( inner, node );
            if ( rootOf( inner ) == null )
                register( inner );
        }
        collapsing = true;
        fire( node.getOwner(), 4, node.getOwner(), node );
        collapsing = false;
    }

    /**
     * Expands or collapses the folder and reports event 8.
     */
    public void setExpanded( Node folder, boolean expand )
    {
        if ( expand )
            expanded.add( folder );
        else
            expanded.remove( folder );
        fire( folder.getOwner(), 8, parentOf( folder ), single( folder ) );
    }

    /**
     * Follows the graph's node insertions (0) and removals (1) and passes every event on. A removed
     * group's children first move to its parent, all in one batch with the removal.
     */
    public void onGraphEvent( GraphEvent event )
    {
        Graph graph = event.getGraph();
        if ( event.getType() == 0 )
            add( (Node)event.getData() );
        if ( event.getType() != 1 )
        {
            fire( graph, event.getType(), graph, event.getData() );
            return;
        }
        Node node = (Node)event.getData();
        Node treeNode = treeNodeOf( node );
        List children = children( treeNode );
        if ( !children.isEmpty() )
            fire( graph, 10, graph, null );
        Node parent = (Node)nodeMap.get( treeNode.getFirstInEdge().source() );
        for ( Iterator it = children.iterator(); it.hasNext(); )
            setParent( (Node)it.next(), parent );
        fire( graph, 1, graph, node );
        tree.removeNode( treeNode );
        treeNodes.remove( node );
        nodeMap.remove( treeNode );
        // The batch closes once the node has left the hierarchy, which listeners then read.
        if ( !children.isEmpty() )
            fire( graph, 11, graph, null );
    }

    void addHandler( GraphEventHandler handler )
    {
        handlers.add( handler );
    }

    /**
     * The children the element shows: the root graph's top nodes, an expanded folder's inner top
     * nodes, or a node's group children. A node removed since has none.
     */
    List childrenOf( Object element )
    {
        Node treeNode = element == root ? rootOf( root )
                : isExpanded( (Node)element ) ? rootOf( getSubgraph( (Node)element ) )
                : treeNodeOf( (Node)element );
        return treeNode == null ? new ArrayList() : children( treeNode );
    }

    /**
     * The element the node shows under: its group node, else its graph's element.
     */
    Object parentOf( Node node )
    {
        Node parent = treeNodeOf( node ).getFirstInEdge().source();
        return nodeMap.containsKey( parent ) ? nodeMap.get( parent ) : elementOf( node.getOwner() );
    }

    private void register( Graph graph )
    {
        roots.put( graph, tree.createNode() );
        for ( NodeCursor nc = graph.nodes(); nc.hasNext(); nc.advance() )
            add( nc.current() );
        graph.addGraphListener( this );
        trees.put( graph, this );
    }

    private void add( Node node )
    {
        Node treeNode = tree.createNode();
        tree.createEdge( rootOf( node.getOwner() ), treeNode );
        treeNodes.put( node, treeNode );
        nodeMap.put( treeNode, node );
    }

    private List children( Node treeNode )
    {
        List children = new ArrayList();
        for ( Edge e = treeNode.getFirstOutEdge(); e != null; e = e.getNextSibling() )
            children.add( nodeMap.get( e.getTarget() ) );
        return children;
    }

    // The root graph stands for itself, an inner graph for its folder.
    private Object elementOf( Graph graph )
    {
        return graph == root ? graph : folders.get( graph );
    }

    private Object up( Object element )
    {
        return element instanceof Node ? parentOf( (Node)element ) : null;
    }

    // The graph that holds the graph's folder, or null.
    private Graph outer( Graph graph )
    {
        Node folder = (Node)folders.get( graph );
        return folder == null ? null : folder.getOwner();
    }

    // The root graph is shown, and the inner graph of an expanded folder in a shown graph.
    private boolean shown( Graph graph )
    {
        Node folder = (Node)folders.get( graph );
        return graph == root || folder != null && isExpanded( folder ) && shown( folder.getOwner() );
    }

    private void fire( Graph graph, int type, Object source, Object target )
    {
        if ( !shown( graph ) )
            return;
        UpdateEvent event = new UpdateEvent( source, type, target );
        for ( Iterator it = handlers.iterator(); it.hasNext(); )
            ( (GraphEventHandler)it.next() ).handleEvent( event );
    }

    private static GroupNode single( Node node )
    {
        GroupNode group = new GroupNode();
        group.add( node );
        return group;
    }
}
