package K.N;

/**
 * The placer driver of a route context.
 */
public interface Na {
}
