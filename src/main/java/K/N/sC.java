package K.N;

import app.routing.RouteHost;

/**
 * The splitter driver of a route context.
 */
public interface sC {
    void activate(RouteHost host);
}
