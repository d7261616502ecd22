package app.layout.routing;

import app.geom.Rect;
import app.layout.Bend;
import app.layout.BendInfo;
import app.layout.NodeBox;
import app.lookup.DataMap;
import java.util.Iterator;

/**
 * Obstacle and cost helpers of the label pass.
 */
final class RoutingGeometry {
    private RoutingGeometry() {}

    /** The bend's point grown by margin on every side; the route and end boxes add nothing to it. */
    static Rect compute(Bend bend, BendInfo info, NodeBox source, NodeBox target, double margin) {
        return new Rect(bend.getX() - margin, bend.getY() - margin, 2.0D * margin, 2.0D * margin);
    }

    /** The largest cost factor of the cluster's labels (a Number in the map; 1 when absent). */
    static LabelCost cost(RoutedEdge cluster, DataMap factors) {
        double max = 1.0D;
        boolean first = true;
        for (Iterator it = cluster.labels.iterator(); it.hasNext(); ) {
            Object label = it.next();
            Object factor = factors == null ? null : factors.get(label);
            double value = factor instanceof Number ? ((Number) factor).doubleValue() : 1.0D;
            max = first ? value : Math.max(max, value);
            first = false;
        }
        return new LabelCost(max);
    }
}
