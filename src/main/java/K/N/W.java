package K.N;

/**
 * The decorator slot of a realizer configuration.
 */
public interface W {
}
