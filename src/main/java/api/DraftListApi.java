/*
 * Declares a paged, filtered draft list query; page and size are passed as strings.
 */
package api;

import app.response.DraftListResponse;

import io.reactivex.Single;

public interface DraftListApi {

    Single<DraftListResponse> getDraftList(String token, String userId, String page, String size, String filter);
}
