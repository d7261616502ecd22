package app.routing;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Walks a list of items from first to last.
 */
class ItemIterator implements Iterator {
    private final Iterator items;

    ItemIterator(ArrayList items) {
        this.items = items.iterator();
    }

    public boolean hasNext() {
        return items.hasNext();
    }

    public Object next() {
        return items.next();
    }
}
