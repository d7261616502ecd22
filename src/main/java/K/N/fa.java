package K.N;

/**
 * The shadow slot of a realizer configuration.
 */
public interface fa {
}
