package K.N;

/**
 * The cursor policy slot of a realizer configuration.
 */
public interface Y {
}
