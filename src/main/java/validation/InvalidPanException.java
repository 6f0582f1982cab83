package validation;

/**
 * Thrown by the card form when the data typed there is not valid.
 */
public class InvalidPanException extends Exception {
    public InvalidPanException() {
        super();
    }
}
