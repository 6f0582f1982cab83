/*
 * Handles SSL errors on the 3-D Secure pages by showing a modal dialog and ending the flow. Each
 * of the three constructors passes its request activity, host activity and caller to
 * ThreeDSecureWebViewClient, so one handler serves the three payment flows. When an SSL error
 * arrives, the primary error code picks a message, and the only button hands the handler to
 * SslCancelListener.
 */
package it.evroza.xpay.Models.WebViewClients._3DSecureClients;

import android.app.Activity;
import android.app.AlertDialog;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import callers.HostedPaymentsCaller;
import callers.PrimiPagamentiCaller;
import callers.RicorrenzeCaller;
import it.evroza.xpay.WebApi.Classes.ApiActivityHostedPayments;
import it.evroza.xpay.WebApi.Classes.ApiActivityPrimiPagamenti;
import it.evroza.xpay.WebApi.Classes.ApiActivityRicorrenze;

/**
 * WebView client that reports SSL certificate errors to the user and cancels the load.
 */
public final class ThreeDSecureWebViewClient2 extends ThreeDSecureWebViewClient {

    public ThreeDSecureWebViewClient2(ApiActivityHostedPayments apiActivityHostedPayment, Activity activity, HostedPaymentsCaller caller) {
        super(apiActivityHostedPayment, activity, caller);

    }

    public ThreeDSecureWebViewClient2(ApiActivityPrimiPagamenti apiActivityPrimiPagamenti, Activity activity, PrimiPagamentiCaller caller) {
        super(apiActivityPrimiPagamenti, activity, caller);
    }

    public ThreeDSecureWebViewClient2(ApiActivityRicorrenze apiActivityRicorrenze, Activity activity, RicorrenzeCaller caller) {
        super(apiActivityRicorrenze, activity, caller);
    }

    @Override
    public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
        // The dialog is built from the activity inherited from the superclass, which is also the
        // activity SslCancelListener later finishes.
        AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
        String message = "";
        // Only the primary error is reported, so a certificate with several problems shows one
        // message; any code not listed, such as an invalid date, falls to the generic text.
        switch (error.getPrimaryError()) {
            case SslError.SSL_NOTYETVALID:
                message = "The certificate is not yet valid.";
                break;
            case SslError.SSL_EXPIRED:
                message = "The certificate has expired.";
                break;
            case SslError.SSL_IDMISMATCH:
                message = "The certificate Hostname mismatch.";
                break;
            case SslError.SSL_UNTRUSTED:
                message = "The certificate authority is not trusted.";
                break;
            default:
                message = "Certificate error.";
                break;
        }
        alertDialog.setTitle("SSL Certificate Error");
        alertDialog.setMessage(message);
        // With cancel disabled, back or outside taps cannot close the dialog, so the handler is
        // always settled through the button below.
        alertDialog.setCancelable(false);
        // No positive button is added and handler.proceed is never called, so an SSL error always
        // ends with the load cancelled and the activity closed.
        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "Cancel", new SslCancelListener(this, handler));
        alertDialog.show();
    }
}
