/*
 * Makes a Route from settings, an offset source anchor, and a style.
 */
package app.routing;

public interface RouteFactory {
    Route create(Settings settings, Anchor sourceAnchor, double sourceXOffset, double sourceYOffset, RouteStyle style);
}
