package K.N;

import app.routing.NodeRealizer;

/**
 * The sizer slot of a realizer configuration.
 */
public interface cQ {
    void updateSize(NodeRealizer realizer);
}
