/*
 * Fetches outage information for one supply point (pod) through EnelApiService and converts the
 * returned DTO into the app's GetOutagesInfoResponse model. getOutagesInfo decrypts two fixed
 * values with SecurityUtil.decryptIt and sends them with the caller's token, user and agent
 * strings. The emitted DTO is then mapped through toOutagesInfoResult in the companion, and
 * nothing is kept between calls.
 */
package app.enel.repository

import api.OutagesInfoApi
import app.crypto.SecurityUtil
import app.response.GetOutagesInfoResponse
import app.response.GetOutagesInfoResponseData
import app.response.GetOutagesInfoResponseMeta
import com.lorrivia.mobile.edistribuzione.datasouce.network.enel.EnelApiService
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.GetOutagesInfoResponseDTO
import io.reactivex.Single

class OutagesInfoRepository(private val enelNetwork: EnelApiService): OutagesInfoApi {
    override fun getOutagesInfo(
        token: String?,
        methodUser: String,
        userAgent: String,
        pod: String
    ): Single<GetOutagesInfoResponse> {
        // Both values are decrypted again on every call and go out as methodName and hashValue, in
        // the argument order EnelApiService.getOutagesInfo takes. A null token is passed through
        // unchanged.
        val methodName = SecurityUtil.decryptIt("RYCMB4QxUh1kTwbLHXjoprGP6klSoB3o0VcXKSz5ym5WoJh0P0VCaw==")
        val hashValue = SecurityUtil.decryptIt("tGzBqr9q15foPtsFnTIwT1FsjgcKL7lev1OaHYO1CztWoJh0P0VCaw==")

        return enelNetwork.getOutagesInfo(token, methodUser, userAgent, methodName, hashValue, pod)
            .map { toOutagesInfoResult(it) }
    }

    companion object {
        /**
         * A missing meta or data block still yields non-null meta and data objects whose fields
         * are all null. The DTO's isMt is copied into isMT.
         */
        private fun toOutagesInfoResult(response: GetOutagesInfoResponseDTO): GetOutagesInfoResponse {
            val meta = GetOutagesInfoResponseMeta(status = response.meta?.status,
                code = response.meta?.code ,
                message = response.meta?.message
            )

            val data = GetOutagesInfoResponseData(
                isMT = response.data?.isMt,
                isInactive = response.data?.isInactive,
                isVip = response.data?.isVip,
                isHolder = response.data?.isHolder,
                message = response.data?.message,
                addressPOD = response.data?.addressPOD,
                firstNamePOD = response.data?.firstNamePOD ,
                lastNamePOD = response.data?.lastNamePOD

            )

            return GetOutagesInfoResponse(meta = meta, data = data)
        }
    }
}
