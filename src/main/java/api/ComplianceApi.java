/*
 * Declares a versioned per-user, per-pod read of compliance status as one Single.
 */
package api;

import app.response.ComplianceStatusResponse;

import io.reactivex.Single;

public interface ComplianceApi {

    Single<ComplianceStatusResponse> getComplianceStatus(String token, String userId, String pod, String version);
}
