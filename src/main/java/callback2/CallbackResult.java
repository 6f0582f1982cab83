package callback2;

/**
 * The outcome of an availability method, handed to its ResultHandler.
 */
public interface CallbackResult {
}
