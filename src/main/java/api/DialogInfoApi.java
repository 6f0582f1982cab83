/*
 * Declares a versioned per-user, per-pod read emitting one GetDialogInfoResponse.
 */
package api;

import app.response.GetDialogInfoResponse;

import io.reactivex.Single;

public interface DialogInfoApi {

    Single<GetDialogInfoResponse> getDialogInfo(String token, String userId, String pod, String version);
}
