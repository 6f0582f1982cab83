package client;

/**
 * The outcomes of the card form checks (CardValidator.checkCvvError / checkExpiryError).
 */
public final class ValidationError {
    public static final int invalidCvv = 1;
    public static final int invalidExpiry = 2;
    public static final int expiryCard = 3;

    private ValidationError() {
    }
}
