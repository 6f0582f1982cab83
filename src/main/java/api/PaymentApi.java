/*
 * Declares a payment call for a user and pod carrying a list of Payment entries, emitting
 * PaymentResponse.
 */
package api;

import app.model.Payment;
import app.response.PaymentResponse;

import io.reactivex.Single;

import java.util.List;

public interface PaymentApi {

    Single<PaymentResponse> payment(String token, String userId, String pod, List<Payment> body);
}
