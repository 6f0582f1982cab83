package errors;

/**
 * Thrown when a nonce cannot be asked for.
 */
public class NonceException extends Exception {
    public NonceException(String message) {
        super(message);
    }
}
