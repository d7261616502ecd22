package app.lookup;

/**
 * Reads a value per graph element.
 */
public interface PropertyReader {
    Object get(Object element);

    boolean getBool(Object element);
}
