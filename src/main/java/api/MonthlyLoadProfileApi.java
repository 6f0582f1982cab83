/*
 * Declares a per-user, per-pod monthly load profile query bounded by from and to strings.
 */
package api;

import app.response.LoadProfileResponse;

import io.reactivex.Single;

public interface MonthlyLoadProfileApi {

    Single<LoadProfileResponse> getMonthlyLoadProfile(String token, String userId, String pod, String from, String to, String version);
}
