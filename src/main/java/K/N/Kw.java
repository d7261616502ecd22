package K.N;

/**
 * The tooltip slot of a realizer configuration.
 */
public interface Kw {
}
