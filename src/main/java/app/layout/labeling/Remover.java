package app.layout.labeling;

import app.layout.LayoutGraph;

/**
 * A pass that moves nodes off what they overlap. The settings are kept for doLayout.
 */
public abstract class Remover {
    /** Data-map key of the model a Remover works on; a caller registers it only for the run. */
    public static final Object MODEL_KEY = "app.layout.labeling.Remover.MODEL_KEY";

    protected byte mode;
    /** Moves allowed: bit 1 along x, bit 2 along y. */
    protected byte flags;
    protected double spacing;
    protected int iterations;

    public void setMode(byte mode) {
        this.mode = mode;
    }

    public void setFlags(byte flags) {
        this.flags = flags;
    }

    public void setSpacing(double spacing) {
        this.spacing = spacing;
    }

    public void setIterations(int iterations) {
        this.iterations = iterations;
    }

    public abstract void doLayout(LayoutGraph graph);
}
