/*
 * Declares a draft update keyed by userAgent and methodUser strings instead of a pod.
 */
package api;

import app.model.UpdateDraft;
import app.response.UpdateDraftResponse;

import io.reactivex.Single;

public interface DraftUpdateApi {

    Single<UpdateDraftResponse> updateDraft(String token, String userAgent, String methodUser, UpdateDraft updateDraft);
}
