/*
 * Retrieves the current user's identity by passing the token to EnelApiService.getUserInfo. The
 * emitted DTO is mapped through the companion's toUserInfoModel, which copies just userID and
 * email.
 */
package app.enel.repository

import api.UserInfoApi
import app.response.GetUserInfoResponse
import com.lorrivia.mobile.edistribuzione.datasouce.network.enel.EnelApiService
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.GetUserInfoResponseDTO
import io.reactivex.Single

/** Repository exposing a fully mapped API. */
class EnelUserInfoRepository(
    private val enelNetwork: EnelApiService
) : UserInfoApi {
    companion object {
        fun toUserInfoModel(dto: GetUserInfoResponseDTO): GetUserInfoResponse {
            return GetUserInfoResponse(
                userID = dto.userID,
                email = dto.email
            )
        }
    }

    override fun getUserInfo(token: String): Single<GetUserInfoResponse> {
        val responseDto = enelNetwork.getUserInfo(
            token
        )
        // Network errors pass through the Single unchanged, and only successful emissions are
        // mapped.
        return responseDto.map(Companion::toUserInfoModel)
    }
}
