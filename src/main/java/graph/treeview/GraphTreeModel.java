package graph.treeview;

import app.lookup.Node;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

/**
 * TreeModel of a TreeGraph: the root is the root graph, and an element's children are the nodes it
 * shows, ordered by NodeComparator. Each parent's sorted child list is cached, with every child's
 * index in it, until a change rebuilds or drops it.
 */
public class GraphTreeModel implements TreeModel
{
    final TreeGraph graph;
    final Map indexByNode = new HashMap();
    final List listeners = new ArrayList();
    private final Map lists = new HashMap();
    private final Map listByNode = new HashMap();
    private final NodeComparator comparator;

    public GraphTreeModel( TreeGraph graph )
    {
        this.graph = graph;
        this.comparator = new NodeComparator( graph );
        graph.addHandler( new ModelEventDispatcher( this ) );
    }

    /**
     * Rebuilds the sorted child list of the node's current parent and returns the node's index.
     */
    static int insertIndex( GraphTreeModel model, Node node )
    {
        Object parent = model.graph.parentOf( node );
        model.lists.remove( parent );
        model.childrenOf( parent );
        return ( (Integer) model.indexByNode.get( node ) ).intValue();
    }

    /**
     * Takes the node out of its cached parent list and returns the index it had there.
     */
    static int removeIndex( GraphTreeModel model, Node node )
    {
        int index = changeIndex( model, node );
        List list = (List) model.listByNode.remove( node );
        list.remove( index );
        model.renumber( list, index );
        return index;
    }

    /**
     * The node's index in its parent's list, building the list if needed.
     */
    static int changeIndex( GraphTreeModel model, Node node )
    {
        Integer index = (Integer) model.indexByNode.get( node );
        return index != null ? index.intValue() : insertIndex( model, node );
    }

    static boolean isCollapsing( GraphTreeModel model )
    {
        return model.graph.collapsing;
    }

    /**
     * Forgets the node's own child list, whose children are about to change.
     */
    void unlinkNode( Node node )
    {
        List list = (List) lists.remove( node );
        for ( int i = 0; list != null && i < list.size(); i++ )
        {
            indexByNode.remove( list.get( i ) );
            listByNode.remove( list.get( i ) );
        }
    }

    void flushCache()
    {
        lists.clear();
        indexByNode.clear();
        listByNode.clear();
    }

    /**
     * Rebuilds every cached list from the hierarchy.
     */
    void refreshCounts()
    {
        Object[] parents = lists.keySet().toArray();
        for ( int i = 0; i < parents.length; i++ )
        {
            lists.remove( parents[i] );
            childrenOf( parents[i] );
        }
    }

    public Object getRoot()
    {
        return graph.getGraph();
    }

    public Object getChild( Object parent, int index )
    {
        return childrenOf( parent ).get( index );
    }

    public int getChildCount( Object parent )
    {
        return childrenOf( parent ).size();
    }

    public boolean isLeaf( Object node )
    {
        return getChildCount( node ) == 0;
    }

    public void valueForPathChanged( TreePath path, Object newValue )
    {
    }

    public int getIndexOfChild( Object parent, Object child )
    {
        return childrenOf( parent ).indexOf( child );
    }

    public void addTreeModelListener( TreeModelListener listener )
    {
        listeners.add( listener );
    }

    public void removeTreeModelListener( TreeModelListener listener )
    {
        listeners.remove( listener );
    }

    private List childrenOf( Object parent )
    {
        List list = (List) lists.get( parent );
        if ( list == null )
        {
            list = graph.childrenOf( parent );
            Collections.sort( list, comparator );
            lists.put( parent, list );
            renumber( list, 0 );
        }
        return list;
    }

    private void renumber( List list, int from )
    {
        for ( int i = from; i < list.size(); i++ )
        {
            indexByNode.put( list.get( i ), Integer.valueOf( i ) );
            listByNode.put( list.get( i ), list );
        }
    }
}
