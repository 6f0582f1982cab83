/*
 * Declares a versioned per-user, per-pod read of cart items as one Single.
 */
package api;

import app.response.GetCartItemsResponse;

import io.reactivex.Single;

public interface CartItemsApi {

    Single<GetCartItemsResponse> getCartItems(String token, String userId, String pod, String version);
}
