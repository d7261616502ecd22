package app.layout.routing;

import java.util.ArrayList;

/**
 * A route as RouteSections, from a slot's start box to its end box.
 */
final class RouteChain {
    private final ArrayList sections;

    RouteChain(ArrayList sections) {
        this.sections = sections;
    }

    RouteSection get(int index) {
        return (RouteSection) sections.get(index);
    }

    int size() {
        return sections.size();
    }

    ArrayList getSections() {
        return sections;
    }
}
