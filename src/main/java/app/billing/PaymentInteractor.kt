package app.billing

import api.PaymentApi
import app.enel.repository.PaymentRepository
import app.model.Payment
import app.response.PaymentResponse
import com.lorrivia.mobile.edistribuzione.domain.interactor.SingleInteractor
import executor.ThreadExecutor
import io.reactivex.Single

/**
 * Interactor that payment from repository
 */
class PaymentInteractor(
    paymentRepository: PaymentApi,
    threadExecutor: ThreadExecutor
) : SingleInteractor<PaymentResponse>(threadExecutor) {

    private val paymentRepository: PaymentApi = paymentRepository
    /**
     * The payment list goes to the repository unchanged, including when it is empty. It is set
     * only by execute.
     */
    private lateinit var payment: List<Payment>
    lateinit var token: String
    lateinit var methodUser: String
    lateinit var userAgent: String

    /**
     * Payment SingleObservable
     *
     * @return A SingleObservable of [PaymentResponse]
     */
    override fun buildSingle(): Single<PaymentResponse> {
        // Requires a PaymentRepository behind the PaymentApi, else ClassCastException. Argument
        // order is token, methodUser, userAgent, payment.
        return (paymentRepository as PaymentRepository).payment(token, methodUser, userAgent, payment)
    }

    /**
     * Fetches the corresponding [PaymentResponse] on the repository and
     * high order functions [onSuccess] and [onError] then executes the
     * observable
     */
    fun execute(
        token: String,
        methodUser: String,
        userAgent: String,
        payment: List<Payment>,
        onSuccess: (PaymentResponse) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        this.token = token
        this.payment = payment
        this.methodUser = methodUser
        this.userAgent = userAgent
        // Called after all four assignments, since buildSingle reads every one.
        super.execute(onSuccess, onError)
    }
}
