/*
 * Declares deletion of a list of cart items for a user and pod, answered by one
 * DeleteCartItemResponse.
 */
package api;

import app.model.DeleteCartItem;
import app.response.DeleteCartItemResponse;

import io.reactivex.Single;

import java.util.List;

public interface CartItemDeleteApi {

    Single<DeleteCartItemResponse> deleteItemCart(String token, String userId, String pod, List<DeleteCartItem> body);
}
