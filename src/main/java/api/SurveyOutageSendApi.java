/*
 * Declares one call sending a SendSurveyOutage body for a user and pod, emitting
 * SendSurveyOutageResponse.
 */
package api;

import app.model.SendSurveyOutage;
import app.response.SendSurveyOutageResponse;

import io.reactivex.Single;

public interface SurveyOutageSendApi {

    Single<SendSurveyOutageResponse> sendSurveyOutage(String token, String userId, String pod, SendSurveyOutage body);
}
