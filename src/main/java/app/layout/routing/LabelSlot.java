package app.layout.routing;

import app.layout.NodeBox;
import java.util.List;

/**
 * A stretch of an edge between two boxes (node boxes or label candidates), with the anchors and
 * gaps at its start and end.
 */
public class LabelSlot {
    private final NodeBox startBox;
    NodeBox endBox;
    RouteChain route;
    List startAnchors;
    List endAnchors;
    final SlotGaps gaps = new SlotGaps();

    /**
     * Instantiates a new slot between the two boxes.
     * @param route The slot's route, or null to have the router make one.
     */
    public LabelSlot(NodeBox startBox, NodeBox endBox, RouteChain route) {
        this.startBox = startBox;
        this.endBox = endBox;
        this.route = route;
    }

    RouteChain getRoute() {
        return route;
    }

    /** The start box. */
    public NodeBox getStartBox() {
        return startBox;
    }

    /** The end box. */
    public NodeBox getEndBox() {
        return endBox;
    }

    /** Sets the anchors at the start box. */
    public void setStart(List anchors) {
        startAnchors = anchors;
    }

    /** Sets the anchors at the end box. */
    public void setEnd(List anchors) {
        endAnchors = anchors;
    }

    public List getStartAnchors() {
        return startAnchors;
    }

    public List getEndAnchors() {
        return endAnchors;
    }

    /** The gaps at the slot's two ends. */
    public SlotGaps getEndGaps() {
        return gaps;
    }
}
