/*
 * Implements SendOpenMeterPlanApi by passing a document id and a user id to EnelApiService,
 * together with the token, the user agent and a decrypted client id and secret. No request body is
 * built, and the reply is copied field by field into SendOpenMeterPlanResponse.
 */
package app.enel.repository

import api.SendOpenMeterPlanApi
import app.crypto.SecurityUtil
import app.response.SendOpenMeterPlanResponse
import com.lorrivia.mobile.edistribuzione.datasouce.network.enel.EnelApiService
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.SendOpenMeterPlanResponseDto
import io.reactivex.Single

class EnelOpenMeterPlanRepository(private val enelNetwork: EnelApiService) : SendOpenMeterPlanApi {

    override fun getSendOpenMeterPlan(
        token: String,
        userAgent: String,
        documentId: String,
        userId: String
    ): Single<SendOpenMeterPlanResponse> {
        // Client credentials are kept encrypted in the app
        val clientID = SecurityUtil.decryptIt("ngcbTBMIdJ0KpUQdTg1wVVbcGnms/GbZIk9zaaypJ0xWoJh0P0VCaw==")
        // This pair of encrypted strings differs from the one used by the compliance, energy,
        // readings and CSV repositories, and is shared with the province lookup.
        val clientSecret = SecurityUtil.decryptIt("lJw/p1Nuanmy+YEso81cSIZuzqCIdNaWDJ1H+XmSxiURiVq9Y8GFrc==")
        return enelNetwork.getSendOpenMeterPlan(
            token,
            userAgent,
            clientID,
            clientSecret,
            documentId,
            userId
        ).map { it.toOpenMeterPlanModel() }
    }

    private fun SendOpenMeterPlanResponseDto.toOpenMeterPlanModel(): SendOpenMeterPlanResponse {
        val status = this.esito
        val description = this.descrizione
        return SendOpenMeterPlanResponse(
            esito = status,
            descrizione = description,
        )
    }
}
