package app.routing;

/**
 * Receives the selection changes of a graph view.
 */
public interface GraphSelectionListener {
    void onGraph2DSelectionEvent(GraphSelectionEvent event);
}
