/*
 * Obtains a PDF URL for a GetPdfUrlRequest as an RxJava Single. execute stores the token, user
 * agent, method user and request, then hands the callbacks to the SingleInteractor base.
 * buildSingle turns the stored values into the repository call, so the stored values from the
 * latest execute are the ones used.
 */
package G

import app.model.GetPdfUrlRequest
import app.response.GetPDFUrlResponse
import api.PdfApi
import com.lorrivia.mobile.edistribuzione.domain.interactor.SingleInteractor
import executor.ThreadExecutor
import app.enel.repository.PdfUrlRepository
import io.reactivex.Single

class PdfUrlInteractor constructor(private val repository: PdfApi,
                                   threadExecutor: ThreadExecutor) : SingleInteractor<GetPDFUrlResponse>(threadExecutor) {

    lateinit var token: String
    lateinit var userAgent: String
    lateinit var methodUser: String
    /**
     * The request is private and lateinit, so execute is the only way to supply it.
     */
    private lateinit var getPDFUrl: GetPdfUrlRequest
    /**
     * The PdfApi instance must be a PdfUrlRepository, and another type fails the cast with
     * ClassCastException.
     */
    override fun buildSingle(): Single<GetPDFUrlResponse> {
        // The call goes through the concrete repository implementation
        val repository = repository as PdfUrlRepository
        return repository.getPDFUrl(token, userAgent, methodUser, getPDFUrl)
    }
    fun execute(
        token: String,
        userAgent: String,
        methodUser: String,
        getPDFUrl: GetPdfUrlRequest,
        onSuccess: (GetPDFUrlResponse) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        this.token = token
        this.userAgent = userAgent
        this.methodUser = methodUser
        this.getPDFUrl = getPDFUrl

        // onSuccess is cast to (Any) -> Unit to match the base, and because the function type is
        // erased, a mismatched result type would only show up inside the callback.
        super.execute(onSuccess as (Any) -> Unit, onError)
    }
}
