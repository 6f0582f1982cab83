/*
 * Declares creation of a draft from an AddDraft body for a user and pod.
 */
package api;

import app.model.AddDraft;
import app.response.AddDraftResponse;

import io.reactivex.Single;

public interface DraftAddApi {

    Single<AddDraftResponse> addDraft(String token, String userId, String pod, AddDraft body);
}
