package K.N;

/**
 * The port slot of a realizer configuration.
 */
public interface KQ {
}
