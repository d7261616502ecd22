package K.N;

/**
 * The grouper driver of a route context.
 */
public interface j {
}
