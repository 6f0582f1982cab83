/*
 * Turns a SendFOC domain model into a network request, sends it through EnelApiService, and
 * converts the reply into the app's SendFOCResponse. sendFOC copies each header and body field
 * into matching DTOs, adds two keys produced by SecurityUtil.decryptIt, and returns a Single that
 * carries the mapped response. The class keeps no state between calls apart from the injected
 * service.
 */
package app.enel.repository

import api.FocApi
import com.lorrivia.mobile.edistribuzione.datasouce.network.enel.EnelApiService
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.SendFOCBodyCustomerDTO
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.SendFOCBodyDTO
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.SendFOCBodyDraftDTO
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.SendFOCBodyOrderDTO
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.SendFOCBodyRequestDTO
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.SendFOCHeaderDTO
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.SendFOCRequestDTO
import app.crypto.SecurityUtil
import io.reactivex.Single
import app.model.SendFOC
import app.response.SendFOCResponse
import app.response.SendFOCResponseData
import app.response.SendFOCResponseMeta

/**
 * Depends only on the EnelApiService passed in through the constructor, and serves as the FocApi
 * implementation.
 */
class FocRepositoryImpl constructor(
    private val enelNetwork: EnelApiService
) : FocApi {
    override fun sendFOC(userAgent: String, sendFOC: SendFOC): Single<SendFOCResponse> {
        // Both keys are decrypted again on every call, with no caching. This happens as soon as
        // sendFOC is invoked, not when the returned Single is subscribed. They go to the service
        // as the last two arguments, after the request body.
        val accessKey = SecurityUtil.decryptIt("VEsprx1udXuEeVLOoTVGi87AixcuCBixNQ81EvRUBLzTbUs7K7YUyk==")
        val sessionKey = SecurityUtil.decryptIt("ICq4bMEtdl1d9vU+QeggKCVexJG/6rgVYeRDX9IPOddWoJh0P0VCaw==")

        // Every source field is read with safe calls, and every nested DTO is always built. A
        // missing section therefore gives empty DTOs instead of an exception: if sendFOCHeader is
        // null, the request carries SendFOCHeaderDTO(null, null, null, null, null).
        return enelNetwork.sendFOC(
            userAgent,
            SendFOCRequestDTO(
                SendFOCHeaderDTO(
                    sendFOC.sendFOCHeader?.userID,
                    sendFOC.sendFOCHeader?.contactID,
                    sendFOC.sendFOCHeader?.accountID,
                    sendFOC.sendFOCHeader?.accessToken,
                    sendFOC.sendFOCHeader?.sessionID
                ),
                SendFOCBodyDTO(
                    SendFOCBodyRequestDTO(
                        sendFOC.sendFOCBody?.sendFOCBodyRequest?.channelID,
                        sendFOC.sendFOCBody?.sendFOCBodyRequest?.reqType,
                        sendFOC.sendFOCBody?.sendFOCBodyRequest?.latestStep,
                        sendFOC.sendFOCBody?.sendFOCBodyRequest?.confirmationFlag
                    ),
                    SendFOCBodyOrderDTO(
                        sendFOC.sendFOCBody?.sendFOCBodyOrder?.orderID,
                        sendFOC.sendFOCBody?.sendFOCBodyOrder?.note,
                        sendFOC.sendFOCBody?.sendFOCBodyOrder?.pod
                    ),
                    SendFOCBodyCustomerDTO(
                        sendFOC.sendFOCBody?.sendFOCBodyCustomer?.phone,
                        sendFOC.sendFOCBody?.sendFOCBodyCustomer?.emailAddress
                    ),
                    SendFOCBodyDraftDTO(
                        sendFOC.sendFOCBody?.sendFOCBodyDraft?.draftID,
                        sendFOC.sendFOCBody?.sendFOCBodyDraft?.status,
                        sendFOC.sendFOCBody?.sendFOCBodyDraft?.iodaID,
                        sendFOC.sendFOCBody?.sendFOCBodyDraft?.pdfDraftID
                    )
                )
            ),
            accessKey,
            sessionKey
        ).map {
            // This runs only on a successful reply; an error from the service's Single passes
            // through map unchanged. Missing meta or data sections become response objects whose
            // fields are all null, just as on the request side.
            SendFOCResponse(
                SendFOCResponseMeta(
                    it.sendFOCResponseMeta?.status,
                    it.sendFOCResponseMeta?.code,
                    it.sendFOCResponseMeta?.message
                ),
                SendFOCResponseData(
                    it.sendFOCResponseData?.errorCode,
                    it.sendFOCResponseData?.errorDescription,
                    it.sendFOCResponseData?.draftID,
                    it.sendFOCResponseData?.sendDate,
                    it.sendFOCResponseData?.eligibilityCode
                )
            )
        }
    }
}
