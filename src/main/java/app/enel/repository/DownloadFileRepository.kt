package app.enel.repository

import api.FileDownloadApi
import app.crypto.SecurityUtil
import app.response.DownloadFileResponse
import com.lorrivia.mobile.edistribuzione.datasouce.network.enel.EnelApiService
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.DownloadFileResponseDTO
import io.reactivex.Single

/**
 * Implementation of the [DownloadFileRepository] feature for the main service. This is a
 * concrete API repository that implements the [FileDownloadApi] to represent the
 * Download File API with the network request/response.
 */
class DownloadFileRepository(private val enelNetwork: EnelApiService): FileDownloadApi {

    /**
     * Fields are copied one to one; binaryContent is not decoded or checked here.
     */
    private fun toDownloadFileModel(it: DownloadFileResponseDTO): DownloadFileResponse{
        return DownloadFileResponse(binaryContent = it.binaryContent, contentType = it.contentType, contentDisposition = it.contentDisposition)
    }
    override fun downloadFile(token:String, userAgent: String, methodUser:String, contentVersionID: String): Single<DownloadFileResponse> {
        // Unlike the registration and reset repositories, this call uses its own encrypted pair,
        // decrypted on every call.
        val firstDecrypted = SecurityUtil.decryptIt("VEcddb3hgHzJuSVBkPMHj99YamzcNBgbOJ14StHSSZhWoJh0P0VCaw==")
        val secondDecrypted = SecurityUtil.decryptIt("ICq4bMEtdl1d9vU+QeggKCVexJG/6rgVYeRDX9IPOddWoJh0P0VCaw==")
        // The decrypted pair sits between methodUser and contentVersionID, and this order must
        // match the network method.
        return enelNetwork.downloadFile(
            token,
        userAgent,
            methodUser,
     firstDecrypted,secondDecrypted, contentVersionID).map(::toDownloadFileModel)

    }
}
