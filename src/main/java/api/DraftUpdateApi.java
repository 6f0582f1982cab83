package api;

import model.UpdateDraftRequest;
import app.response.UpdateDraftResponse;

import io.reactivex.Single;

public interface DraftUpdateApi {

    /**
     * UpdateDraftRequest is imported from model, not app.model like the response.
     */
    Single<UpdateDraftResponse> updateDraft(String token, String userId, String pod, UpdateDraftRequest body);
}
