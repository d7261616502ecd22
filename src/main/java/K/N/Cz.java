package K.N;

/**
 * The label model slot of a realizer configuration.
 */
public interface Cz {
}
