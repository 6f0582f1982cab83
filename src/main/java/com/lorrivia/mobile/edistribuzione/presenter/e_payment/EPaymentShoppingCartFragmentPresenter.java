package com.lorrivia.mobile.edistribuzione.presenter.e_payment;

import app.model.User;

import android.content.Context;

import contract.ActivityModelContract;

/**
 * Interface showing the methods that are
 * available to the view.
 * Interface EPaymentShoppingCartFragmentPresenter
 */
public interface EPaymentShoppingCartFragmentPresenter extends ActivityModelContract {

    Context getContext();

    void getCartItems(User user, String shoppingCartID);

    /**
     * Removes one supply from the cart named by shoppingCartID, on behalf of the given user.
     */
    void deleteItemCart(String clientIdSaving, User user, String shoppingCartID, String supplyCode);

}
