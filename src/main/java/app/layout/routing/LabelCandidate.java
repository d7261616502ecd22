package app.layout.routing;

import app.geom.Rect;
import app.layout.NodeBox;

/**
 * The box of a label cluster inserted into a placement, with its cost.
 */
public class LabelCandidate extends NodeBox {
    final LabelCost labelCost;
    double cost;

    LabelCandidate(Rect rect, LabelCost labelCost) {
        super(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
        this.labelCost = labelCost;
        this.cost = labelCost.value;
    }

    public double getCost() {
        return cost;
    }
}
