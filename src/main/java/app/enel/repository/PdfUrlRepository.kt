/*
 * Fetches a PDF URL through EnelApiService and turns the reply into GetPDFUrlResponse. getPDFUrl
 * copies reqType and the optional body fields of GetPdfUrlRequest into GetPDFUrlRequestDTO. It
 * sends them with two values decrypted through SecurityUtil.decryptIt and maps the result with
 * toPdfUrlResult.
 */
package app.enel.repository

import api.PdfApi
import app.crypto.SecurityUtil
import app.model.GetPdfUrlRequest
import app.response.GetPDFUrlResponse
import app.response.GetPDFUrlResponseData
import com.lorrivia.mobile.edistribuzione.datasouce.network.enel.EnelApiService
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.GetPDFUrlRequestBodyDTO
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.GetPDFUrlRequestDTO
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.GetPDFUrlResponseDTO
import io.reactivex.Single

class PdfUrlRepository(private val enelNetwork: EnelApiService) : PdfApi{
    override fun getPDFUrl(token: String, userAgent: String, methodUser: String, getPDFUrl: GetPdfUrlRequest): Single<GetPDFUrlResponse> {
        // Decrypted anew on each call and passed ahead of userAgent and methodUser, the order
        // getPDFUrl on the network service takes them in.
        val methodName = SecurityUtil.decryptIt("VEcddb3hgHzJuSVBkPMHj99YamzcNBgbOJ14StHSSZhWoJh0P0VCaw==")
        val hashValue = SecurityUtil.decryptIt("ICq4bMEtdl1d9vU+QeggKCVexJG/6rgVYeRDX9IPOddWoJh0P0VCaw==")
        // When getPDFUrlBody is null, the body DTO is still built and holds a null operationType
        // and a null draftID.
        return enelNetwork.getPDFUrl(token, methodName, hashValue, userAgent, methodUser,
            GetPDFUrlRequestDTO(getPDFUrl.reqType,
                GetPDFUrlRequestBodyDTO(operationType = getPDFUrl.getPDFUrlBody?.operationType,
            draftID = getPDFUrl.getPDFUrlBody?.draftID))).map { toPdfUrlResult(it) }
    }

    companion object {
        /**
         * GetPDFUrlResponseData is always created. If the DTO carries no data block, url is null
         * inside it.
         */
        private fun toPdfUrlResult(response: GetPDFUrlResponseDTO): GetPDFUrlResponse {
            return GetPDFUrlResponse(errorCode = response.errorCode,
                errorDescription = response.errorDescription,
                getPDFUrlResponseData = GetPDFUrlResponseData(
                    url = (response.getPDFUrlResponseDataDTO?.url)
                )
            )
        }
    }
}
