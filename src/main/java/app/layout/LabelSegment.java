/*
 * Holds an edge label's fixed size and anchor plus a mutable top-left position, which reads as (0,
 * 0) until setPosition places the label.
 */
package app.layout;

/**
 * An edge label: its size, its anchor and, once placed, its top-left position.
 */
public class LabelSegment {
    private final double width;
    private final double height;
    private final LabelAnchor anchor;
    private double x;
    private double y;

    public LabelSegment(double width, double height, LabelAnchor anchor) {
        this.width = width;
        this.height = height;
        this.anchor = anchor;
    }

    public double getWidth() {
        return width;
    }

    public double getHeight() {
        return height;
    }

    public LabelAnchor getAnchor() {
        return anchor;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    /**
     * Sets both coordinates together as the top-left corner, so the label spans x to x + width and
     * y to y + height.
     */
    public void setPosition(double x, double y) {
        this.x = x;
        this.y = y;
    }
}
