package app.routing;

/**
 * The style of a route.
 */
public class RouteStyle {
}
