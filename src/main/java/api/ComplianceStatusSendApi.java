/*
 * Declares one call sending a SendComplianceStatusRequest for a user; unlike the status read, it
 * takes no pod or version.
 */
package api;

import app.model.SendComplianceStatusRequest;
import app.response.SendComplianceStatusResponse;

import io.reactivex.Single;

public interface ComplianceStatusSendApi {

    Single<SendComplianceStatusResponse> getSendComplianceStatus(String token, String userId, SendComplianceStatusRequest body);
}
