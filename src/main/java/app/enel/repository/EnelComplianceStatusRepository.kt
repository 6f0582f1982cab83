/*
 * Implements ComplianceStatusSendApi by sending a point of delivery and a year-month to
 * EnelApiService, then turning the reply's meta block into a SendComplianceStatusResponse. Each
 * call first decrypts a client id and secret with SecurityUtil and builds the request DTO. It then
 * maps the returned Single, so decryption runs when the method is called, not when the Single is
 * subscribed.
 */
package app.enel.repository

import api.ComplianceStatusSendApi
import app.crypto.SecurityUtil
import app.model.SendComplianceStatusRequest
import app.response.SendComplianceStatusResponse
import com.lorrivia.mobile.edistribuzione.datasouce.network.enel.EnelApiService
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.SendComplianceStatusRequestDTO
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.SendComplianceStatusResponseDTO
import io.reactivex.Single

class EnelComplianceStatusRepository(private val enelNetwork: EnelApiService) :
    ComplianceStatusSendApi {
    override fun getSendComplianceStatus(
        token: String,
        methodUser: String,
        sendComplianceStatusRequest: SendComplianceStatusRequest
    ): Single<SendComplianceStatusResponse> {
        // Client credentials are kept encrypted in the app
        val clientID = SecurityUtil.decryptIt("aPQvq2hTaN59C/fGPYsLzOXGlwbyi98v0aRQcPnw89ZWoJh0P0VCaw==")
        val clientSecret = SecurityUtil.decryptIt("rH7UKMY/TESGPgzRxrxbuq2yVpce/gC59vTFHDzKeAOXjCv8P5TYsg==")
        val body = SendComplianceStatusRequestDTO(
            pod = sendComplianceStatusRequest.pointOfDelivery,
            yearMonth = sendComplianceStatusRequest.yearMonth
        )
        return enelNetwork.getSendComplianceStatus(
            token,
            methodUser,
            clientID,
            clientSecret,
            body
        ).map { it.toComplianceStatusModel() }
    }

    private fun SendComplianceStatusResponseDTO.toComplianceStatusModel(): SendComplianceStatusResponse {
        val status = this.meta?.status
        // Any field can be null when meta is missing. Code is turned into text with Kotlin's
        // nullable toString, so a missing meta or code gives the string "null" rather than null.
        val code = this.meta?.code.toString()
        val message = this.meta?.message
        return SendComplianceStatusResponse(
            status = status,
            code = code,
            message = message
        )
    }
}
