/*
 * Declares a version check that takes only a version string and no token.
 */
package api;

import app.response.CheckVersionResponse;

import io.reactivex.Single;

public interface VersionApi {

    Single<CheckVersionResponse> checkVersion(String version);
}
