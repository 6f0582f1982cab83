/*
 * Declares one token-only supplies query driven by a GetSuppliesRequest body.
 */
package api;

import app.model.GetSuppliesRequest;
import app.response.GetSuppliesResponse;

import io.reactivex.Single;

public interface SuppliesApi {

    Single<GetSuppliesResponse> getSupplies(String token, GetSuppliesRequest body);
}
