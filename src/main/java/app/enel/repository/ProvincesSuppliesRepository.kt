/*
 * Loads the province list for supplies through EnelApiService and maps it into
 * GetProvincesSuppliesResponse. getProvincesSupplies sends token, user agent and user together
 * with two values decrypted by SecurityUtil.decryptIt. toProvincesSuppliesResult then copies meta
 * and converts each province DTO, including its nested region, into the app model.
 */
package app.enel.repository

import api.ProvincesApi
import app.crypto.SecurityUtil
import app.response.GetProvincesSuppliesResponse
import app.response.GetProvincesSuppliesResponseData
import app.response.GetProvincesSuppliesResponseDataProvinceList
import app.response.GetProvincesSuppliesResponseMeta
import app.response.ProvinceRegion
import com.lorrivia.mobile.edistribuzione.datasouce.network.enel.EnelApiService
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.GetProvincesSuppliesResponseDTO
import io.reactivex.Single

class ProvincesSuppliesRepository(private val enelNetwork: EnelApiService): ProvincesApi {
    override fun getProvincesSupplies(
        token: String,
        userAgent: String,
        methodUser: String
    ): Single<GetProvincesSuppliesResponse> {
        // Decrypted on every call and passed as methodName and hashValue, ahead of userAgent and
        // methodUser.
        val methodName = SecurityUtil.decryptIt("aPQvq2hTaN59C/fGPYsLzOXGlwbyi98v0aRQcPnw89ZWoJh0P0VCaw==")
        val hashValue = SecurityUtil.decryptIt("rH1PALO/GUADPnpNkxyphh7eByzl/vB56dEXPJrLsDRWoJh0P0VCaw==")

        return enelNetwork.getProvincesSupplies(token, methodName, hashValue, userAgent, methodUser)
            .map { toProvincesSuppliesResult(it) }
    }

    companion object {
        private fun toProvincesSuppliesResult(response: GetProvincesSuppliesResponseDTO): GetProvincesSuppliesResponse {
            // Only status and code are carried over. Both become null when the DTO has no meta.
            val meta = GetProvincesSuppliesResponseMeta(
                status = response.meta?.status,
                code = response.meta?.code
            )
            // The order of the provinces is kept. A ProvinceRegion is built for every entry, so a
            // missing region gives a region object with null fields. The trailing !! throws
            // NullPointerException when data or provinceList is absent. RxJava's map turns that
            // exception into an error from the Single instead of a response.
            val data = GetProvincesSuppliesResponseData(
                provinceList = response.data?.provinceList?.map { provinceList ->
                    GetProvincesSuppliesResponseDataProvinceList(
                        ProvinceRegion(
                            regionCode = provinceList.region?.regionCode,
                            region = provinceList.region?.region
                        ),
                        provinceCode = provinceList.provinceCode,
                        province = provinceList.province,
                        provincialAcronym = provinceList.provincialAcronym
                    )

                }!!

            )

            return GetProvincesSuppliesResponse(meta, data)
        }
    }

}
