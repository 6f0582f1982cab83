/*
 * Relays page events into its BaseWebViewActivity: a pay click blocks the back key entirely, and a
 * new popup WebView is stored so that back can close it.
 */
package it.evroza.xpay.webviews;

import android.webkit.WebView;

import bridge.PayCallbacks;

public final class ActivityCallbacks implements PopupListener, PayCallbacks {

    private final BaseWebViewActivity activity;

    public ActivityCallbacks(BaseWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPayClick() {
        activity.isBackDisabled = true;
    }

    @Override
    public void onPopupCreated(WebView popupView) {
        activity.popupView = popupView;
    }
}
