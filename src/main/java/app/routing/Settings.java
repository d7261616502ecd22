package app.routing;

/**
 * Settings passed to a RouteFactory.
 */
public class Settings {
    static boolean ENABLED;
}
