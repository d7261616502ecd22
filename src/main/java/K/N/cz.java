package K.N;

/**
 * The painter slot of a realizer configuration.
 */
public interface cz {
}
