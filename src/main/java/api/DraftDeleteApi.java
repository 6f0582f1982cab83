/*
 * Declares deletion of a draft by id, scoped to a user, pod and version.
 */
package api;

import app.response.DeleteDraftResponse;

import io.reactivex.Single;

public interface DraftDeleteApi {

    Single<DeleteDraftResponse> deleteDraft(String token, String userId, String draftId, String pod, String version);
}
