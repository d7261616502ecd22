package app.lookup;

/**
 * A PropertyReader under the name the layout code uses for a graph's keyed data.
 */
public interface DataMap extends PropertyReader {
}
