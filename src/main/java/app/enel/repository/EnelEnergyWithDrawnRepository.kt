/*
 * Implements EnergyWithdrawnApi by sending a point of delivery, a date range and a typology to
 * EnelApiService and reducing the reply to its status, code and message. The client id and secret
 * are decrypted on every call before the request body is built. The service's Single is mapped
 * once its response arrives, and an error from the service passes through the Single unchanged.
 */
package app.enel.repository

import api.EnergyWithdrawnApi
import app.crypto.SecurityUtil
import app.model.SendEnergyWithDrawnRequest
import app.response.SendEnergyWithDrawnResponse
import com.lorrivia.mobile.edistribuzione.datasouce.network.enel.EnelApiService
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.SendEnergyWithDrawnRequestDTO
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.SendEnergyWithDrawnResponseDTO
import io.reactivex.Single

class EnelEnergyWithDrawnRepository(private val enelNetwork: EnelApiService) : EnergyWithdrawnApi {
    override fun getSendEnergyWithDrawn(
        token: String,
        methodUser: String,
        sendEnergyWithDrawnRequest: SendEnergyWithDrawnRequest
    ): Single<SendEnergyWithDrawnResponse> {
        // Client credentials are kept encrypted in the app
        val clientId = SecurityUtil.decryptIt("aPQvq2hTaN59C/fGPYsLzOXGlwbyi98v0aRQcPnw89ZWoJh0P0VCaw==")
        val clientSecret = SecurityUtil.decryptIt("rH7UKMY/TESGPgzRxrxbuq2yVpce/gC59vTFHDzKeAOXjCv8P5TYsg==")
        val body = SendEnergyWithDrawnRequestDTO(
            pointofdelivery = sendEnergyWithDrawnRequest.pointofdelivery,
            rangeDateFrom = sendEnergyWithDrawnRequest.rangeDateFrom,
            rangeDateTo = sendEnergyWithDrawnRequest.rangeDateTo,
            typology = sendEnergyWithDrawnRequest.typology
        )
        return enelNetwork.getSendEnergyWithDrawn(
            token,
            methodUser,
            clientId,
            clientSecret,
            body
        ).map { it.toEnergyWithDrawnModel() }
    }

    private fun SendEnergyWithDrawnResponseDTO.toEnergyWithDrawnModel(): SendEnergyWithDrawnResponse {
        val status = this.meta?.status
        // Unlike the compliance and CSV repositories, code stays an Int through a cast instead of
        // being turned into text, so SendEnergyWithDrawnResponse receives the numeric value.
        val code = this.meta?.code as Int
        val message = this.meta?.message
        return SendEnergyWithDrawnResponse(
            status = status,
            code = code,
            message = message
        )
    }
}
