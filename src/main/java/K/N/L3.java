package K.N;

/**
 * The sorter driver of a route context.
 */
public interface L3 {
}
