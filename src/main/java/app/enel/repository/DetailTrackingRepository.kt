/*
 * Fetches the tracking detail of one order from the network service and converts the reply DTOs
 * into the app's response model. The caller's DetailTracking is reduced to a request DTO. The
 * service's Single is mapped on success, and the nested meta, data and track DTOs are copied field
 * by field into the GetDetailTrackingResponse types. No state is kept beyond the injected service.
 */
package app.enel.repository

import api.DetailTrackingApi
import app.model.DetailTracking
import app.response.GetDetailTrackingResponse
import app.response.GetDetailTrackingResponseData
import app.response.GetDetailTrackingResponseDataTrack
import app.response.GetDetailTrackingResponseMeta
import com.lorrivia.mobile.edistribuzione.datasouce.network.enel.EnelApiService
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.GetDetailTrackingDTO
import io.reactivex.Single

/**
 * Holds only the service reference, so one instance can serve any number of calls. It fulfils
 * DetailTrackingApi by handing each request to enelNetwork.
 */
class DetailTrackingRepository(private val enelNetwork: EnelApiService) : DetailTrackingApi {

    /**
     * token, userAgent and methodUser go to the service unchanged. A failed network Single reaches
     * the caller as the same error, because map only transforms successful values.
     */
    override fun getDetailTracking(
        token: String,
        userAgent: String,
        methodUser: String,
        getDetailTracking: DetailTracking
    ): Single<GetDetailTrackingResponse> {
        // GetDetailTrackingDTO takes its arguments by position, so orderID, orderType and channel
        // must stay in this order. Only these three fields of the request model are sent.
        return enelNetwork.getDetailTracking(
            token,
            userAgent,
            methodUser,
            GetDetailTrackingDTO(
                getDetailTracking.orderID,
                getDetailTracking.orderType,
                getDetailTracking.channel
            )
        ).map {
            // A null meta DTO still yields a meta object with all-null fields, so meta is never
            // null. If data or its track list is null, the track list is empty and the other
            // fields are mapped as they came. Track entries keep their order.
            GetDetailTrackingResponse(
                meta = it.getDetailTrackingResponseMetaDTO.let { meta ->

                    GetDetailTrackingResponseMeta(
                        status = meta?.status,
                        code = meta?.code,
                        message = meta?.message
                    )

                },
                data = it.getDetailTrackingResponseDataDTO.let { data ->
                    GetDetailTrackingResponseData(
                        headMessage = data?.headMessage,
                        reqType = data?.reqType,
                        reqName = data?.reqName,
                        requestID = data?.requestID,
                        pod = data?.pod,
                        requestDate = data?.requestDate,
                        requestMode = data?.requestMode,
                        state = data?.state,
                        isProduttori = data?.isProduttori,
                        track = data?.track?.map { track ->
                            GetDetailTrackingResponseDataTrack(
                                step = track.step,
                                title = track.title,
                                message = track.message,
                                done = track.done,
                                date = track.date,
                                action = track.action,
                                macroFase = track.macroFase,
                                subMacroFase = track.subMacroFase,
                                statoFase = track.statoFase,
                                owner = track.owner,
                                extendedMessage = track.extendedMessage,
                                expirationDate = track.expirationDate,
                            )
                        } ?: emptyList()
                    )
                }
            )
        }
    }
}
