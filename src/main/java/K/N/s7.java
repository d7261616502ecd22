package K.N;

import app.routing.NodeRealizer;

/**
 * The labeler slot of a realizer configuration.
 */
public interface s7 {
    void updateLabels(NodeRealizer realizer);
}
