/*
 * Declares creation of a shopping cart for a user and pod.
 */
package api;

import app.response.CreateShoppingCartResponse;

import io.reactivex.Single;

public interface ShoppingCartApi {

    Single<CreateShoppingCartResponse> createShoppingCart(String token, String userId, String pod);
}
