/*
 * Declares an invoice query for a user and pod, driven by a GetInvoicesRequest body.
 */
package api;

import app.model.GetInvoicesRequest;
import app.response.InvoicesResponse;

import io.reactivex.Single;

public interface InvoicesApi {

    Single<InvoicesResponse> getInvoices(String token, String userId, String pod, GetInvoicesRequest body);
}
