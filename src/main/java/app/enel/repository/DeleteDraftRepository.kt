/*
 * Deletes a draft through EnelApiService, identified by draftID and lastModifiedDate, and reduces
 * the reply to its error code and description.
 */
package app.enel.repository

import api.DraftDeleteApi
import app.response.DeleteDraftResponse
import com.lorrivia.mobile.edistribuzione.datasouce.network.enel.EnelApiService
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.DeleteDraftResponseDTO
import io.reactivex.Single
import app.crypto.SecurityUtil

class DeleteDraftRepository(
    private val enelNetwork: EnelApiService
): DraftDeleteApi {
    override fun deleteDraft(
        token: String,
        userAgent: String,
        methodUser: String,
        draftID: String,
        lastModifiedDate: String
    ): Single<DeleteDraftResponse> {
        // These are the same two strings that CompilationHelpRepository and DeleteFileRepository
        // decrypt. The nullable results go straight into the call.
        val firstDecrypted :String?= SecurityUtil.decryptIt("VEcddb3hgHzJuSVBkPMHj99YamzcNBgbOJ14StHSSZhWoJh0P0VCaw==")
        val secondDecrypted :String?= SecurityUtil.decryptIt("ICq4bMEtdl1d9vU+QeggKCVexJG/6rgVYeRDX9IPOddWoJh0P0VCaw==")

        // The argument order differs from compilationHelp: here the two decrypted values come
        // before draftID and lastModifiedDate.
        return enelNetwork.deleteDraft(token, userAgent, methodUser, firstDecrypted, secondDecrypted, draftID, lastModifiedDate)
            .map { it.toModel() }
    }

    companion object{
        /**
         * Only errorCode and errorDescription are copied, and any other DTO field is dropped.
         */
        fun DeleteDraftResponseDTO.toModel(): DeleteDraftResponse {
            return DeleteDraftResponse(
                errorCode = errorCode,
                errorDescription = errorDescription,
            )
        }
    }
}
