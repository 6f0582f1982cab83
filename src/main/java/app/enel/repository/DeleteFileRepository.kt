/*
 * Deletes one file by its contentDocumentID through EnelApiService and maps the reply's meta and
 * data parts into a DeleteFileResponse. It follows the same order as the sibling repositories:
 * decrypt two strings, call the service, then map the success value of the returned Single.
 */
package app.enel.repository

import api.FileDeleteApi
import app.crypto.SecurityUtil
import app.response.DeleteFileResponse
import app.response.DeleteFileResponseData
import app.response.DeleteFileResponseMeta
import com.lorrivia.mobile.edistribuzione.datasouce.network.enel.EnelApiService
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.DeleteFileResponseDTO
import io.reactivex.Single

class DeleteFileRepository (
    private val enelNetwork: EnelApiService
): FileDeleteApi {

    override fun deleteFile(
        token: String,
        userAgent: String,
        methodUser: String,
        contentDocumentID: String
    ): Single<DeleteFileResponse> {
        // These are the same two encrypted strings used by CompilationHelpRepository and
        // DeleteDraftRepository. They are decrypted on each call.
        val firstDecrypted :String?= SecurityUtil.decryptIt("VEcddb3hgHzJuSVBkPMHj99YamzcNBgbOJ14StHSSZhWoJh0P0VCaw==")
        val secondDecrypted :String?= SecurityUtil.decryptIt("ICq4bMEtdl1d9vU+QeggKCVexJG/6rgVYeRDX9IPOddWoJh0P0VCaw==")
        return enelNetwork.deleteFile(token, userAgent, methodUser, firstDecrypted, secondDecrypted, contentDocumentID)
            .map { it.toModel() }
    }
    companion object{
        /**
         * Both wrappers are always created, even when deleteFileResponseMetaDTO or
         * deleteFileResponseDataDTO is null. In that case every field inside is null, so callers
         * must test the fields, not the wrappers.
         */
        fun DeleteFileResponseDTO.toModel() : DeleteFileResponse{
            return DeleteFileResponse(
                meta = DeleteFileResponseMeta(
                    status = deleteFileResponseMetaDTO?.status,
                    code = deleteFileResponseMetaDTO?.code,
                ),
                data = DeleteFileResponseData(
                    deletedFileContentDocumentID = deleteFileResponseDataDTO?.deletedFileContentDocumentID,
                    deletedFileName = deleteFileResponseDataDTO?.deletedFileName,
                    deletedFileTitle = deleteFileResponseDataDTO?.deletedFileTitle
                )
            )
        }
    }

}
