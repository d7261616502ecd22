package app.layout.routing;

/**
 * Settings of the edge label pass.
 */
public class RouterOptions {
    private final Router router;
    private final LabelModel labelLayouter;
    private final LabelGrid labelGrid;
    private final boolean centerLabels;
    private final boolean endLabels;
    private final boolean portLabels;
    private final double spacing;

    /**
     * @param labelGrid the grid clusters snap to, or null
     * @param centerLabels with endLabels: whether bends of unlabelled edges are obstacles
     * @param portLabels whether node ports are obstacles
     * @param spacing the room left between a moved cluster and what it was moved off
     */
    public RouterOptions(Router router, LabelModel labelLayouter, LabelGrid labelGrid, boolean centerLabels,
            boolean endLabels, boolean portLabels, double spacing) {
        this.router = router;
        this.labelLayouter = labelLayouter;
        this.labelGrid = labelGrid;
        this.centerLabels = centerLabels;
        this.endLabels = endLabels;
        this.portLabels = portLabels;
        this.spacing = spacing;
    }

    Router getRouter() {
        return router;
    }

    LabelModel getLabelLayouter() {
        return labelLayouter;
    }

    LabelGrid getLabelGrid() {
        return labelGrid;
    }

    boolean isCenterLabels() {
        return centerLabels;
    }

    boolean isEndLabels() {
        return endLabels;
    }

    boolean isPortLabels() {
        return portLabels;
    }

    double getSpacing() {
        return spacing;
    }
}
