/*
 * Turns a SendFeedback model into the nested request DTO and sends it through EnelApiService with
 * the caller's token and user agent. It then maps the response DTO to a SendFeedbackResponse that
 * keeps only the meta status, code and message. The request object is built as soon as
 * sendFeedback is called, and the mapping runs only when the returned Single emits.
 */
package app.enel.repository

import api.FeedbackApi
import app.model.SendFeedback
import app.response.FeedbackResponseMeta
import app.response.SendFeedbackResponse
import com.lorrivia.mobile.edistribuzione.datasouce.network.enel.EnelApiService
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.SendFeedbackRequestAnswerDTO
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.SendFeedbackRequestDTO
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.SendFeedbackRequestDataDTO
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.SendFeedbackResponseDTO
import io.reactivex.Single

class SendFeedbackRepositoryImpl(
    private val enelNetwork: EnelApiService
) : FeedbackApi {

    override fun sendFeedback(
        token: String?,
        userAgent: String,
        sendFeedback: SendFeedback
    ): Single<SendFeedbackResponse> {
        return enelNetwork.sendFeedback(
            token, userAgent, SendFeedbackRequestDTO(
                SendFeedbackRequestDataDTO(
                    sendFeedback.data?.draftID,
                    sendFeedback.data?.practiceID,
                    sendFeedback.data?.answers!!.map {
                        SendFeedbackRequestAnswerDTO(
                            it.answerID, it.closedAnswer, it.openAnswer
                        )
                    })
            )
        ).map { toFeedbackModel(it) }
    }

    companion object {
        private fun toFeedbackModel(it: SendFeedbackResponseDTO) =
            SendFeedbackResponse(
                FeedbackResponseMeta(
                    it.meta?.status, it.meta?.code, it.meta?.message
                )
            )
    }

}
