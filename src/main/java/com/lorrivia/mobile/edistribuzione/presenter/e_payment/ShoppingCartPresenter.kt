/*
 * Drives the shopping cart screen by loading the cart's items and removing single items through
 * two interactors. Each request first shows loading, then builds a Bearer session header and an
 * "Android-" user ID, and logs the request to Crashlytics. The interactor's success callback
 * checks the response meta and updates the view. Its error callback records the failure and picks
 * an error path. destroy clears both interactors, so no request should be started after it.
 */
package com.lorrivia.mobile.edistribuzione.presenter.e_payment

import app.crashlytics.CrashlyticsProvider
import base.BasePresenter
import app.billing.DeleteCartItemInteractor
import app.billing.GetCartItemsInteractor
import com.lorrivia.mobile.edistribuzione.model.ShoppingCartIDItemView
import com.lorrivia.mobile.edistribuzione.model.ShoppingCartItemView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.model.DeleteCartItem
import app.model.StringHelper
import app.model.User
import models.CartModel
import com.google.firebase.ktx.Firebase
import retrofit2.HttpException
import persistence.Persistence
import app.view2.ShoppingCartView

class ShoppingCartPresenter(view: ShoppingCartView,
                            persistence: Persistence,
                            getCartItemsUseCase: GetCartItemsInteractor,
                            deleteItemCartUseCase: DeleteCartItemInteractor
): BasePresenter<ShoppingCartView>(view, persistence, CartModel()),
    EPaymentShoppingCartFragmentPresenter {

    private val getCartItemsUseCase: GetCartItemsInteractor
    private var deleteItemCartUseCase: DeleteCartItemInteractor
    /**
     * Fetched once at construction and used by both requests for logging and exception reports.
     */
    var crashlytics: FirebaseCrashlytics

    init {
        this.getCartItemsUseCase = getCartItemsUseCase
        this.deleteItemCartUseCase = deleteItemCartUseCase
        crashlytics = CrashlyticsProvider.getCrashlytics(Firebase)
    }

    override fun getCartItems(user: User?, shoppingCartID: String) {
        view.showLoading()
        // A missing user, token, result or session ID leaves the header as "Bearer" followed by
        // nothing. A null user gives the bare "Android-" prefix as user ID.
        val sessionID = "Bearer ${user?.token?.result?.sessionId ?: ""}"
        // A null or empty leadId falls back to appendUserId. Otherwise the ID is "Android-" plus leadId,
        // e.g. "Android-123".
        val userID: String = if (user != null && user.leadId.isNullOrEmpty()) StringHelper.appendUserId(user, StringBuilder("Android-")) else "Android-${user?.leadId ?: ""}"
        StringHelper.logMessage("New request to EPAY_ITEM_LIST for ID ", shoppingCartID, crashlytics)
        getCartItemsUseCase.execute(sessionID, "EPAY_ITEM_LIST", userID, shoppingCartID,
            {
                view.hideLoading()
                // A response succeeds only with status "succeeded" or "OK", code 0 and non-null
                // data. An empty data list still succeeds and shows an empty list. Anything else
                // sends the user back with an error.
                if ((it.meta?.status == "succeeded" || it.meta?.status == "OK") && it.meta?.code == 0 && it.data != null) {
                    val itemsFromXml: java.util.ArrayList<ShoppingCartItemView> = java.util.ArrayList()
                    // Copies each response item field by field. The nested ShoppingCartIDItemView
                    // is built even when shoppingCartID is null, with all its fields null.
                    for (i in it.data!!){
                        itemsFromXml.add(
                            ShoppingCartItemView(
                                i.description,
                                i.invoiceNumber,
                                i.vat,
                                i.pod,
                                i.totalAmount,
                                i.richFourID,
                                ShoppingCartIDItemView(i.shoppingCartID?.id,i.shoppingCartID?.type,i.shoppingCartID?.alias),
                                i.expireDate,
                                i.state,
                                i.id,
                                i.type,
                                i.taxable,
                                i.invoiceCB,
                                i.invoiceStateInShoppingCart,
                                i.quoteID
                            )
                        )
                    }
                    view.initRecyclerView(itemsFromXml)
                }
                else {
                    view.showErrorAndGoBack()
                }
            },
            {
                // Tags the report with the method name, and adds the HTTP status when the failure
                // is an HttpException.
                crashlytics.setCustomKey("method_user", "EPAY_ITEM_LIST")
                if (it is HttpException) crashlytics.recordException(Exception("Error code ${it.code()} for request EPAY_ITEM_LIST"))
                else crashlytics.recordException(Exception("Error for request EPAY_ITEM_LIST"))
                view.hideLoading()
                // If controlTokenFlow reports that it handled the failure, no further error is
                // shown here.
                if (!controlTokenFlow(it)) {
                    view.showErrorAndGoBack()
                }
            }
        )
    }

    override
    /**
     * Needs a non-null user. Unlike getCartItems, it always builds the user ID with appendUserId,
     * whatever the leadId. It sends a one-item delete list holding the given id.
     */
    fun deleteItemCart(id: String, user: User, invoiceNumber: String?, quoteID: String?) {
        view.showLoading()
        val sessionID = "Bearer ${user.token.result?.sessionId ?: ""}"
        val userID: String = StringHelper.appendUserId(user, StringBuilder("Android-"))
        crashlytics.log("New request to EPAY_REMOVE_ITEM for ID $id" )
        val items: java.util.ArrayList<DeleteCartItem> = java.util.ArrayList()
        items.add(DeleteCartItem(id))
        deleteItemCartUseCase.execute(sessionID, userID, "EPAY_REMOVE_ITEM", items, {
            // On success the confirmation popup is shown and the item is marked "Aggiungi" by
            // invoice number or quote ID. The view is then re-initialised, and this path makes no
            // hideLoading call of its own.
            if ((it.meta?.status == "succeeded" || it.meta?.status == "OK") && it.meta?.code == 0 && it.data != null) {
                view.showPopupConfirmDelete()
                view.changeItemState("Aggiungi", invoiceNumber, quoteID)
                view.initView()
            }
            else {
                view.hideLoading()
                view.showGenericError()
            }
        }, {
            crashlytics.setCustomKey("method_user", "EPAY_REMOVE_ITEM")
            if (it is HttpException) crashlytics.recordException(Exception("Error code ${it.code()} for request EPAY_REMOVE_ITEM"))
            else crashlytics.recordException(Exception("Error for request EPAY_REMOVE_ITEM"))
            // A 409 asks the view to refresh its data. Otherwise a network error is shown if one
            // is detected, and any remaining failure hides loading and shows a generic error.
            if ((it as? HttpException)?.code() == 409)
                view.showErrorAndRefreshData()
            else if (!checkAndDisplayNetworkError(it)){
                view.hideLoading()
                view.showGenericError()
            }
        })
    }

    /**
     * The base class is torn down first, then both interactors are cleared.
     */
    override fun destroy() {
        super.destroy()
        getCartItemsUseCase.clear()
        deleteItemCartUseCase.clear()
    }
}
