package app.lookup;

/**
 * Marks a property that returns a default value for elements without a stored value.
 */
public interface DefaultProperty {
}
