/*
 * Adapts a NodeMap to the DataMap interface, forwarding get and getBool unchanged to the wrapped
 * map, which it never modifies.
 */
package app.layout.routing;

import app.lookup.DataMap;
import app.lookup.NodeMap;

/**
 * Reads a NodeMap as a data map.
 */
final class NodeMapProvider implements DataMap {
    private final NodeMap map;

    NodeMapProvider(NodeMap map) {
        this.map = map;
    }

    public Object get(Object element) {
        return map.get(element);
    }

    public boolean getBool(Object element) {
        return map.getBool(element);
    }
}
