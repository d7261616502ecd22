package K.N;

/**
 * The layouter driver of a route context.
 */
public interface lw {
}
