/*
 * Requests the open meter plan entries for one idPod and maps the reply into
 * OpenMeterPlanResponse. getOpenMeterPlan wraps idPod in a query DTO and decrypts two values with
 * SecurityUtil on each call. It sends them to the service with the token and userAgent. The
 * emitted DTO is turned into a flat list of items by the companion mapper.
 */
package app.enel.repository

import api.OpenMeterPlanApi
import app.crypto.SecurityUtil
import app.model.OpenMeterPlanRequest
import app.response.OpenMeterPlanItemResponse
import app.response.OpenMeterPlanResponse
import com.lorrivia.mobile.edistribuzione.datasouce.network.enel.EnelApiService
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.OpenMeterPlanResponseDto
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.QueryOpenMeterPlanRequestDto
import io.reactivex.Single

class OpenMeterPlanDataSource(private val enelNetwork: EnelApiService) : OpenMeterPlanApi {

    override fun getOpenMeterPlan(
        token: String, userAgent: String,
        openMeterPlanRequest: OpenMeterPlanRequest
    ): Single<OpenMeterPlanResponse> {
        val subscriptionKey = SecurityUtil.decryptIt("ngcbTBMIdJ0KpUQdTg1wVVbcGnms/GbZIk9zaaypJ0xWoJh0P0VCaw==")
        val subscriptionChoice = SecurityUtil.decryptIt("lJu/c3Sglzso+XCab90dHCNvatFCnLwMQC0C+FdGyjZWoJh0P0VCaw==")
        // Only idPod from the caller's request is sent to the service.
        val request = QueryOpenMeterPlanRequestDto(openMeterPlanRequest.idPod)
        // Here the request comes before
        // the two decrypted values in the argument order.
        return enelNetwork.getOpenMeterPlan(
            token, userAgent, request, subscriptionKey, subscriptionChoice
        ).map(OpenMeterPlanDataSource::toOpenMeterPlanModel)
    }

    companion object {
        /**
         * Exists so map can take a function reference; it only forwards to
         * mapOpenMeterPlanResponse.
         */
        private fun toOpenMeterPlanModel(openMeterPlanResponseDto: OpenMeterPlanResponseDto) = mapOpenMeterPlanResponse(openMeterPlanResponseDto)

        private fun mapOpenMeterPlanResponse(response: OpenMeterPlanResponseDto): OpenMeterPlanResponse {
            // dettaglioFibraCe is iterated directly with no null branch, so the result list always
            // exists and is just empty when there are no details.
            val data = response.dettaglioFibraCe
            val openMeterPlanList = ArrayList<OpenMeterPlanItemResponse>()
            // One item for each detail of the answer, in the server's order.
            data.forEach {
                // Nine fields are passed by position, so their order here must match the
                // OpenMeterPlanItemResponse constructor.
                openMeterPlanList.add(
                    OpenMeterPlanItemResponse(it.tipoIntervento, it.stato, it.annoPianificazione, it.mesePianificazione,
                        it.esecutoreLavori, it.numeroTelefono, it.dataEsecuzioneIntervento, it.dataConsuntivazioneIntervento, it.idFilenet)
                )
            }
            return OpenMeterPlanResponse(openMeterPlanList)
        }
    }
}
