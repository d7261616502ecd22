package K.N;

/**
 * The bend handler driver of a route context.
 */
public interface f_ {
}
