package K.N;

/**
 * The focus slot of a realizer configuration.
 */
public interface C7 {
}
