package app.layout.routing;

import app.lookup.Edge;

/**
 * The edge and slot the router is to route next, and how many tries it has.
 */
final class SingleRouteChainHandler {
    final int trials;
    Edge edge;
    LabelSlot slot;

    /** The router is not needed here: it calls buildRoute with this handler itself. */
    SingleRouteChainHandler(Router router, int trials) {
        this.trials = trials;
    }

    void addEdge(Edge edge) {
        this.edge = edge;
    }

    void addSlot(LabelSlot slot) {
        this.slot = slot;
    }
}
