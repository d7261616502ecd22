package app.layout.routing;

import app.layout.LabelSegment;
import java.util.Comparator;

/**
 * Orders labels by their anchor's side byte, ascending, or descending for centred edges.
 */
final class SegmentOrder implements Comparator {
    private final boolean centred;

    SegmentOrder(boolean centred) {
        this.centred = centred;
    }

    public int compare(Object a, Object b) {
        int order = Integer.compare(((LabelSegment) a).getAnchor().getSide(), ((LabelSegment) b).getAnchor().getSide());
        return centred ? -order : order;
    }
}
