package exceptions;

/**
 * An error answer of the XPay server (its code and message) found while checking the MAC.
 */
public class ApiErrorException extends Exception {
    private final String code;

    public ApiErrorException(String code, String message) {
        super(message);
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
