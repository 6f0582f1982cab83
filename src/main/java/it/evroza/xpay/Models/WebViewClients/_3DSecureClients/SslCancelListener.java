/*
 * Click handler for the dialog's Cancel button: it cancels the pending load through the stored
 * SslErrorHandler, then finishes the activity held by the owning WebView client.
 */
package it.evroza.xpay.Models.WebViewClients._3DSecureClients;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

public final class SslCancelListener implements DialogInterface.OnClickListener {
    final ThreeDSecureWebViewClient2 owner;
    final SslErrorHandler handler;

    public SslCancelListener(ThreeDSecureWebViewClient2 owner, SslErrorHandler handler) {
        this.owner = owner;
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        handler.cancel();
        owner.activity.finish();
    }
}
