package exceptions;

/**
 * Thrown when a MAC cannot be computed because the secret key is not set up.
 */
public class MacException extends RuntimeException {
    public MacException(String message) {
        super(message);
    }
}
