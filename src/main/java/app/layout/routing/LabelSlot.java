package app.layout.routing;

import app.layout.NodeBox;
import java.util.List;

/**
 * A stretch of an edge between two boxes (node boxes or label candidates), with the anchors and
 * gaps at its start and end.
 */
public class LabelSlot {
    private final NodeBox box;
    NodeBox box2;
    RouteChain route;
    List startAnchors;
    List endAnchors;
    final SlotGaps gaps = new SlotGaps();

    /**
     * Instantiates a new slot between the two boxes.
     * @param route The slot's route, or null to have the router make one.
     */
    public LabelSlot(NodeBox box, NodeBox box2, RouteChain route) {
        this.box = box;
        this.box2 = box2;
        this.route = route;
    }

    RouteChain getRoute() {
        return route;
    }

    /** The start box. */
    public NodeBox getBox() {
        return box;
    }

    /** The end box. */
    public NodeBox getBox2() {
        return box2;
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
