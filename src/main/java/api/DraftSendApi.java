/*
 * Declares one call sending a SendDraft body for a user and pod, emitting SendDraftResponse.
 */
package api;

import app.model.SendDraft;
import app.response.SendDraftResponse;

import io.reactivex.Single;

public interface DraftSendApi {

    Single<SendDraftResponse> sendDraft(String token, String userId, String pod, SendDraft sendDraft);
}
