/*
 * Requests the URL of a PDF receipt through EnelApiService and reduces the reply to
 * GetPDFReceiptUrlResponse. getPDFReceiptUrl rebuilds the caller's GetPdfUrlRequest as the network
 * request DTOs and adds two values decrypted with SecurityUtil.decryptIt. It then maps the emitted
 * DTO through toPdfReceiptUrlResult in the companion.
 */
package app.enel.repository

import api.PdfReceiptApi
import app.crypto.SecurityUtil
import app.model.GetPdfUrlRequest
import app.response.GetPDFReceiptUrlResponse
import app.response.GetPDFReceiptUrlResponseData
import com.lorrivia.mobile.edistribuzione.datasouce.network.enel.EnelApiService
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.GetPDFReceiptUrlResponseDTO
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.GetPDFUrlRequestBodyDTO
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.GetPDFUrlRequestDTO
import io.reactivex.Single

class PdfReceiptUrlRepository(private val enelNetwork: EnelApiService) : PdfReceiptApi{

    override fun getPDFReceiptUrl(token: String, userAgent: String, methodUser: String, getPDFReceiptUrl: GetPdfUrlRequest): Single<GetPDFReceiptUrlResponse> {
        // Decrypted on each call. In the network call, methodName and hashValue come before
        // userAgent and methodUser, which is not the order of this method's own parameters.
        val methodName = SecurityUtil.decryptIt("VEcddb3hgHzJuSVBkPMHj99YamzcNBgbOJ14StHSSZhWoJh0P0VCaw==")
        val hashValue = SecurityUtil.decryptIt("ICq4bMEtdl1d9vU+QeggKCVexJG/6rgVYeRDX9IPOddWoJh0P0VCaw==")
        // reqType is copied as is. A null getPDFUrlBody still produces a body DTO, with
        // operationType and draftID both null.
        return enelNetwork.getPDFReceiptUrl(token, methodName, hashValue, userAgent, methodUser,
            GetPDFUrlRequestDTO(getPDFReceiptUrl.reqType,
                GetPDFUrlRequestBodyDTO(operationType = getPDFReceiptUrl.getPDFUrlBody?.operationType,
                    draftID = getPDFReceiptUrl.getPDFUrlBody?.draftID))).map { toPdfReceiptUrlResult(it) }
    }

    companion object {
        /**
         * errorCode and errorDescription pass straight through. The data wrapper is always
         * created, so a missing data DTO shows up as a null url rather than as null data.
         */
        private fun toPdfReceiptUrlResult(response: GetPDFReceiptUrlResponseDTO): GetPDFReceiptUrlResponse {
            return GetPDFReceiptUrlResponse(errorCode = response.errorCode,
                errorDescription = response.errorDescription,
                getPDFReceiptUrlResponseData = GetPDFReceiptUrlResponseData(
                    url = response.getPDFReceiptUrlResponseDataDTO?.url
                )
            )
        }


    }
}
