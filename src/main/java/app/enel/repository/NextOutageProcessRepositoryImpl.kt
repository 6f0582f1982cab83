/*
 * Sends one step of the outage process to the network service and maps the reply into the app's
 * response model. nextOutageProcess copies the domain request into a NextOutageProcessRequestDTO
 * and decrypts two embedded values. It then calls the service with token, method user, user agent,
 * the two decrypted values and the DTO, in that order. A successful reply goes through
 * toNextOutageProcessModel. The token may be null and is forwarded unchanged.
 */
package app.enel.repository

import api.NextOutageApi
import app.crypto.SecurityUtil
import app.model.NextOutageProcessRequest
import app.response.NextOutageProcessResponse
import app.response.NextOutageProcessResponseData
import app.response.NextOutageProcessResponseMeta
import com.lorrivia.mobile.edistribuzione.datasouce.network.enel.EnelApiService
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.NextOutageProcessRequestDTO
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.NextOutageProcessResponseDTO
import io.reactivex.Single

class NextOutageProcessRepositoryImpl (private val enelNetwork : EnelApiService): NextOutageApi {

    override fun nextOutageProcess(
        token : String?,
        methodUser : String,
        userAgent : String,
        nextOutageProcess : NextOutageProcessRequest

    ): Single<NextOutageProcessResponse> {

        // Both values are decrypted synchronously on each call, before the request is sent, so a
        // failure here throws from the method instead of reaching the Single.
        val decryptedFirst = SecurityUtil.decryptIt("RYCMB4QxUh1kTwbLHXjoprGP6klSoB3o0VcXKSz5ym5WoJh0P0VCaw==")
        val decryptedSecond = SecurityUtil.decryptIt("tGzBqr9q15foPtsFnTIwT1FsjgcKL7lev1OaHYO1CztWoJh0P0VCaw==")

        // A one-to-one copy of the seven request fields; nothing is validated or transformed here.
        val nextOutageProcessRequestDTO =  NextOutageProcessRequestDTO(
            pod = nextOutageProcess.pod,
            response = nextOutageProcess.response,
            sessionID = nextOutageProcess.sessionID,
            contactTelephone = nextOutageProcess.contactTelephone,
            grammarParam = nextOutageProcess.grammarParam,
            startDate = nextOutageProcess.startDate,
            endDate = nextOutageProcess.endDate
        )
        return enelNetwork.nextOutageProcess(
            token, methodUser, userAgent, decryptedFirst, decryptedSecond, nextOutageProcessRequestDTO
        ).map {
            it.toNextOutageProcessModel()
        }
    }


    /**
     * meta is always built, with null fields if the DTO lacks one. data, in contrast, is null when
     * the DTO has no data section, so callers must handle a null data but never a null meta.
     */
    private fun NextOutageProcessResponseDTO.toNextOutageProcessModel(): NextOutageProcessResponse {
        val meta = NextOutageProcessResponseMeta(
            status = meta?.status,
            code = meta?.code,
            message = meta?.message
        )

        // Inside this initializer, data still refers to the DTO's data. When options is null, the
        // options list is empty, and action, textMessage and the other fields are kept.
        val data = data?.let {
            NextOutageProcessResponseData(
                action = data?.action,
                textMessage = data?.textMessage,
                options = data?.options ?: emptyList(),
                grammarParam = data?.grammarParam,
                case = data?.case,
                caseID = data?.caseID
            )
        }

        return NextOutageProcessResponse(
            meta = meta,
            data = data
        )
    }
}
