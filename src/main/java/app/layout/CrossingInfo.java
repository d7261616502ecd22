package app.layout;

/**
 * The gaps a node's box grows by on each side to make an obstacle for edge labels. Register the
 * node-to-CrossingInfo map under CROSSING_INFO; NONE adds no obstacle.
 */
public class CrossingInfo {
    public static final Object CROSSING_INFO = "app.layout.CrossingInfo.CROSSING_INFO";
    public static final CrossingInfo NONE = new CrossingInfo(0.0D, 0.0D, 0.0D, 0.0D);

    public double leftGap;
    public double topGap;
    public double rightGap;
    public double bottomGap;

    public CrossingInfo(double leftGap, double topGap, double rightGap, double bottomGap) {
        this.leftGap = leftGap;
        this.topGap = topGap;
        this.rightGap = rightGap;
        this.bottomGap = bottomGap;
    }
}
