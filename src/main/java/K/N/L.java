package K.N;

/**
 * The cleaner driver of a route context.
 */
public interface L {
}
