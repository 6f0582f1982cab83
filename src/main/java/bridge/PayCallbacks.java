package bridge;

/**
 * What the payment page tells the app through its script interface.
 */
public interface PayCallbacks {
    void onPayClick();
}
