/*
 * Fetches the outage survey through EnelApiService and copies its meta fields, and each entry's
 * question, id and priority, into app response types inside the returned Single.
 */
package app.enel.repository

import api.SurveyOutageApi
import app.response.GetSurveyOutageResponse
import app.response.GetSurveyOutageResponseData
import app.response.GetSurveyOutageResponseMeta
import app.crypto.SecurityUtil
import com.lorrivia.mobile.edistribuzione.datasouce.network.enel.EnelApiService
import io.reactivex.Single

class SurveyOutageRepositoryImpl(private val enelNetwork: EnelApiService) : SurveyOutageApi {
    override fun getSurveyOutage(token: String?, methodUser: String, userAgent: String): Single<GetSurveyOutageResponse> {
        // Two fixed values are decrypted eagerly on every call, before subscription, and sent
        // after the caller's methodUser and userAgent.
        val firstDecryptedValue = SecurityUtil.decryptIt("RYCMB4QxUh1kTwbLHXjoprGP6klSoB3o0VcXKSz5ym5WoJh0P0VCaw==")
        val secondDecryptedValue = SecurityUtil.decryptIt("tGzBqr9q15foPtsFnTIwT1FsjgcKL7lev1OaHYO1CztWoJh0P0VCaw==")
        return enelNetwork.getSurveyOutage(token, methodUser, userAgent, firstDecryptedValue, secondDecryptedValue).map {
            val meta = GetSurveyOutageResponseMeta(
                status = it.meta?.status,
                code = it.meta?.code,
                message = it.meta?.message)

            // Unlike the supplies mapping, a null data list yields a null response list instead of
            // an error.
            val response: List<GetSurveyOutageResponseData>? = it.data?.map { respObj ->
                GetSurveyOutageResponseData(
                    question = respObj.question,
                    id = respObj.id,
                    priority = respObj.priority
                )
            }

            return@map GetSurveyOutageResponse(meta, response)


        }
    }
}
