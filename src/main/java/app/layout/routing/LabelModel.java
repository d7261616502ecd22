package app.layout.routing;

import app.geom.Rect;

/**
 * Makes the label candidates of the clusters and prices them.
 */
public class LabelModel {
    private final double crossingFactor;
    private final LabelCostModel costModel = new LabelCostModel();

    /**
     * Instantiates a new label model.
     * @param crossingFactor The factor every candidate's cost is multiplied by.
     */
    public LabelModel(double crossingFactor) {
        this.crossingFactor = crossingFactor;
    }

    LabelCostModel getCostModel() {
        return costModel;
    }

    double getCrossingFactor() {
        return crossingFactor;
    }

    LabelCandidate createCandidate(Rect rect, LabelCost cost) {
        return new LabelCandidate(rect, cost);
    }
}
