package it.evroza.xpay.WebApi.Classes;

import callback.ConfirmCallback;
import it.evroza.xpay.Models.WebApi.Requests.FrontOffice.ApiFrontOfficeRequest;

/**
 * A front office payment opened in a Custom Tab: the API group that asks for its outcome, the
 * request that opened it and the callback that gets the outcome (CustomTabNavigationCallback).
 */
public final class PaymentSession {
    final ApiActivityHostedPayments owner;
    final ApiFrontOfficeRequest request;
    final ConfirmCallback callback;

    public PaymentSession(ApiActivityHostedPayments owner, ApiFrontOfficeRequest request, ConfirmCallback callback) {
        this.owner = owner;
        this.request = request;
        this.callback = callback;
    }
}
