package app.lookup;

import java.util.HashMap;

/**
 * The keyed store: a value per element, held in a HashMap. Only Boolean.TRUE reads as true.
 */
public class NodeMap implements Property, PropertyMap, DataMap {
    private final HashMap values = new HashMap();

    public Object get(Object element) {
        return values.get(element);
    }

    public boolean getBool(Object element) {
        return Boolean.TRUE.equals(values.get(element));
    }

    public void put(Object element, Object value) {
        values.put(element, value);
    }
}
