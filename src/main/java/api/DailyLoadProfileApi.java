/*
 * Declares a per-user, per-pod daily load profile query bounded by from and to strings, plus
 * version.
 */
package api;

import app.response.DailyLoadProfileResponse;

import io.reactivex.Single;

public interface DailyLoadProfileApi {

    Single<DailyLoadProfileResponse> getDailyLoadProfile(String token, String userId, String pod, String from, String to, String version);
}
