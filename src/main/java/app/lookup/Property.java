package app.lookup;

/**
 * A readable and writable value per graph element.
 */
public interface Property extends PropertyReader, PropertyWriter {
}
