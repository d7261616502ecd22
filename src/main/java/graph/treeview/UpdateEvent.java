package graph.treeview;

/**
 * A change that a TreeGraph reports to its handlers, with GraphEvent's type codes. The source is a
 * graph, or the old parent element of moved nodes; the target is the changed node, or a GroupNode
 * of the moved nodes.
 */
class UpdateEvent
{
    private final Object source;
    private final int type;
    private final Object target;

    UpdateEvent( Object source, int type, Object target )
    {
        this.source = source;
        this.type = type;
        this.target = target;
    }

    Object getSource()
    {
        return source;
    }

    int getType()
    {
        return type;
    }

    Object getTarget()
    {
        return target;
    }
}
