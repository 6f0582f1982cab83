/*
 * Fetches the postal codes for an istatCode from the network service and maps the DTO reply into
 * app-level meta and data objects. getUserviceCAPs decrypts two fixed strings and passes them
 * along with the caller's token, user agent and methodUser. It then converts each emitted DTO with
 * mapUserviceCapsResponse.
 */
package app.enel.repository

import api.UserviceCapsApi
import app.crypto.SecurityUtil
import app.response.GetUserviceCAPsResponse
import app.response.GetUserviceCAPsResponseData
import app.response.GetUserviceCAPsResponseMeta
import com.lorrivia.mobile.edistribuzione.datasouce.network.enel.EnelApiService
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.GetUserviceCAPsResponseDTO
import io.reactivex.Single

/**
 * Repository to handle userviceCAPs service
 */
class UserviceCapsRepository (private val enelNetwork: EnelApiService) : UserviceCapsApi {
    private fun mapUserviceCapsResponse(getUserviceCapsResponseDTO: GetUserviceCAPsResponseDTO): GetUserviceCAPsResponse {
        // meta is always built, even when the DTO has no meta; in that case status and code are
        // both null.
        val meta = GetUserviceCAPsResponseMeta(
            status = getUserviceCapsResponseDTO.meta?.status,
            code = getUserviceCapsResponseDTO.meta?.code
        )
        // data is null when either data or postalCodeList is missing, so a reply with data but a
        // null list yields data = null rather than an empty list. An empty list is kept as an
        // empty list.
        val data = getUserviceCapsResponseDTO.data?.postalCodeList?.let {
            GetUserviceCAPsResponseData(
                postalCodeList = it
            )
        }
        return GetUserviceCAPsResponse(
            meta = meta,
            data = data
        )
    }

    override fun getUserviceCAPs(
        token: String,
        userAgent: String,
        methodUser: String,
        istatCode: String
    ): Single<GetUserviceCAPsResponse> {
        val decryptedFirst = SecurityUtil.decryptIt("VEcddb3hgHzJuSVBkPMHj99YamzcNBgbOJ14StHSSZhWoJh0P0VCaw==")
        val decryptedSecond = SecurityUtil.decryptIt("ICq4bMEtdl1d9vU+QeggKCVexJG/6rgVYeRDX9IPOddWoJh0P0VCaw==")
        // The decrypted pair is passed before istatCode.
        return enelNetwork.getUserviceCAPs(token, userAgent, methodUser, decryptedFirst, decryptedSecond, istatCode).map { result ->
            mapUserviceCapsResponse(result)
        }
    }

}
