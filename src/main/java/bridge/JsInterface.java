package bridge;

import android.webkit.JavascriptInterface;

/**
 * The object the payment page's scripts reach as XPaySdkAndroidInterface.
 */
public final class JsInterface {
    private final PayCallbacks callbacks;

    public JsInterface(PayCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    @JavascriptInterface
    public void onPayClick() {
        callbacks.onPayClick();
    }
}
