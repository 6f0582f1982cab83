/*
 * Declares a filtered per-user, per-pod outages query with no version argument.
 */
package api;

import app.response.GetOutagesInfoResponse;

import io.reactivex.Single;

public interface OutagesInfoApi {

    Single<GetOutagesInfoResponse> getOutagesInfo(String token, String userId, String pod, String filter);
}
