/*
 * Sends a request to delete the given cart items and reports the result through callbacks. execute
 * copies the credentials and item list into instance fields, then passes the callbacks to the
 * SingleInteractor base; buildSingle reads those fields to build the request, so they must be set
 * before it runs.
 */
package app.billing

import api.CartItemDeleteApi
import app.enel.repository.DeleteCartItemRepository
import app.model.DeleteCartItem
import app.response.DeleteCartItemResponse
import com.lorrivia.mobile.edistribuzione.domain.interactor.SingleInteractor
import executor.ThreadExecutor
import io.reactivex.Single

/**
 * Interactor that delete item to shopping cart to repository
 * <List<DeleteCartItem>> list cart item ids to delete
 */
class DeleteCartItemInteractor(
    deleteCartItemRepository: CartItemDeleteApi,
    threadExecutor: ThreadExecutor
) :
    SingleInteractor<DeleteCartItemResponse>(threadExecutor) {

    private val deleteCartItemRepository: CartItemDeleteApi = deleteCartItemRepository
    lateinit var id: List<DeleteCartItem>
    lateinit var token: String
    lateinit var userAgent: String
    lateinit var methodUser: String

    override fun buildSingle(): Single<DeleteCartItemResponse> {
        // The cast requires the injected CartItemDeleteApi to be a DeleteCartItemRepository at
        // runtime; any other implementation throws ClassCastException here.
        return (deleteCartItemRepository as DeleteCartItemRepository).deleteItemCart(token, userAgent, methodUser, id)
    }

    fun execute(
        token: String,
        userAgent: String,
        methodUser: String,
        id: List<DeleteCartItem>,
        onSuccess: (DeleteCartItemResponse) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        this.token = token
        this.userAgent = userAgent
        this.methodUser = methodUser
        this.id = id
        super.execute(onSuccess, onError)
    }
}
