/*
 * Declares one token-only update of the primary phone, emitting an ApiResponse.
 */
package api;

import app.model.ApiResponse;
import app.model.UpdatePrimaryPhone;

import io.reactivex.Single;

public interface PrimaryPhoneApi {

    Single<ApiResponse> updatePrimaryPhone(String token, UpdatePrimaryPhone body);
}
