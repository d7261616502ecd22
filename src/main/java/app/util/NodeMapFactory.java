/*
 * Hands out a new NodeMap on each call; the private constructor means the class is used only
 * through its static method.
 */
package app.util;

import app.lookup.NodeMap;

/**
 * Makes keyed stores.
 */
public final class NodeMapFactory {
    private NodeMapFactory() {}

    public static NodeMap create() {
        return new NodeMap();
    }
}
