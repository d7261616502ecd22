package K.N;

/**
 * The relaxer driver of a route context.
 */
public interface F9 {
}
