package K.N;

import app.routing.NodeRealizer;

/**
 * The updater slot of a realizer configuration.
 */
public interface lA {
    void refresh(NodeRealizer realizer);
}
