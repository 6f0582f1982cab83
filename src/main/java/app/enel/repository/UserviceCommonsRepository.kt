/*
 * Fetches the city list for a province code from the network service and maps it into
 * GetUserviceCommonsResponse. getUserviceCommons decrypts the same two fixed strings as the caps
 * and draft repositories and calls the service. Each reply then goes through
 * mapUserviceCommonsResponse, which copies meta and rebuilds each city as an istatCode and city
 * pair.
 */
package app.enel.repository

import api.UserviceCommonsApi
import app.crypto.SecurityUtil
import app.response.GetUserviceCommonsResponse
import app.response.GetUserviceCommonsResponseData
import app.response.GetUserviceCommonsResponseDataCityList
import app.response.GetUserviceCommonsResponseMeta
import com.lorrivia.mobile.edistribuzione.datasouce.network.enel.EnelApiService
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.GetUserviceCommonsResponseDTO
import io.reactivex.Single

/**
 * [UserviceCommonsRepository] provides functional service for GetUserviceCommons api
 */
class UserviceCommonsRepository(private val enelNetwork: EnelApiService) : UserviceCommonsApi {
    private fun mapUserviceCommonsResponse(getUserviceCommonsResponseDTO: GetUserviceCommonsResponseDTO): GetUserviceCommonsResponse {
        val meta = GetUserviceCommonsResponseMeta(
            status = getUserviceCommonsResponseDTO.meta?.status,
            code = getUserviceCommonsResponseDTO.meta?.code
        )

        // A missing data or cityList throws NullPointerException here. Because this runs inside
        // the RxJava map operator, the exception reaches the subscriber as an onError instead of a
        // response. An empty cityList maps to an empty list, so data in the result is never null.
        val cityList = getUserviceCommonsResponseDTO.data!!.cityList!!.map {
            GetUserviceCommonsResponseDataCityList(
                istatCode = it.istatCode, city = it.city
            )
        }
        val data = GetUserviceCommonsResponseData(cityList = cityList)

        return GetUserviceCommonsResponse(
            meta = meta, data = data
        )
    }

    override fun getUserviceCommons(
        token: String,
        userAgent: String,
        methodUser: String,
        provinceCode: String
    ): Single<GetUserviceCommonsResponse> {
        // The pair is decrypted when getUserviceCommons is called, before subscription, and is
        // passed between methodUser and provinceCode.
        val decryptedFirst = SecurityUtil.decryptIt("VEcddb3hgHzJuSVBkPMHj99YamzcNBgbOJ14StHSSZhWoJh0P0VCaw==")
        val decryptedSecond = SecurityUtil.decryptIt("ICq4bMEtdl1d9vU+QeggKCVexJG/6rgVYeRDX9IPOddWoJh0P0VCaw==")
        return enelNetwork.getUserviceCommons(
            token, userAgent, methodUser, decryptedFirst, decryptedSecond, provinceCode
        ).map { result ->
                mapUserviceCommonsResponse(result)
            }
    }


}
