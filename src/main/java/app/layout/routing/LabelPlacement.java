package app.layout.routing;

import app.geom.Point;
import java.util.ArrayList;
import java.util.List;

/**
 * An edge's slots, in order along the edge, the points where consecutive slots meet, and the
 * points of labels already on the edge.
 */
public class LabelPlacement {
    private final ArrayList slots;
    private final ArrayList candidates;
    private final List labelPoints;

    /**
     * @param slots the LabelSlots, from the source end
     * @param candidatePoints one Point per junction of consecutive slots, or null when one slot
     * @param labelPoints Points of labels already placed (each becomes a 1 by 1 obstacle), or null
     */
    public LabelPlacement(List slots, List candidatePoints, List labelPoints) {
        this.slots = new ArrayList(slots);
        this.candidates = candidatePoints == null ? new ArrayList() : new ArrayList(candidatePoints);
        this.labelPoints = labelPoints;
    }

    public List getSlots() {
        return slots;
    }

    public List getCandidates() {
        return candidates;
    }

    public List getLabelList() {
        return labelPoints;
    }

    /** The first slot. */
    LabelSlot getFirstSlot() {
        return (LabelSlot) slots.get(0);
    }

    /** The last slot. */
    LabelSlot getLastSlot() {
        return (LabelSlot) slots.get(slots.size() - 1);
    }

    /**
     * Splits slot s at the candidate: a new slot from the candidate to s's end box, with s's end
     * anchors and end gap, goes right after s, and s now ends at the candidate. The candidate's
     * centre becomes the junction point. Both slots lose the route of the whole span.
     */
    LabelSlot addSlot(LabelSlot s, LabelCandidate c) {
        int index = slots.indexOf(s);
        LabelSlot added = new LabelSlot(c, s.endBox, null);
        added.endAnchors = s.endAnchors;
        added.gaps.setEnd(s.gaps.getEnd());
        s.endBox = c;
        s.route = null;
        s.endAnchors = null;
        slots.add(index + 1, added);
        candidates.add(index, c.getCenter());
        return added;
    }
}
