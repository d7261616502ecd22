package K.N;

/**
 * The route factory slot of a realizer configuration.
 */
public interface DK {
}
