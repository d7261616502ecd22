package K.N;

/**
 * The spreader driver of a route context.
 */
public interface KX {
}
