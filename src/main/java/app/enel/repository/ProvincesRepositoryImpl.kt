package app.enel.repository

import api.UserviceProvincesApi
import app.response.GetUserviceProvincesResponse
import app.response.GetUserviceProvincesResponseData
import app.response.GetUserviceProvincesResponseDataProvinceList
import app.response.GetUserviceProvincesResponseDataProvinceListRegion
import app.response.GetUserviceProvincesResponseMeta
import app.crypto.SecurityUtil
import com.lorrivia.mobile.edistribuzione.datasouce.network.enel.EnelApiService
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.GetUserviceProvincesResponseDTO
import io.reactivex.Single

/**
 * Implementation of the userService provinces API
 */
class ProvincesRepositoryImpl(
    private val enelNetwork: EnelApiService
) : UserviceProvincesApi {

    /**
     * Each !! throws if data or provinceList is null. Inside map this becomes an error of the
     * returned Single, not an empty list. meta and region are always built, with null fields when
     * the response lacks them.
     */
    private fun toProvincesModel(it: GetUserviceProvincesResponseDTO): GetUserviceProvincesResponse {
        return GetUserviceProvincesResponse(
            meta = GetUserviceProvincesResponseMeta(
                status = it.meta?.status,
                code = it.meta?.code
            ),
            data = it.data?.let { dataDTO ->
                GetUserviceProvincesResponseData(
                    provinceList = dataDTO.provinceList?.map { provinceDTO ->
                        GetUserviceProvincesResponseDataProvinceList(
                            region = GetUserviceProvincesResponseDataProvinceListRegion(
                                regionCode = provinceDTO.region?.regionCode,
                                region = provinceDTO.region?.region
                            ),
                            provinceCode = provinceDTO.provinceCode,
                            province = provinceDTO.province,
                            provincialAcronym = provinceDTO.provincialAcronym
                        )
                    }!!
                )
            }!!
        )
    }

    override fun getUserviceProvinces(
        token: String,
        userAgent: String,
        methodUser: String
    ): Single<GetUserviceProvincesResponse> {
        // Decrypt the extra values sent with the request
        val M = SecurityUtil.decryptIt("VEcddb3hgHzJuSVBkPMHj99YamzcNBgbOJ14StHSSZhWoJh0P0VCaw==")
        // Same pair of encrypted values as the talvelio and toponym calls; the email,
        // password and lead calls use a different pair.
        val C = SecurityUtil.decryptIt("ICq4bMEtdl1d9vU+QeggKCVexJG/6rgVYeRDX9IPOddWoJh0P0VCaw==")



        // Here token is non-null, unlike checkTalvelio; M and C must stay last, M first.
        return enelNetwork.getUserviceProvinces(
            token, userAgent, methodUser, M, C
        ).map { toProvincesModel(it) }
    }
}
