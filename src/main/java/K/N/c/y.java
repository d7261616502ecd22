package K.N.c;

/**
 * The tree style slot of a realizer configuration.
 */
public interface y {
}
