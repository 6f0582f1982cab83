/*
 * Sends a list of payments to EnelApiService and maps the reply's meta and data into a
 * PaymentResponse. Unlike most of the other repositories here, it makes no SecurityUtil call. It
 * also takes methodUser before userAgent, and passes them to the service in that same order.
 */
package app.enel.repository

import api.PaymentApi
import app.model.Payment
import app.response.PaymentResponse
import app.response.PaymentResponseData
import app.response.PaymentResponseMeta
import com.lorrivia.mobile.edistribuzione.datasouce.network.enel.EnelApiService
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.PaymentRequestDTO
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.PaymentResponseDTO
import io.reactivex.Single

class PaymentRepository(
    private val enelNetwork: EnelApiService
): PaymentApi {

    override fun payment(
        token: String,
        methodUser: String,
        userAgent: String,
        payment: List<Payment>,
    ): Single<PaymentResponse> {
        // Each Payment becomes a PaymentRequestDTO carrying only its id. An empty list yields an
        // empty request list, which is still sent.
        val requestList = payment.map { PaymentRequestDTO(it.id) }
        return enelNetwork.payment(token, methodUser, userAgent, requestList)
            .map { it.toModel() }
    }

    companion object {

        /**
         * The meta and data wrappers are always built and hold null fields when the DTO part is
         * missing. The import field is written in backticks because import is a Kotlin keyword.
         */
        fun PaymentResponseDTO.toModel(): PaymentResponse {
            return PaymentResponse(
                meta = PaymentResponseMeta(
                    status= this.meta?.status,
                    code=this.meta?.code,
                    message = this.meta?.message
                ),
                data = PaymentResponseData(
                    alias = this.data?.alias,
                    divisa = this.data?.divisa,
                    urlNexi = this.data?.urlNexi,
                    urlPost = this.data?.urlPost,
                    invoiceNumber = this.data?.invoiceNumber,
                    `import` = this.data?.`import`,
                    mac = this.data?.mac,
                    codTrans = this.data?.codTrans,
                    secret = this.data?.secret
                )
            )
        }
    }
}
