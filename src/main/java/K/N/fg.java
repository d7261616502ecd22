package K.N;

/**
 * The finisher driver of a route context.
 */
public interface fg {
}
