package K.N;

/**
 * The style slot of a realizer configuration.
 */
public interface cv {
}
