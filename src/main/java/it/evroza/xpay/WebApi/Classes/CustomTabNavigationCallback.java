/*
 * Watches Custom Tab navigation and, when the tab is hidden, asks for the outcome of the session's
 * payment using the alias and transaction code of the original request. The answer goes to
 * PaymentCallbackForwarder, which passes it on to the session's callback.
 */
package it.evroza.xpay.WebApi.Classes;

import android.os.Bundle;

import androidx.browser.customtabs.CustomTabsCallback;

import it.evroza.xpay.Models.WebApi.Requests.FrontOffice.ApiFrontOfficeTransRequest;

public final class CustomTabNavigationCallback extends CustomTabsCallback {
    final PaymentSession session;

    public CustomTabNavigationCallback(PaymentSession session) {
        this.session = session;
    }

    @Override
    public void onNavigationEvent(int navigationEvent, Bundle extras) {
        super.onNavigationEvent(navigationEvent, extras);
        // Every other navigation event is ignored; hiding the tab is the only trigger for the
        // outcome request.
        if (navigationEvent == CustomTabsCallback.TAB_HIDDEN) {
            session.owner.paymentResult(
                    new ApiFrontOfficeTransRequest(session.request.getAlias(), session.request.getCodTrans()),
                    new PaymentCallbackForwarder(this)
            );
        }
    }
}
