/*
 * Declares one call that adds a list of cart items for a user and pod, emitting one
 * AddCartItemResponse.
 */
package api;

import app.model.AddCartItem;
import app.response.AddCartItemResponse;

import io.reactivex.Single;

import java.util.List;

public interface CartApi {

    Single<AddCartItemResponse> addCartItem(
            String token,
            String userId,
            String pod,
            List<AddCartItem> addCartItemList);
}
