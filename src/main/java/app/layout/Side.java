package app.layout;

/**
 * A direction of travel along a route, in screen coordinates (y grows downward). The names are
 * not compass names; they follow EdgeRouting's label stacking: TOP is +y, RIGHT is +x, BOTTOM is
 * -x and LEFT is -y.
 */
public enum Side {
    TOP, RIGHT, BOTTOM, LEFT;

    /** The reverse direction: TOP and LEFT, RIGHT and BOTTOM. */
    public Side opposite() {
        return values()[3 - ordinal()];
    }

    /** Whether travel runs along x (RIGHT, BOTTOM). */
    public boolean isHorizontal() {
        return this == RIGHT || this == BOTTOM;
    }

    /** Whether coordinates grow along travel (TOP, RIGHT). */
    public boolean isAscending() {
        return this == TOP || this == RIGHT;
    }

    /** The ordinal: TOP 0, RIGHT 1, BOTTOM 2, LEFT 3. */
    public int index() {
        return ordinal();
    }
}
