package K.N;

/**
 * The measurer driver of a route context.
 */
public interface FS {
}
