package app.billing

import api.CartApi
import app.enel.repository.EnelCartRepository
import app.model.AddCartItem
import app.response.AddCartItemResponse
import com.lorrivia.mobile.edistribuzione.domain.interactor.SingleInteractor
import executor.ThreadExecutor
import io.reactivex.Single

/**
 * Interactor that add item to shopping cart to repository
 */
class AddCartItemInteractor(cartItemRepository: CartApi, threadExecutor: ThreadExecutor) :
    SingleInteractor<AddCartItemResponse>(threadExecutor) {

    /**
     * The injected CartApi must be an EnelCartRepository at runtime; any other implementation makes the
     * cast in buildSingle throw ClassCastException.
     */
    private val cartItemRepository: CartApi = cartItemRepository
    /**
     * Set only through execute. buildSingle reads all four fields, so building before execute
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var addCartItem: List<AddCartItem>
    lateinit var token: String
    lateinit var userAgent: String
    lateinit var methodUser: String

    /**
     * Add item to shopping cart SingleObservable
     *
     * @return A SingleObservable of [AddCartItemResponse]
     */
    override fun buildSingle(): Single<AddCartItemResponse> {
        return (cartItemRepository as EnelCartRepository).addCartItem(token, userAgent, methodUser, addCartItem)
    }

    /**
     * Fetches the corresponding [AddCartItemResponse] on the repository and
     * high order functions [onSuccess] and [onError] then executes the
     * observable
     */
    fun execute(
        token: String,
        userAgent: String,
        methodUser: String,
        addCartItem: List<AddCartItem>,
        onSuccess: (AddCartItemResponse) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        this.token = token
        this.addCartItem = addCartItem
        this.userAgent = userAgent
        this.methodUser = methodUser
        // Called last so every field is assigned before the Single is built.
        super.execute(onSuccess, onError)
    }
}
