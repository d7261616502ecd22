package app.layout.routing;

/**
 * The gaps a slot keeps at its start and at its end.
 */
public class SlotGaps {
    private double start;
    private double end;

    public double getStart() {
        return start;
    }

    public void setStart(double start) {
        this.start = start;
    }

    public double getEnd() {
        return end;
    }

    public void setEnd(double end) {
        this.end = end;
    }
}
