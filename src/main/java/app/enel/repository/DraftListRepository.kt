/*
 * Fetches a list of drafts through the concrete network implementation and maps each returned
 * entry to a DraftListItem. getDraftList follows the same steps as the draft-detail repository:
 * the same cast, the same two decrypted values, then map(::toModel) on the resulting Single.
 */
package app.enel.repository

import api.DraftListApi
import app.crypto.SecurityUtil
import app.response.DraftListItem
import app.response.DraftListResponse
import com.lorrivia.mobile.edistribuzione.datasouce.network.enel.EnelApiService
import com.lorrivia.mobile.edistribuzione.datasouce.network.enel.EnelNetworkDataSourceImpl
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.GetDraftListResponseDTO
import io.reactivex.Single

class DraftListRepository(private val enelNetwork: EnelApiService) : DraftListApi {

    companion object {
        /**
         * Each DTO entry becomes one DraftListItem with ten fields copied, keeping count and
         * order. errorCode and errorDescription pass through unchanged. The list is mapped
         * directly, with no null fallback, so an empty list gives an empty getDraftListData.
         */
        internal fun toModel(dto: GetDraftListResponseDTO): DraftListResponse {
            val errorCode = dto.errorCode
            val errorDescription = dto.errorDescription
            val listDataDTO = dto.getDraftListDataDTO

            val listData = listDataDTO.map { item ->
                DraftListItem(
                    reqType = item.reqType,
                    draftID = item.draftID,
                    pod = item.pod,
                    requestID = item.requestID,
                    address = item.address,
                    province = item.province,
                    common = item.common,
                    channel = item.channel,
                    status = item.status,
                    lastModifiedDate = item.lastModifiedDate
                )
            }
            return DraftListResponse(
                errorCode = errorCode,
                errorDescription = errorDescription,
                getDraftListData = listData
            )
        }
    }

    /**
     * status is nullable and is forwarded as draftStatus exactly as given, so a null status
     * reaches the network call as null; reqType is required.
     */
    override fun getDraftList(
        token: String,
        methodUser: String,
        userAgent: String,
        reqType: String,
        status: String?
    ): Single<DraftListResponse> {
        // Requires the concrete EnelNetworkDataSourceImpl. Any other implementation throws
        // ClassCastException here.
        val network = enelNetwork as EnelNetworkDataSourceImpl
        // Uses the same two encrypted literals as DraftDetailRepository, so both repositories send
        // identical clientID and clientSecret values.
        return network.getDraftList(
            token = token,
            clientID = SecurityUtil.decryptIt("VEcddb3hgHzJuSVBkPMHj99YamzcNBgbOJ14StHSSZhWoJh0P0VCaw=="),
            clientSecret = SecurityUtil.decryptIt("ICb8xBNnef9t8yC+BggbTOUoiPR/1wwQKhJJX0FBKrgAuWk6N2IUfj=="),
            methodUser = methodUser,
            userAgent = userAgent,
            reqType = reqType,
            draftStatus = status
        ).map(::toModel)
    }
}
