/*
 * Fetches monthly load-profile readings for one pod, date range and magnitude, and converts the
 * DTO into LoadProfileResponse. Two values are decrypted with SecurityUtil on each call and passed
 * to the service with the token, methodUser and query values. The success value goes through the
 * companion mapper.
 */
package app.enel.repository

import api.MonthlyLoadProfileApi
import app.crypto.SecurityUtil
import app.response.LoadProfileItem
import app.response.LoadProfileResponse
import com.lorrivia.mobile.edistribuzione.datasouce.network.enel.EnelApiService
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.MonthlyLoadProfileResponseDto
import io.reactivex.Single

class LoadProfileDataSource(private val enelNetwork: EnelApiService) : MonthlyLoadProfileApi {


    override fun getMonthlyLoadProfile(
        token: String, methodUser: String,
        pod: String, rangeDateFrom: String, rangeDateTo: String, magnitude: String
    ): Single<LoadProfileResponse> {
        // Decrypted anew on every call; both results go to the service right after methodUser and
        // before pod, and that order must match the service signature.
        val subscriptionKey = SecurityUtil.decryptIt("aPQvq2hTaN59C/fGPYsLzOXGlwbyi98v0aRQcPnw89ZWoJh0P0VCaw==")
        val subscriptionChoice = SecurityUtil.decryptIt("rH1PALO/GUADPnpNkxyphh7eByzl/vB56dEXPJrLsDRWoJh0P0VCaw==")
        return enelNetwork.getMonthlyLoadProfile(
            token, methodUser, subscriptionKey, subscriptionChoice,
            pod,rangeDateFrom,rangeDateTo,magnitude
        ).map(LoadProfileDataSource::toLoadProfileModel)
    }

    companion object {

        private fun toLoadProfileModel(getLoadProfileResponseDto: MonthlyLoadProfileResponseDto) = mapLoadProfileResponse(getLoadProfileResponseDto)

        private fun mapLoadProfileResponse(response: MonthlyLoadProfileResponseDto): LoadProfileResponse {
            val status = response.meta?.status
            // Calling toString on a nullable value turns a missing meta or code into the text
            // "null", so code is never null, unlike status and message.
            val code = response.meta?.code.toString()
            val message = response.meta?.message

            val data = response.data

            // A null data stays null; otherwise each entry gives one LoadProfileItem in order, and
            // an entry without readings yields an item whose three fields are all null.
            val loadProfiles = data?.let {
                val loadProfile = ArrayList<LoadProfileItem>()
                data.forEach {
                    loadProfile.add(
                        LoadProfileItem(
                            it.readings?.energyType, it.readings?.sampleDate, it.readings?.sampleValues,
                        )
                    )
                }
                loadProfile
            }

            return LoadProfileResponse(status, code, message, loadProfiles)
        }
    }
}
