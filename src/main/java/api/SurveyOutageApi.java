/*
 * Declares a per-user, per-pod outage survey read with no version.
 */
package api;

import app.response.GetSurveyOutageResponse;

import io.reactivex.Single;

public interface SurveyOutageApi {

    Single<GetSurveyOutageResponse> getSurveyOutage(String token, String userId, String pod);
}
