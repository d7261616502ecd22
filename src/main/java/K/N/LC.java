package K.N;

/**
 * The labeler driver of a route context.
 */
public interface LC {
}
