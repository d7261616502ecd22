package app.layout;

/**
 * Where a label wants to sit on its edge. The flags are bits: on the edge 1, side 2, corner 4,
 * top 8, bottom 16, left 32, right 64. The side byte orders labels within a cluster (0, 1, 2, 4,
 * 8, 16 or 31); the padding keeps side and corner labels off the route.
 */
public class LabelAnchor {
    private final int flags;
    private final byte side;
    private final double padding;

    public LabelAnchor(int flags, int side, double padding) {
        this.flags = flags;
        this.side = (byte) side;
        this.padding = padding;
    }

    public boolean isOnEdge() {
        return (flags & 1) != 0;
    }

    public boolean isSide() {
        return (flags & 2) != 0;
    }

    public boolean isCorner() {
        return (flags & 4) != 0;
    }

    public boolean isTop() {
        return (flags & 8) != 0;
    }

    public boolean isBottom() {
        return (flags & 16) != 0;
    }

    public boolean isLeft() {
        return (flags & 32) != 0;
    }

    public boolean isRight() {
        return (flags & 64) != 0;
    }

    public byte getSide() {
        return side;
    }

    public double getPadding() {
        return padding;
    }
}
