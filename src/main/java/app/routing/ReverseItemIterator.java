package app.routing;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.ListIterator;

/**
 * Walks a list of items from last to first.
 */
class ReverseItemIterator implements Iterator {
    private final ListIterator items;

    ReverseItemIterator(ArrayList items) {
        this.items = items.listIterator(items.size());
    }

    public boolean hasNext() {
        return items.hasPrevious();
    }

    public Object next() {
        return items.previous();
    }
}
