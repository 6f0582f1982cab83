/*
 * Ends an outage process through the remote service. endOutageProcess flattens the
 * EndOutageProcess model into a request DTO, decrypts two fixed strings, and forwards them with
 * the nullable token, the method user and the user agent to EnelApiService.endOutageProcess. Only
 * the reply's meta block is copied into the EndOutageProcessResponse.
 */
package app.enel.repository

import api.OutageEndApi
import app.crypto.SecurityUtil
import app.model.EndOutageProcess
import app.response.EndOutageProcessResponse
import app.response.EndOutageProcessResponseMeta
import com.lorrivia.mobile.edistribuzione.datasouce.network.enel.EnelApiService
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.EndOutageProcessRequestDTO
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.EndOutageProcessResponseDTO
import io.reactivex.Single

class EndOutageRemote (
    private val enelNetwork: EnelApiService
) : OutageEndApi{
    /**
     * A meta object is always built; when the reply has no meta, its status, code and message are
     * all null.
     */
    private fun EndOutageProcessResponseDTO.toEndOutageResult() =
        EndOutageProcessResponse(
            EndOutageProcessResponseMeta(
                status = meta?.status,
                code = meta?.code,
                message = meta?.message,
            )
        )

    /**
     * The arguments are positional, so their order must match the DTO constructor's parameter
     * order.
     */
    private fun EndOutageProcess.toEndOutageRequest() =
        EndOutageProcessRequestDTO(
            pod,
            sessionID,
            contactTelephone,
            grammarParam,
            startDate,
            endDate
        )

    override fun endOutageProcess(
        token: String?,
        methodUser: String,
        userAgent: String,
        endOutageProcess: EndOutageProcess
    ): Single<EndOutageProcessResponse> {
        // The start-outage and survey calls use this same encrypted pair, while the other remotes
        // share a different pair.
        val firstDecrypted = SecurityUtil.decryptIt("RYCMB4QxUh1kTwbLHXjoprGP6klSoB3o0VcXKSz5ym5WoJh0P0VCaw==")
        val secondDecrypted = SecurityUtil.decryptIt("tGzBqr9q15foPtsFnTIwT1FsjgcKL7lev1OaHYO1CztWoJh0P0VCaw==")

        return enelNetwork.endOutageProcess(
            token,
            methodUser,
            userAgent,
            firstDecrypted,
            secondDecrypted,
            endOutageProcess.toEndOutageRequest()
        ).map { it.toEndOutageResult() }
    }
}
