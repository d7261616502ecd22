package K.N;

/**
 * The router driver of a route context.
 */
public interface aj {
}
