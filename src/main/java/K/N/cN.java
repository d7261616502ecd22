package K.N;

/**
 * The aligner driver of a route context.
 */
public interface cN {
}
