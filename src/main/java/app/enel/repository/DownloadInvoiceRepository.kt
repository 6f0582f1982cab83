package app.enel.repository

import api.InvoiceDownloadApi
import com.lorrivia.mobile.edistribuzione.datasouce.network.enel.EnelApiService
import io.reactivex.Single
import okhttp3.ResponseBody

/**
 * Implementation of the [DownloadInvoiceRepository] feature for the main service. This is a
 * concrete API repository that implements the [InvoiceDownloadApi] to represent the
 * DownloadInvoice API with the network request/response.
 */
class DownloadInvoiceRepository(val enelNetwork: EnelApiService): InvoiceDownloadApi {

    /**
     * Arguments pass straight through, with no decrypted values and no mapping, so the network
     * result is returned as is.
     */
    override fun downloadInvoice(token:String, userAgent: String, methodUser:String, documentNumber: String, refDate: String): Single<ResponseBody> {
        return enelNetwork.downloadInvoice(token, userAgent, methodUser,
            documentNumber,
        refDate)
    }
}
