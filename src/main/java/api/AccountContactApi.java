/*
 * Single-method contract sending a LeadToAccountRequest with a token, answered by one
 * LeadToAccountResponse.
 */
package api;

import app.model.LeadToAccountRequest;
import app.response.LeadToAccountResponse;

import io.reactivex.Single;

public interface AccountContactApi {

    Single<LeadToAccountResponse> leadToAccountContact(String token, LeadToAccountRequest body);
}
