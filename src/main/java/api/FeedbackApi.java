/*
 * Declares one call sending a SendFeedback body for a user, emitting SendFeedbackResponse.
 */
package api;

import app.model.SendFeedback;
import app.response.SendFeedbackResponse;

import io.reactivex.Single;

public interface FeedbackApi {

    Single<SendFeedbackResponse> sendFeedback(String token, String userId, SendFeedback body);
}
