package app.layout.routing;

/**
 * The four travel directions as unit steps, in Side.index() order: SOUTH (+y, Side.TOP), EAST
 * (+x, Side.RIGHT), WEST (-x, Side.BOTTOM), NORTH (-y, Side.LEFT).
 */
enum Orientation {
    SOUTH(0, 1), EAST(1, 0), WEST(-1, 0), NORTH(0, -1);

    final int dx;
    final int dy;

    Orientation(int dx, int dy) {
        this.dx = dx;
        this.dy = dy;
    }

    static Orientation of(int sideIndex) {
        return values()[sideIndex];
    }
}
