package validation;

/**
 * Thrown by the card form when the data typed there is not valid.
 */
public class InvalidExpiryDateException extends Exception {
    public InvalidExpiryDateException() {
        super();
    }
}
