package app.billing

import api.CartItemsApi
import app.enel.repository.CartItemsRepository
import app.response.GetCartItemsResponse
import com.lorrivia.mobile.edistribuzione.domain.interactor.SingleInteractor
import executor.ThreadExecutor
import io.reactivex.Single

/**
 * Interactor that get cart items from repository
 */
class GetCartItemsInteractor(
    getCartItemsRepository: CartItemsApi,
    threadExecutor: ThreadExecutor
) :
    SingleInteractor<GetCartItemsResponse>(threadExecutor) {

    private val getCartItemsRepository: CartItemsApi = getCartItemsRepository
    lateinit var token: String
    lateinit var methodUser: String
    lateinit var userAgent: String
    /**
     * Filled by execute. Any unset field makes buildSingle throw
     * UninitializedPropertyAccessException.
     */
    lateinit var shoppingCartID: String

    /**
     * Cart items SingleObservable
     *
     * @return A SingleObservable of [GetCartItemsResponse]
     */
    override fun buildSingle(): Single<GetCartItemsResponse> {
        // Unlike the add, create and delete interactors, methodUser comes before userAgent here.
        // Both are Strings, so swapping them would still compile. The cast needs a
        // CartItemsRepository.
        return (getCartItemsRepository as CartItemsRepository).getCartItems(
            token, methodUser, userAgent, shoppingCartID
        )
    }

    /**
     * Fetches the corresponding [GetCartItemsResponse] on the repository and
     * high order functions [onSuccess] and [onError] then executes the
     * observable
     */
    fun execute(
        token: String,
        methodUser: String,
        userAgent: String,
        shoppingCartID: String,
        onSuccess: (GetCartItemsResponse) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        this.token = token
        this.methodUser = methodUser
        this.userAgent = userAgent
        this.shoppingCartID = shoppingCartID
        // Runs after every field is assigned, since buildSingle reads them all.
        super.execute(onSuccess, onError)
    }
}
