package K.N;

/**
 * The selection slot of a realizer configuration.
 */
public interface Cb {
}
