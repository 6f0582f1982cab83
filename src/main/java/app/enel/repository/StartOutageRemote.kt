/*
 * Starts an outage process remotely. startOutageProcess maps the StartOutageProcess model to a
 * nine-field request DTO, decrypts two fixed strings, calls EnelApiService.startOutageProcess with
 * the token, method user and user agent, and converts the reply. The conversion always yields a
 * meta object but only sometimes a data object.
 */
package app.enel.repository

import api.OutageStartApi
import app.crypto.SecurityUtil
import app.model.StartOutageProcess
import app.response.StartOutageProcessResponse
import app.response.StartOutageProcessResponseData
import app.response.StartOutageProcessResponseMeta
import com.lorrivia.mobile.edistribuzione.datasouce.network.enel.EnelApiService
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.StartOutageProcessRequestDTO
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.StartOutageProcessResponseDTO
import io.reactivex.Single

class StartOutageRemote (
    private val enelNetwork: EnelApiService
) : OutageStartApi {

    private fun StartOutageProcessResponseDTO.toStartOutageResult(): StartOutageProcessResponse {
        // Stays null unless the reply carries options.
        var data: StartOutageProcessResponseData? = null

        val meta: StartOutageProcessResponseMeta = StartOutageProcessResponseMeta(
            status = this.meta?.status,
            code = this.meta?.code,
            message = this.meta?.message
        )

        // The null-safe check also proves that this.data is non-null, which lets the block read
        // its fields directly. A reply with action and textMessage but no options still ends with
        // data null.
        if (this.data?.options != null) {
            data = StartOutageProcessResponseData(
                action = this.data.action,
                textMessage = this.data.textMessage,
                options = this.data.options,
                grammarParam = this.data.grammarParam,
                case = this.data.case,
                caseID = this.data.caseID
            )
        }

        return StartOutageProcessResponse(meta, data)
    }

    /**
     * The arguments are positional, so this order must match the DTO constructor's parameter
     * order.
     */
    private fun StartOutageProcess.toStartOutageRequest() =
        StartOutageProcessRequestDTO(
            pod,
            contactSurname,
            contactName,
            cfHolder,
            contactTelephone,
            sessionID,
            intentTime,
            startDate,
            endDate
        )


    override fun startOutageProcess(
        token: String?,
        methodUser: String,
        userAgent: String,
        startOutageProcess: StartOutageProcess
    ): Single<StartOutageProcessResponse> {
        // This is the same encrypted pair used by the end-outage and survey calls.
        val firstDecrypted = SecurityUtil.decryptIt("RYCMB4QxUh1kTwbLHXjoprGP6klSoB3o0VcXKSz5ym5WoJh0P0VCaw==")
        val secondDecrypted = SecurityUtil.decryptIt("tGzBqr9q15foPtsFnTIwT1FsjgcKL7lev1OaHYO1CztWoJh0P0VCaw==")

        return enelNetwork.startOutageProcess(
            token,
            methodUser,
            userAgent,
            firstDecrypted,
            secondDecrypted,
            startOutageProcess.toStartOutageRequest()

            ).map { it.toStartOutageResult() }

    }

}
