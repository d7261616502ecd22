package app.routing;

import java.util.EventObject;

/**
 * A change of the selection state of a node or edge in a view; the source is the view.
 */
public class GraphSelectionEvent extends EventObject {
    private final Object subject;

    public GraphSelectionEvent(GraphView view, Object subject) {
        super(view);
        this.subject = subject;
    }

    /** The node or edge whose selection changed. */
    public Object getSubject() {
        return subject;
    }
}
