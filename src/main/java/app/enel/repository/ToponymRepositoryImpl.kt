/*
 * Fetches the list of street prefixes from the remote service. getUserviceToponym decrypts two
 * fixed strings on each call and sends them with the token, user agent and method user through
 * EnelApiService. It then turns the emitted response DTO into a ToponymResponse holding meta and
 * the prefix list.
 */
package app.enel.repository

import api.UserviceToponymApi
import app.response.ToponymResponse
import app.response.ToponymResponseData
import app.response.StreetPrefixItem
import app.response.ToponymResponseMeta
import app.crypto.SecurityUtil
import com.lorrivia.mobile.edistribuzione.datasouce.network.enel.EnelApiService
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.GetUserviceToponymResponseDTO
import io.reactivex.Single

/**
 * Implementation of the userService toponym API
 */
class ToponymRepositoryImpl(
    private val enelNetwork: EnelApiService
) : UserviceToponymApi {

    /**
     * Meta is always built, with a null status or code when the DTO has no meta. A null data or
     * null streetPrefixList makes !! throw NullPointerException inside map, so the Single fails
     * instead of emitting; an empty list maps to an empty list.
     */
    private fun toToponymModel(it: GetUserviceToponymResponseDTO): ToponymResponse {
        return ToponymResponse(
            meta = ToponymResponseMeta(
                status = it.meta?.status,
                code = it.meta?.code
            ),
            data = it.data?.let { dataDTO ->
                ToponymResponseData(
                    streetPrefixList = dataDTO.streetPrefixList?.map { streetPrefixDTO ->
                        StreetPrefixItem(
                            streetPrefixCode = streetPrefixDTO.streetPrefixCode,
                            streetPrefix = streetPrefixDTO.streetPrefix
                        )
                    }!!
                )
            }!!
        )
    }

    override fun getUserviceToponym(
        token: String,
        userAgent: String,
        methodUser: String
    ): Single<ToponymResponse> {
        // Decrypt the extra values sent with the request
        val M = SecurityUtil.decryptIt("VEcddb3hgHzJuSVBkPMHj99YamzcNBgbOJ14StHSSZhWoJh0P0VCaw==")
        val C = SecurityUtil.decryptIt("ICq4bMEtdl1d9vU+QeggKCVexJG/6rgVYeRDX9IPOddWoJh0P0VCaw==")



        return enelNetwork.getUserviceToponym(
            token, userAgent, methodUser, M, C
        ).map { toToponymModel(it) }
    }
}
