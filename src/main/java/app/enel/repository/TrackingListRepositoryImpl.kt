/*
 * Requests a tracking list through EnelApiService, forwarding every caller argument in the same
 * order, and converts the reply's meta and data DTOs into app response types inside the returned
 * Single. Nothing is added or decrypted here, so the caller must supply token, userAgent and
 * methodUser. Each data entry is copied field for field, with no filtering or reordering.
 */
package app.enel.repository

import api.TrackingListApi
import app.response.GetTrackingListResponse
import app.response.GetTrackingListResponseMeta
import app.response.TrackingListResponseData
import com.lorrivia.mobile.edistribuzione.datasouce.network.enel.EnelApiService
import io.reactivex.Single

class TrackingListRepositoryImpl(private val enelNetwork: EnelApiService) : TrackingListApi {
    override fun getTrackingList(
        token: String,
        userAgent: String,
        methodUser: String,
        fiscalCode: String?,
        vatId: String?,
        multiCompanyUserAgentPartsList: String?,
        oaNumberVersion: String?,
        startDate: String?,
        endDate: String?
    ): Single<GetTrackingListResponse> {
        // Arguments are positional and mostly Strings, so reordering them would still compile but
        // send values in the wrong slots; nullable filters pass through as null without defaults.
        return enelNetwork.getTrackingList(
            token,
            userAgent,
            methodUser,
            fiscalCode,
            vatId,
            multiCompanyUserAgentPartsList,
            oaNumberVersion,
            startDate,
            endDate)
            .map {

                // A missing meta DTO leaves status, code and message all null.
                val meta = GetTrackingListResponseMeta(
                    status = it.getTrackingListResponseMetaDTO?.status,
                    code = it.getTrackingListResponseMetaDTO?.code,
                    message = it.getTrackingListResponseMetaDTO?.message
                )

                // Null data stays null rather than becoming an empty list.
                var data: List<TrackingListResponseData>? = it.getTrackingListResponseDataDTO?.map { dataObj ->
                    TrackingListResponseData(
                        reqType = dataObj.reqType,
                        reqName = dataObj.reqName,
                        requestID = dataObj.requestID,
                        pod = dataObj.pod,
                        requestDate = dataObj.requestDate,
                        requestMode = dataObj.requestMode,
                        state = dataObj.state,
                        voltageLevelId = dataObj.voltageLevelId,
                        allowDetail = dataObj.allowDetail,
                        isProduttori = dataObj.isProduttori)
                }

                // This last expression of the lambda is the value the Single emits.
                GetTrackingListResponse(meta, data)
            }
    }
}
