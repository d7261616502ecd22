package app.layout.routing;

/**
 * The base cost of a label candidate.
 */
final class LabelCost {
    final double value;

    LabelCost(double value) {
        this.value = value;
    }
}
