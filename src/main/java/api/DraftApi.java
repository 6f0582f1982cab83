/*
 * Declares a versioned lookup of one draft by its id for a user.
 */
package api;

import app.response.GetDraftByIdResponse;

import io.reactivex.Single;

public interface DraftApi {

    Single<GetDraftByIdResponse> getDraftByID(String token, String userId, String draftId, String version);
}
