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
 * shows. Each parent's child list is built sorted by NodeComparator and cached, with every child's
 * index in it, in the order its listeners were told, until a change drops it.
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
     * Puts the node into its current parent's cached list at the place NodeComparator gives it
     * among the entries already there, which keep their places, and returns the node's index. A
     * list not cached yet is built sorted.
     */
    static int insertIndex( GraphTreeModel model, Node node )
    {
        Object parent = model.graph.parentOf( node );
        List list = (List)model.lists.get( parent );
        if ( list == null )
        {
            model.childrenOf( parent );
            return ( (Integer)model.indexByNode.get( node ) ).intValue();
        }
        int index = 0;
        while ( index < list.size() && model.comparator.compare( list.get( index ), node ) <= 0 )
            index++;
        list.add( index, node );
        model.renumber( list, index );
        return index;
    }

    /**
     * Takes the node out of its cached parent list and returns the index it had there.
     */
    static int removeIndex( GraphTreeModel model, Node node )
    {
        int index = changeIndex( model, node );
        List list = (List)model.listByNode.remove( node );
        list.remove( index );
        model.renumber( list, index );
        return index;
    }

    /**
     * The node's index in its parent's list, building the list if needed.
     */
    static int changeIndex( GraphTreeModel model, Node node )
    {
        Integer index = (Integer)model.indexByNode.get( node );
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
        List list = (List)lists.remove( node );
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
     * Renumbers every cached list without reordering it.
     */
    void refreshCounts()
    {
        Object[] cached = lists.values().toArray();
        for ( int i = 0; i < cached.length; i++ )
            renumber( (List)cached[i], 0 );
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
        List list = (List)lists.get( parent );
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
