package K.N;

/**
 * The border slot of a realizer configuration.
 */
public interface NX {
}
