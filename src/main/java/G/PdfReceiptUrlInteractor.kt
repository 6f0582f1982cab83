/*
 * Requests the URL of a PDF receipt as an RxJava Single scheduled by the SingleInteractor base.
 * The caller gives execute a request object and header values, which it stores in fields.
 * buildSingle then passes them to the repository in the order token, userAgent, methodUser,
 * request, which differs from nothing but must match the repository's parameter order.
 */
package G

import app.model.GetPdfUrlRequest
import app.response.GetPDFReceiptUrlResponse
import api.PdfReceiptApi
import com.lorrivia.mobile.edistribuzione.domain.interactor.SingleInteractor
import executor.ThreadExecutor
import app.enel.repository.PdfReceiptUrlRepository
import io.reactivex.Single

class PdfReceiptUrlInteractor constructor(private val repository: PdfReceiptApi,
                                          threadExecutor: ThreadExecutor) : SingleInteractor<GetPDFReceiptUrlResponse>(threadExecutor) {

    lateinit var token: String
    lateinit var userAgent: String
    lateinit var methodUser: String
    /**
     * Because it is private, it can only be set through execute, and building the Single before
     * any execute call throws UninitializedPropertyAccessException.
     */
    private lateinit var getPDFReceiptUrl: GetPdfUrlRequest
    /**
     * The injected PdfReceiptApi has to be a PdfReceiptUrlRepository, otherwise the cast throws
     * ClassCastException.
     */
    override fun buildSingle(): Single<GetPDFReceiptUrlResponse> {
        // The call goes through the concrete repository implementation
        val repository = repository as PdfReceiptUrlRepository
        return repository.getPDFReceiptUrl(token, userAgent, methodUser, getPDFReceiptUrl)
    }
    fun execute(
        token: String,
        userAgent: String,
        methodUser: String,
        getPDFReceiptUrl: GetPdfUrlRequest,
        onSuccess: (GetPDFReceiptUrlResponse) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        this.token = token
        this.userAgent = userAgent
        this.methodUser = methodUser
        this.getPDFReceiptUrl = getPDFReceiptUrl

        // Delegating last keeps all four fields assigned before control passes to the base with
        // the callbacks.
        super.execute(onSuccess as (Any) -> Unit, onError)
    }
}
