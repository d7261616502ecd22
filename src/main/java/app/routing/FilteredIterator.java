package app.routing;

import app.lookup.Node;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Passes on the items of another iterator that the mask asks for: a node when the mask has 0x01,
 * or 0x10 or 0x40 and the node is selected; an edge when it has 0x02, or 0x04, 0x08 or 0x20 and
 * the edge is selected. The base iterator already runs in the wanted direction.
 */
class FilteredIterator implements Iterator {
    private final GraphView view;
    private final Iterator base;
    private final int mask;
    private Object next;
    private boolean hasNext;

    FilteredIterator(GraphView view, Iterator base, int mask, boolean backward) {
        this.view = view;
        this.base = base;
        this.mask = mask;
        findNext();
    }

    private void findNext() {
        hasNext = false;
        while (base.hasNext() && !hasNext) {
            next = base.next();
            boolean node = next instanceof Node;
            hasNext = (mask & (node ? 0x01 : 0x02)) != 0
                    || (mask & (node ? 0x50 : 0x2c)) != 0 && view.isSelected(next);
        }
    }

    public boolean hasNext() {
        return hasNext;
    }

    public Object next() {
        if (!hasNext)
            throw new NoSuchElementException();
        Object item = next;
        findNext();
        return item;
    }
}
