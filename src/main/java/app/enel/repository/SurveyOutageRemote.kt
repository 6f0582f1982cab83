/*
 * Sends outage survey answers. sendSurveyOutage converts the model's answers and caseID into a
 * nested request DTO, decrypts two fixed strings, and calls EnelApiService.sendSurveyOutage with
 * the token, method user and user agent. Only the reply's meta block is kept, and answers are
 * converted one by one in their original order.
 */
package app.enel.repository

import api.SurveyOutageSendApi
import app.crypto.SecurityUtil
import app.model.SendSurveyOutage
import app.model.SendSurveyOutageDataAnswer
import app.response.SendSurveyOutageResponse
import app.response.SendSurveyOutageResponseMeta
import com.lorrivia.mobile.edistribuzione.datasouce.network.enel.EnelApiService
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.SendSurveyOutageRequestAnswerDTO
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.SendSurveyOutageRequestDTO
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.SendSurveyOutageRequestDataDTO
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.SendSurveyOutageResponseDTO
import io.reactivex.Single

class SurveyOutageRemote (
    private val enelNetwork: EnelApiService
) : SurveyOutageSendApi {

    /**
     * Meta is always present in the result; a missing meta in the reply leaves status, code and
     * message null.
     */
    private fun SendSurveyOutageResponseDTO.toSurveyResult() =
        SendSurveyOutageResponse(
            SendSurveyOutageResponseMeta(
                status = meta?.status,
                code = meta?.code,
                message = meta?.message,
            )
        )

    /**
     * Copies answerID, closedAnswer and openAnswer positionally into the answer DTO.
     */
    private fun SendSurveyOutageDataAnswer.toSurveyAnswerRequest() =
        SendSurveyOutageRequestAnswerDTO(answerID, closedAnswer, openAnswer)

    // The answers are required; a missing data block or answer list fails here.
    private fun SendSurveyOutage.toSurveyRequest() =
        SendSurveyOutageRequestDTO(
            SendSurveyOutageRequestDataDTO(
                data?.answers!!.map { it.toSurveyAnswerRequest() },
                data?.caseID
            )
        )

    override fun sendSurveyOutage(
        token: String?,
        methodUser: String,
        userAgent: String,
        sendSurveyOutage: SendSurveyOutage
    ): Single<SendSurveyOutageResponse> {
        val firstDecrypted = SecurityUtil.decryptIt("RYCMB4QxUh1kTwbLHXjoprGP6klSoB3o0VcXKSz5ym5WoJh0P0VCaw==")
        val secondDecrypted = SecurityUtil.decryptIt("tGzBqr9q15foPtsFnTIwT1FsjgcKL7lev1OaHYO1CztWoJh0P0VCaw==")

        // The request is built as an argument after both decryptions, so a missing answer list
        // throws from sendSurveyOutage itself before any network call, not as a Single error.
        return enelNetwork.sendSurveyOutage(
            token,
            methodUser,
            userAgent,
            firstDecrypted,
            secondDecrypted,
            sendSurveyOutage.toSurveyRequest()
        ).map { it. toSurveyResult()}
    }


}
