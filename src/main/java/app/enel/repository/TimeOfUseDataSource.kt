/*
 * Fetches monthly time-of-use readings for a pod, date range and magnitude, and maps the DTO into
 * MonthlyTimeOfUseResponse. The request has the same shape as the load-profile call: the same two
 * encrypted strings are decrypted on each call and sent after methodUser, followed by pod, the
 * range and magnitude. The success value goes through the companion mapper.
 */
package app.enel.repository

import api.MonthlyTimeOfUseApi
import app.crypto.SecurityUtil
import app.response.MonthlyTimeOfUseItemResponse
import app.response.MonthlyTimeOfUseResponse
import com.lorrivia.mobile.edistribuzione.datasouce.network.enel.EnelApiService
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.MonthlyTimeOfUseResponseDto
import io.reactivex.Single

class TimeOfUseDataSource(private val enelNetwork: EnelApiService) : MonthlyTimeOfUseApi {

    override fun getMonthlyTimeOfUse(
        token: String, methodUser: String,
        pod: String, rangeDateFrom: String, rangeDateTo: String,magnitude: String
    ): Single<MonthlyTimeOfUseResponse> {
        val subscriptionKey = SecurityUtil.decryptIt("aPQvq2hTaN59C/fGPYsLzOXGlwbyi98v0aRQcPnw89ZWoJh0P0VCaw==")
        val subscriptionChoice = SecurityUtil.decryptIt("rH1PALO/GUADPnpNkxyphh7eByzl/vB56dEXPJrLsDRWoJh0P0VCaw==")
        return enelNetwork.getMonthlyTimeOfUse(
            token, methodUser, subscriptionKey, subscriptionChoice,
            pod,rangeDateFrom,rangeDateTo,magnitude
        ).map(TimeOfUseDataSource::toTimeOfUseModel)
    }

    companion object {
        /**
         * Exists so map can take a function reference; it only forwards to mapTimeOfUseResponse.
         */
        private fun toTimeOfUseModel(getTimeOfUseResponseDto: MonthlyTimeOfUseResponseDto) = mapTimeOfUseResponse(getTimeOfUseResponseDto)

        private fun mapTimeOfUseResponse(response: MonthlyTimeOfUseResponseDto): MonthlyTimeOfUseResponse {
            // status is set to a fixed value here and is not read from meta, unlike code and
            // message.
            val status = ""
            // Calling toString on a nullable value gives the text "null" when meta or code is
            // missing, so code is never null.
            val code = response.meta?.code.toString()
            val message = response.meta?.message

            val data = response.data

            // A null data stays null. Otherwise each entry becomes one item in order. The six
            // energy bands, the total and the six peak-power values come from readings, while
            // yearMonth comes from the entry itself, so an entry without readings still keeps its
            // yearMonth.
            val timeOfUse = data?.let {
                val loadProfile = ArrayList<MonthlyTimeOfUseItemResponse>()
                data.forEach {
                    loadProfile.add(
                        MonthlyTimeOfUseItemResponse(
                            it.readings?.energyType, it.readings?.energyT1, it.readings?.energyT2, it.readings?.energyT3,
                            it.readings?.energyT4, it.readings?.energyT5, it.readings?.energyT6, it.readings?.totalValue,
                            it.readings?.peakPowerT1, it.readings?.peakPowerT2, it.readings?.peakPowerT3, it.readings?.peakPowerT4,
                            it.readings?.peakPowerT5, it.readings?.peakPowerT6, it.yearMonth
                        )
                    )
                }
                loadProfile
            }

            // The positional order status, code, message, list must match the
            // MonthlyTimeOfUseResponse constructor.
            return MonthlyTimeOfUseResponse(status, code, message, timeOfUse)
        }
    }
}
