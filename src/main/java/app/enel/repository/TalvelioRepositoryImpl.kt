/*
 * Checks a POD's eligibility with the remote service. checkTalvelio decrypts two fixed strings on
 * each call and builds a CheckTalvelioRequestDTO from the request type and body fields. It sends
 * that through EnelApiService together with the token, user agent and method user. The emitted
 * CheckTalvelioResponseDTO is then copied field by field into a PodEligibilityResponse.
 */
package app.enel.repository

import api.TalvelioApi
import app.model.CheckTalvelio
import app.response.PodEligibilityResponse
import app.crypto.SecurityUtil
import com.lorrivia.mobile.edistribuzione.datasouce.network.enel.EnelApiService
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.CheckTalvelioBodyDTO
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.CheckTalvelioRequestDTO
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.CheckTalvelioResponseDTO
import io.reactivex.Single

/**
 * Implementation of the POD talvelio check API
 */
class TalvelioRepositoryImpl(
    private val enelNetwork: EnelApiService
) : TalvelioApi {

    /**
     * A one-to-one copy of thirteen fields with no defaults or checks, so values pass through as
     * they are, and a field added to either side has to be added here by hand.
     */
    private fun toTalvelioModel(it: CheckTalvelioResponseDTO): PodEligibilityResponse {
        return PodEligibilityResponse(
            statusCode = it.statusCode,
            message = it.message,
            errorCode = it.errorCode,
            errorDescription = it.errorDescription,
            eligibilityCode = it.eligibilityCode,
            podDistrict = it.podDistrict,
            podStreetNumber = it.podStreetNumber,
            podToponym = it.podToponym,
            podStreet = it.podStreet,
            specificaTecnicaDigit = it.specificaTecnicaDigit,
            attachmentNeeded = it.attachmentNeeded,
            voltageLevel = it.voltageLevel,
            podStatusCes = it.podStatusCes
        )
    }

    /**
     * token is nullable here and is forwarded unchanged, so a caller without a token still reaches
     * the service call.
     */
    override fun checkTalvelio(
        token: String?,
        userAgent: String,
        methodUser: String,
        checkTalvelio: CheckTalvelio
    ): Single<PodEligibilityResponse> {

        // Decrypt the extra values sent with the request
        val M = SecurityUtil.decryptIt("VEcddb3hgHzJuSVBkPMHj99YamzcNBgbOJ14StHSSZhWoJh0P0VCaw==")
        val C = SecurityUtil.decryptIt("ICq4bMEtdl1d9vU+QeggKCVexJG/6rgVYeRDX9IPOddWoJh0P0VCaw==")


        // A null checkTalvelioBody still yields a body DTO with every field null, rather than
        // leaving the body out.
        val requestDTO = CheckTalvelioRequestDTO(
            reqType = checkTalvelio.reqType,
            checkTalvelioBody = CheckTalvelioBodyDTO(
                pod = checkTalvelio.checkTalvelioBody?.pod,
                requestID = checkTalvelio.checkTalvelioBody?.requestID,
                emailAddress = checkTalvelio.checkTalvelioBody?.emailAddress,
                requestPower = checkTalvelio.checkTalvelioBody?.requestPower,
                category = checkTalvelio.checkTalvelioBody?.category
            )
        )

        // The request DTO sits between methodUser and the decrypted pair; M then C close the
        // argument list.
        return enelNetwork.checkTalvelio(
            token, userAgent, methodUser, requestDTO, M, C
        ).map { toTalvelioModel(it) }
    }
}
