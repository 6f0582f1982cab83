/*
 * Declares one call sending a SendCsvRequest for a user, emitting a SendCsvResponse.
 */
package api;

import app.model.SendCsvRequest;
import app.response.SendCsvResponse;

import io.reactivex.Single;

public interface CsvApi {

    Single<SendCsvResponse> getSendCsv(String token, String userId, SendCsvRequest body);
}
