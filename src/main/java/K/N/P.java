package K.N;

import app.routing.RouteHost;

/**
 * The path calculator driver of a route context.
 */
public interface P {
    void calculatePath(RouteHost host);
}
