package app.routing;

/**
 * The anchor a route starts from.
 */
public class Anchor {
}
