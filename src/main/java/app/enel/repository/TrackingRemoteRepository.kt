/*
 * Looks up the tracking detail for a basic user and maps it to GetDetailTrackingBasicUserResponse.
 * Unlike the other remote repositories here, getTrackingBasicUser decrypts no values. It passes
 * the token, user agent, methodUser and the optional trackingId straight to the network service.
 */
package app.enel.repository

import api.TrackingBasicUserApi
import app.response.GetDetailTrackingBasicUserResponse
import app.response.GetTrackingBasicUserResponseData
import app.response.GetTrackingBasicUserResponseMeta
import com.lorrivia.mobile.edistribuzione.datasouce.network.enel.EnelApiService
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.GetDetailTrackingBasicUserResponseDTO
import io.reactivex.Single

class TrackingRemoteRepository(
    private val enelNetwork: EnelApiService
) : TrackingBasicUserApi {
    companion object {
        fun toTrackingBasicUserModel(apiModel: GetDetailTrackingBasicUserResponseDTO): GetDetailTrackingBasicUserResponse {
            // Meta and data may be absent. Both wrapper objects are still created, and any field
            // taken from a missing part (status, code, message, orderType or check) is null.
            val meta = apiModel.getDetailTrackingBasicUserResponseMetaDTO
            val data = apiModel.getDetailTrackingBasicUserResponseDataDTO
            return GetDetailTrackingBasicUserResponse(
                GetTrackingBasicUserResponseMeta(
                    meta?.status,
                    meta?.code,
                    meta?.message
                ),
                GetTrackingBasicUserResponseData(
                    data?.orderType,
                    data?.check
                )
            )
        }
    }

    override fun getTrackingBasicUser(
        token: String,
        userAgent: String,
        methodUser: String,
        trackingId: String?
    ): Single<GetDetailTrackingBasicUserResponse> {
        // A null trackingId is forwarded as is.
        return enelNetwork.getTrackingBasicUser(
            token,
            userAgent,
            methodUser,
            trackingId
        ).map {
            toTrackingBasicUserModel(it)
        }
    }
}
