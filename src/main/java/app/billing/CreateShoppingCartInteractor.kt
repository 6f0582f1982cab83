package app.billing

import api.ShoppingCartApi
import app.enel.repository.ShoppingCartRepository
import app.response.CreateShoppingCartResponse
import com.lorrivia.mobile.edistribuzione.domain.interactor.SingleInteractor
import executor.ThreadExecutor
import io.reactivex.Single

/**
 * Interactor that create shopping cart to repository
 */
class CreateShoppingCartInteractor(
    shoppingCartRepository: ShoppingCartApi,
    threadExecutor: ThreadExecutor
) :
    SingleInteractor<CreateShoppingCartResponse>(threadExecutor) {

    private val shoppingCartRepository: ShoppingCartApi = shoppingCartRepository
    /**
     * These public lateinit fields are filled by execute. Reading them in buildSingle before any
     * execute call throws UninitializedPropertyAccessException.
     */
    lateinit var token: String
    lateinit var userAgent: String
    lateinit var methodUser: String

    /**
     * Shopping cart SingleObservable
     *
     * @return A SingleObservable of [CreateShoppingCartResponse]
     */
    override fun buildSingle(): Single<CreateShoppingCartResponse> {
        // Requires the injected ShoppingCartApi to be a ShoppingCartRepository; otherwise the cast
        // throws ClassCastException.
        return (shoppingCartRepository as ShoppingCartRepository).createShoppingCart(token, userAgent, methodUser)
    }

    /**
     * Fetches the corresponding [CreateShoppingCartResponse] on the repository and
     * high order functions [onSuccess] and [onError] then executes the
     * observable
     */
    fun execute(
        token: String,
        userAgent: String,
        methodUser: String,
        onSuccess: (CreateShoppingCartResponse) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        this.token = token
        this.userAgent = userAgent
        this.methodUser = methodUser
        // Called after the assignments so buildSingle sees this call's values.
        super.execute(onSuccess, onError)
    }
}
