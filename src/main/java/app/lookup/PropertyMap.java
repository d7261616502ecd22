package app.lookup;

/**
 * Raw storage of values per graph element.
 */
public interface PropertyMap extends PropertyReader, PropertyWriter {
}
