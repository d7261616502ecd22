package K.context;

/**
 * The context of an operation on collected nodes.
 */
public interface Context {
}
