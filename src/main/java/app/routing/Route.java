package app.routing;

/**
 * A route made by a RouteFactory.
 */
public class Route {
}
