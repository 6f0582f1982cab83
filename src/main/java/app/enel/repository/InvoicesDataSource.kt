/*
 * Fetches invoices and quotes through the injected network service and converts the returned DTO
 * into the app's InvoicesResponse model. getInvoices builds a request DTO from the caller's
 * request and sends it with the token, methodUser and userAgent values. The Single's success value
 * then goes through the companion mapper. The mapper keeps absence visible: missing meta, invoice
 * lists, quote results or charges become nulls instead of exceptions, and the nesting of data,
 * quotes and result is rebuilt one level at a time.
 */
package app.enel.repository

import api.InvoicesApi
import app.model.GetInvoicesRequest
import app.response.GetInvoicesResponseData
import app.response.GetInvoicesResponseQuotes
import app.response.GetInvoicesResponseQuotesResult
import app.response.GetInvoicesResponseQuotesResultChargesData
import app.response.GetInvoicesResponseQuotesResultFinalUserData
import app.response.InvoicesMeta
import app.response.InvoicesResponse
import app.response.InvoicesResult
import com.lorrivia.mobile.edistribuzione.datasouce.network.enel.EnelApiService
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.GetInvoicesRequestDTO
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.GetInvoicesResponseDTO
import io.reactivex.Single

/**
 * Implements InvoicesApi by delegating to the network service; it keeps no other state between
 * calls.
 */
class InvoicesDataSource(private val enelNetwork: EnelApiService) : InvoicesApi {

    override fun getInvoices(
        token: String,
        methodUser: String,
        userAgent: String,
        getInvoices: GetInvoicesRequest
    ): Single<InvoicesResponse> {
        // Only startDate, endDate and channel are copied from the incoming request into the DTO.
        val request = GetInvoicesRequestDTO(startDate = getInvoices.startDate, endDate = getInvoices.endDate, channel = getInvoices.channel)
        // The mapping runs only on a successful emission, and errors pass through unchanged.
        return enelNetwork.getInvoices(
            token, methodUser, userAgent, request
        ).map(InvoicesDataSource::toInvoicesModel)
    }

    companion object {

        /**
         * Exists so map can take a function reference; it only forwards to mapInvoicesResponse.
         */
        private fun toInvoicesModel(getInvoicesResponseDTO: GetInvoicesResponseDTO) = mapInvoicesResponse(getInvoicesResponseDTO)

        private fun mapInvoicesResponse(response: GetInvoicesResponseDTO): InvoicesResponse {
            // Each meta field is read through a safe call, so a missing meta yields an
            // InvoicesMeta with three null fields instead of throwing.
            val meta = InvoicesMeta(response.getInvoicesResponseMetaDTO?.status, response.getInvoicesResponseMetaDTO?.code, response.getInvoicesResponseMetaDTO?.message)
            val data = response.getInvoicesResponseDataDTO?.invoicesList

            // A null invoicesList stays null rather than becoming an empty list, while an empty
            // list maps to an empty ArrayList; items keep the source order and copy twenty fields
            // by position.
            val invoices: ArrayList<InvoicesResult>? = data?.let {
                val invoicesList = ArrayList<InvoicesResult>()
                data.forEach { invoice ->
                    invoicesList.add(
                        InvoicesResult(invoice.requestDate, invoice.requestDescription, invoice.transactionID, invoice.pod,
                            invoice.richFourID, invoice.invoice, invoice.taxable, invoice.vatAmount, invoice.totAmount,
                            invoice.expireDate, invoice.documentDate, invoice.userID, invoice.payDate, invoice.payTime,
                            invoice.paidAmount, invoice.heading, invoice.payMode, invoice.payMethod, invoice.invoiceStatus,
                            invoice.invoiceMergedStatus)
                    )
                }
                invoicesList
            }

            val results = response.getInvoicesResponseDataDTO?.quotesList?.results
            // results is treated as a single object, not a list, so at most one
            // GetInvoicesResponseQuotesResult is built.
            val getInvoicesResponseQuotesResult = results?.let {
                // finalUserData is always created when results exists; if the DTO has none, its
                // fiscalCode is simply null.
                val finalUserData = GetInvoicesResponseQuotesResultFinalUserData(it.finalUserData?.fiscalCode)
                val chargesData = it.chargesData
                // Same rule as the invoices: null chargesData stays null, otherwise one charge
                // item per entry in order.
                val getInvoicesResponseQuotesResultChargesData = chargesData?.let {
                    val chargesDataList = ArrayList<GetInvoicesResponseQuotesResultChargesData>()
                    chargesData.forEach { charge ->
                        chargesDataList.add(
                            GetInvoicesResponseQuotesResultChargesData(charge.orderID, charge.estimateID, charge.estimateType,
                                charge.taxableAmount, charge.vat, charge.totalAmount, charge.referenceDocumentNumber,
                                charge.estimateMergedStatus, charge.payDate, charge.payMode)
                        )
                    }
                    chargesDataList
                }

                GetInvoicesResponseQuotesResult(finalUserData, getInvoicesResponseQuotesResultChargesData)
            }

            // The quotes and data wrappers are always constructed, so the returned response never
            // has a null data object, only null contents inside it.
            val getInvoicesResponseQuotes = GetInvoicesResponseQuotes(getInvoicesResponseQuotesResult)

            val getInvoicesResponseData = GetInvoicesResponseData(invoices, getInvoicesResponseQuotes)

            return InvoicesResponse(meta, getInvoicesResponseData)
        }
    }
}
