package constants;

/**
 * The address the XPay front office returns to when the page runs in a Custom Tab.
 */
public final class ResultUrlConstants {
    public static final String CHROME_RESULT_URL = "https://sdk.xpay.it/result";

    private ResultUrlConstants() {
    }
}
