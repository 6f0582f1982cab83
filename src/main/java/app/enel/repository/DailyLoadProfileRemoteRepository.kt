/*
 * Requests a daily load profile for one pod and date range, then flattens the reply DTO into
 * DailyLoadProfileResponse. getDailyLoadProfile decrypts two header values and forwards them with
 * the caller's token, methodUser, pod, range and magnitude. A successful reply is mapped through
 * toDailyLoadProfileModel, and failures pass through the Single unchanged.
 */
package app.enel.repository

import api.DailyLoadProfileApi
import app.crypto.SecurityUtil
import app.response.DailyLoadProfileItemResponse
import app.response.DailyLoadProfileResponse
import app.response.SampleValuesResponse
import com.lorrivia.mobile.edistribuzione.datasouce.network.enel.EnelApiService
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.DailyLoadProfileResponseDto
import io.reactivex.Single

class DailyLoadProfileRemoteRepository(
    private val enelNetwork: EnelApiService
) : DailyLoadProfileApi {
    companion object {
        fun toDailyLoadProfileModel(apiModel: DailyLoadProfileResponseDto): DailyLoadProfileResponse {
            val meta_status = apiModel.meta?.status
            // Kotlin's toString on a null value gives the text "null", so a reply without meta or
            // code still yields a non-null errorCode of "null".
            val meta_code = apiModel.meta?.code.toString()
            val meta_message = apiModel.meta?.message

            // A null data list gives null items rather than an empty list. Each item reads its
            // readings fields with safe calls, so missing readings leave energyType, sampleDate
            // and values null.
            val data: List<DailyLoadProfileItemResponse>? = apiModel.data?.map {
                val energyType = it.readings?.energyType
                val sampleDate = it.readings?.sampleDate
                val sampleValues = it.readings?.sampleValues?.map { sample ->
                    SampleValuesResponse(
                            id = sample.id,
                            value = sample.value
                    )
                }
                // The frequency is turned into text the same way, so a null frequency becomes
                // "null".
                val sampleFrequency = it.sampleFrequency.toString()
                val timeType = it.timeType
                val initialSample = it.initialSample

                DailyLoadProfileItemResponse(
                        energyType = energyType,
                        sampleDate = sampleDate,
                        values = sampleValues,
                        sampleFrequency = sampleFrequency,
                        timeType = timeType,
                        initialSample = initialSample
                )
            }

            return DailyLoadProfileResponse(
                "",
                status = meta_status,
                errorCode = meta_code,
                message = meta_message,
                items = data
            )
        }
    }

    override fun getDailyLoadProfile(
            token: String,
            methodUser: String,
            pod: String,
            rangeDateFrom: String,
            rangeDateTo: String,
            magnitude: String
    ): Single<DailyLoadProfileResponse> {

        val api_key = SecurityUtil.decryptIt("aPFjb8jKeK92N/qGHXzFcZDKodpks41z8sQSaIzs55PTuRo0B9FEgo==")
        val api_manager = SecurityUtil.decryptIt("rH1PALO/GUADPnpNkxyphh7eByzl/vB56dEXPJrLsDRWoJh0P0VCaw==")

        // The argument order differs from the interface method: methodUser comes before the
        // decrypted key and manager values, and the pod follows them.
        return enelNetwork.getDailyLoadProfile(
            token,
                methodUser,
                api_key,
                api_manager,
            pod,
                rangeDateFrom,
                rangeDateTo,
                magnitude
        ).map {
            toDailyLoadProfileModel(it)
        }
    }
}
