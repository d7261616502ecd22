package K.N;

/**
 * The port locator slot of a realizer configuration.
 */
public interface fv {
}
