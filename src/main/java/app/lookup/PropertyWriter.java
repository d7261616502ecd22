package app.lookup;

/**
 * Writes a value per graph element.
 */
public interface PropertyWriter {
    void put(Object element, Object value);
}
