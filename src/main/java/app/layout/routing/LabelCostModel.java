package app.layout.routing;

/**
 * Prices label candidates.
 */
final class LabelCostModel {
    /** Sets the candidate's cost to its LabelCost value times the factor. */
    void setCost(LabelCandidate candidate, double factor) {
        candidate.cost = candidate.labelCost.value * factor;
    }
}
