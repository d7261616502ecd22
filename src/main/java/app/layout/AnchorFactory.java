package app.layout;

/**
 * Makes slot anchors.
 */
public final class AnchorFactory {
    private AnchorFactory() {}

    /** An anchor at the absolute point (x, y) for the given sides (LEFT 1, TOP 2, RIGHT 4, BOTTOM 8). */
    public static NodePort create(double x, double y, int sideMask) {
        return new NodePort(x, y, sideMask);
    }
}
