/*
 * Turns a SendDraft domain object into the nested request DTOs, sends it through
 * EnelApiService.sendDraft, and maps the response DTO back into a SendDraftResponse. Every value
 * is read with safe calls, so a missing header, body or sub-part becomes DTOs whose fields are all
 * null rather than an exception. The request parts are built inner-first and then nested: body
 * parts into SendDraftBodyDTO, which goes with the header into SendDraftRequestDTO. The two
 * decrypted values are computed eagerly on each call, before the returned Single is subscribed.
 */
package app.enel.repository

import api.DraftSendApi
import app.crypto.SecurityUtil
import app.model.SendDraft
import app.response.SendDraftResponse
import app.response.SendDraftResponseData
import app.response.SendDraftResponseMeta
import com.lorrivia.mobile.edistribuzione.datasouce.network.enel.EnelApiService
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.SendDraftBodyCustomerDTO
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.SendDraftBodyDTO
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.SendDraftBodyDraftDTO
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.SendDraftBodyOrderDTO
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.SendDraftBodyRequestDTO
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.SendDraftHeaderDTO
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.SendDraftRequestDTO
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.SendDraftResponseDTO
import io.reactivex.Single

class SendDraftRepository(
    private val enelNetwork: EnelApiService
) : DraftSendApi {

    /**
     * Both SendDraftResponseMeta and SendDraftResponseData are always built, even when the
     * matching DTO section is null; in that case every field of that section is null, so callers
     * cannot tell a missing section from one with empty fields.
     */
    private fun SendDraftResponseDTO.toModel(): SendDraftResponse {
        return SendDraftResponse(
            SendDraftResponseMeta(
                sendDraftResponseMetaDTO?.status,
                sendDraftResponseMetaDTO?.code,
                sendDraftResponseMetaDTO?.message
            ),
            SendDraftResponseData(
                sendDraftResponseDataDTO?.errorCode,
                sendDraftResponseDataDTO?.errorDescription,
                sendDraftResponseDataDTO?.draftID,
                sendDraftResponseDataDTO?.sendDate,
                sendDraftResponseDataDTO?.eligibilityCode,
                sendDraftResponseDataDTO?.eligibilityMessage,
                sendDraftResponseDataDTO?.pdfUrl
            )
        )
    }

    override fun sendDraft(
        token: String,
        userAgent: String,
        methodUser: String,
        sendDraft: SendDraft
    ): Single<SendDraftResponse> {
        // Both strings go through SecurityUtil.decryptIt on every sendDraft call, on the caller's
        // thread, and the results become the second and third arguments of the network call,
        // between the token and the user agent.
        val decryptedFirst = SecurityUtil.decryptIt("VEcddb3hgHzJuSVBkPMHj99YamzcNBgbOJ14StHSSZhWoJh0P0VCaw==")
        val decryptedSecond = SecurityUtil.decryptIt("ICq4bMEtdl1d9vU+QeggKCVexJG/6rgVYeRDX9IPOddWoJh0P0VCaw==")
        val sendDraftHeader = SendDraftHeaderDTO(
            sendDraft.sendDraftHeader?.userID,
            sendDraft.sendDraftHeader?.contactID,
            sendDraft.sendDraftHeader?.accountID,
            sendDraft.sendDraftHeader?.accessToken,
            sendDraft.sendDraftHeader?.sessionID
        )
        // If sendDraft.sendDraftBody is null, this and the next three DTOs are still created, each
        // with every field null.
        val sendDraftBodyRequest = SendDraftBodyRequestDTO(
            sendDraft.sendDraftBody?.sendDraftBodyRequest?.channelID,
            sendDraft.sendDraftBody?.sendDraftBodyRequest?.reqType,
            sendDraft.sendDraftBody?.sendDraftBodyRequest?.latestStep
        )
        val sendDraftBodyOrder = SendDraftBodyOrderDTO(
            sendDraft.sendDraftBody?.sendDraftBodyOrder?.orderID,
            sendDraft.sendDraftBody?.sendDraftBodyOrder?.note,
            sendDraft.sendDraftBody?.sendDraftBodyOrder?.pod
        )
        val sendDraftBodyCustomer = SendDraftBodyCustomerDTO(
            sendDraft.sendDraftBody?.sendDraftBodyCustomer?.phone,
            sendDraft.sendDraftBody?.sendDraftBodyCustomer?.emailAddress,
            sendDraft.sendDraftBody?.sendDraftBodyCustomer?.fiscalCode,
            sendDraft.sendDraftBody?.sendDraftBodyCustomer?.vatNumber
        )
        val sendDraftBodyDraft = SendDraftBodyDraftDTO(
            sendDraft.sendDraftBody?.sendDraftBodyDraft?.draftID,
            sendDraft.sendDraftBody?.sendDraftBodyDraft?.status,
            sendDraft.sendDraftBody?.sendDraftBodyDraft?.iodaID,
            sendDraft.sendDraftBody?.sendDraftBodyDraft?.pdfDraftID
        )
        // The argument order of request, order, customer and draft must match the SendDraftBodyDTO
        // constructor, since all are passed positionally.
        val sendDraftBody = SendDraftBodyDTO(
            sendDraftBodyRequest,
            sendDraftBodyOrder,
            sendDraftBodyCustomer,
            sendDraftBodyDraft
        )
        val requestDTO = SendDraftRequestDTO(
            sendDraftHeader,
            sendDraftBody
        )
        // The mapping runs only on a successful emission; an error from the network Single passes
        // through untouched.
        return enelNetwork.sendDraft(
            token,
            decryptedFirst,
            decryptedSecond,
            userAgent,
            methodUser,
            requestDTO
        ).map { data ->
            data.toModel()
        }
    }



}
