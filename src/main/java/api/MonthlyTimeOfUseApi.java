/*
 * Declares a per-user, per-pod monthly time-of-use query bounded by from and to strings.
 */
package api;

import app.response.MonthlyTimeOfUseResponse;

import io.reactivex.Single;

public interface MonthlyTimeOfUseApi {

    Single<MonthlyTimeOfUseResponse> getMonthlyTimeOfUse(String token, String userId, String pod, String from, String to, String version);
}
