package app.lookup;

import java.util.List;

/**
 * An index into a list, starting at its first item; ok while the index is in range.
 */
public class NodeIterator {
    private final List items;
    private int index;

    NodeIterator(List items) {
        this.items = items;
    }

    public boolean ok() {
        return index >= 0 && index < items.size();
    }

    public Object current() {
        return items.get(index);
    }

    public void next() {
        index++;
    }

    public void prev() {
        index--;
    }

    public void toLast() {
        index = items.size() - 1;
    }
}
