/*
 * Dialog click listener that, whatever button is pressed, cancels the pending SSL error handler,
 * so the WebView does not go on loading the page that raised the certificate error.
 */
package it.evroza.xpay.Models.WebViewClients._3DSecureClients;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

public final class SslProceedClickListener implements DialogInterface.OnClickListener {
    final ThreeDSecureWebViewClient2 threeDSecureWebViewClient2;
    final SslErrorHandler handler;

    public SslProceedClickListener(ThreeDSecureWebViewClient2 threeDSecureWebViewClient2, SslErrorHandler handler) {
        this.threeDSecureWebViewClient2 = threeDSecureWebViewClient2;
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        handler.cancel();
    }
}
