package K.N;

/**
 * The merger driver of a route context.
 */
public interface CU {
}
