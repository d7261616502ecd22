package app.layout;

/**
 * Told about a label run: beforeLayout once, onRouteSide for each clustered label with the side
 * it is stacked along, onRoute for every label of each labelled edge, then afterLayout once.
 */
public interface LabelCallback {
    void beforeLayout(LayoutGraph graph);

    void afterLayout(LayoutGraph graph);

    void onRoute(LayoutGraph graph, LabelSegment label);

    void onRouteSide(LayoutGraph graph, LabelSegment label, Side side);
}
