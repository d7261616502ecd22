package app.layout;

/**
 * Data-map keys of the edge label pass.
 */
public final class LabelKeys {
    /** Edge to LabelSegment[]: the labels of the edge. */
    public static final Object EDGE_ROUTES = "app.layout.LabelKeys.EDGE_ROUTES";
    /** Port to Boolean: true for ports that get no label obstacle. */
    public static final Object PORT_SPLIT = "app.layout.LabelKeys.PORT_SPLIT";

    private LabelKeys() {}
}
