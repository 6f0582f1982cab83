/*
 * Uploads one multipart file with its draft ID and typology through EnelApiService and converts
 * the reply into UploadFileResponse. Each call decrypts a pair of constant strings that differs
 * from the pair used for cities and compliance. The pair is passed after methodUser and before the
 * file part. The mapper is private to the companion, so only uploadFile can use it.
 */
package app.enel.repository

import api.FileUploadApi
import app.crypto.SecurityUtil
import com.lorrivia.mobile.edistribuzione.datasouce.network.enel.EnelApiService
import app.response.UploadFileResponse
import app.response.UploadFileResponseData
import app.response.UploadFileResponseMeta
import app.response.UploadedFileList
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.UploadFileResponseDTO
import io.reactivex.Single
import okhttp3.RequestBody
import okhttp3.MultipartBody

@Suppress("unused")
class FileUploadRepository(private val enelNetwork: EnelApiService):FileUploadApi {

    /**
     * draftID and fileTypology arrive as ready-made RequestBody parts, and this method forwards
     * them unchanged together with the file part.
     */
    override fun uploadFile(token: String, userAgent: String,methodUser: String, file: MultipartBody.Part,draftID:RequestBody,fileTypology:RequestBody): Single<UploadFileResponse> {

        val keyDec = SecurityUtil.decryptIt("VEcddb3hgHzJuSVBkPMHj99YamzcNBgbOJ14StHSSZhWoJh0P0VCaw==")
        val valueDec = SecurityUtil.decryptIt("ICq4bMEtdl1d9vU+QeggKCVexJG/6rgVYeRDX9IPOddWoJh0P0VCaw==")

        return enelNetwork.uploadFile(token,userAgent,methodUser,keyDec,valueDec,file,draftID,fileTypology)
            .map { mapUploadFile(it) }
    }

    companion object {
        private fun mapUploadFile(response: UploadFileResponseDTO):UploadFileResponse{
            // Unlike the cities mapper, a null data object or a null file list does not throw:
            // UploadFileResponseData is always built and holds null for the list. Meta carries
            // only status and code.
            return UploadFileResponse(
                UploadFileResponseMeta(
                    response.uploadFileResponseMetaDTO?.status, response.uploadFileResponseMetaDTO?.code
                ),
                UploadFileResponseData(
                    response.uploadFileResponseDataDTO?.uploadedFileListDTO?.let {
                            list ->
                        list.map {
                                // Each uploaded-file entry keeps its content document and version
                                // IDs, file type, name, size and typology, one to one.
                                item ->
                            UploadedFileList(
                                item.contentDocumentID,
                                item.contentVersionID,
                                item.fileType,
                                item.fileName,
                                item.fileSize,
                                item.fileTypology
                            )
                        }
                    }
                )
            )
        }
    }
}
