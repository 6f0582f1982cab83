/*
 * Declares a tracking list query bounded by from and to, paged by page and size strings, filtered
 * and versioned.
 */
package api;

import app.response.GetTrackingListResponse;

import io.reactivex.Single;

public interface TrackingListApi {

    Single<GetTrackingListResponse> getTrackingList(String token, String userId, String pod, String from, String to, String page, String size, String filter, String version);
}
