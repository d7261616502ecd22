package app.lookup;

import java.util.ArrayList;

/**
 * A list with an index cursor that can walk both ways.
 */
public class NodeList extends ArrayList {
    public NodeIterator cursor() {
        return new NodeIterator(this);
    }

    public Object last() {
        return get(size() - 1);
    }
}
