package app.layout.routing;

/**
 * Grid lines at origin + k * spacing on x and on y.
 */
public class LabelGrid {
    final double originX;
    final double originY;
    final double spacing;

    public LabelGrid(double originX, double originY, double spacing) {
        this.originX = originX;
        this.originY = originY;
        this.spacing = spacing;
    }
}
