/*
 * Downloads one invoice, picked by document number and reference date, as a raw ResponseBody.
 * execute stores the credentials and invoice keys in instance fields and then hands the callbacks
 * to the SingleInteractor base; buildSingle reads the same fields to build the request, so running
 * it before execute has set them throws UninitializedPropertyAccessException.
 */
package app.billing

import api.InvoiceDownloadApi
import app.enel.repository.DownloadInvoiceRepository
import com.lorrivia.mobile.edistribuzione.domain.interactor.SingleInteractor
import executor.ThreadExecutor
import io.reactivex.Single
import okhttp3.ResponseBody

/**
 * Interactor that download invoice to repository
 */
class DownloadInvoiceInteractor(
    downloadInvoiceRepository: InvoiceDownloadApi,
    threadExecutor: ThreadExecutor
) :
    SingleInteractor<ResponseBody>(threadExecutor) {

    private val downloadInvoiceRepository: InvoiceDownloadApi =
        downloadInvoiceRepository
    /**
     * Private and lateinit, so these two keys can be set only through execute.
     */
    private lateinit var documentNumber: String
    private lateinit var refDate: String
    lateinit var token: String
    lateinit var userAgent: String
    lateinit var methodUser: String

    /**
     * Invoice SingleObservable
     *
     * @return A SingleObservable of [ResponseBody]
     */
    override fun buildSingle(): Single<ResponseBody> {
        // Needs the injected InvoiceDownloadApi to be a DownloadInvoiceRepository at runtime,
        // otherwise this cast throws ClassCastException.
        return (downloadInvoiceRepository as DownloadInvoiceRepository).downloadInvoice(
            token, userAgent, methodUser, documentNumber, refDate
        )
    }

    /**
     * Fetches the corresponding [ResponseBody] on the repository and
     * high order functions [onSuccess] and [onError] then executes the
     * observable
     */
    fun execute(
        token: String,
        userAgent: String,
        methodUser: String,
        documentNumber: String,
        refDate: String,
        onSuccess: (ResponseBody) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        this.token = token
        this.userAgent = userAgent
        this.methodUser = methodUser
        this.documentNumber = documentNumber
        this.refDate = refDate
        super.execute(onSuccess, onError)
    }
}
