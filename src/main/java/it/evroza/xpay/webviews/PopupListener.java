/*
 * Receives the WebView created for a page popup window.
 */
package it.evroza.xpay.webviews;

import android.webkit.WebView;

public interface PopupListener {
    void onPopupCreated(WebView webView);
}
