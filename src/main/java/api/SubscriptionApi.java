/*
 * Declares notification-subscription operations for a user and pod: one filtered, versioned read
 * through Single, and three writes through Maybe that each emit a list of responses.
 */
package api;

import app.model.DeleteSubscriptionENotify;
import app.model.UpsertSubscriptionAllServicesENotify;
import app.model.UpsertSubscriptionENotify;
import app.response.DeleteSubscriptionENotifyResponse;
import app.response.GetSubscriptionsENotifyResponse;
import app.response.UpsertSubscriptionAllServicesENotifyResponse;
import app.response.UpsertSubscriptionENotifyResponse;

import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.List;

public interface SubscriptionApi {

    /**
     * Deletion targets one notificationId and still carries a body; being a Maybe, it may complete
     * without emitting any list.
     */
    Maybe<List<DeleteSubscriptionENotifyResponse>> deleteSubscription(String token, String userId, String pod, String notificationId, String version, DeleteSubscriptionENotify body);

    Single<GetSubscriptionsENotifyResponse> getSubscriptions(String token, String userId, String pod, String filter, String version);

    /**
     * allPods is passed as a String, not a boolean; the two upserts differ only in body and
     * response types.
     */
    Maybe<List<UpsertSubscriptionENotifyResponse>> upsertSubscription(String token, String userId, String pod, String allPods, String version, UpsertSubscriptionENotify body);

    Maybe<List<UpsertSubscriptionAllServicesENotifyResponse>> upsertSubscriptionAllServices(String token, String userId, String pod, String allPods, String version, UpsertSubscriptionAllServicesENotify body);
}
