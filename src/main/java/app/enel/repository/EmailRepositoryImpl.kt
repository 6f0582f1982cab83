/*
 * Checks an email address with the remote service. checkEmail decrypts two fixed strings on every
 * call and wraps the email and lead id in a CheckEmailRequestDto. It passes both, with the user
 * agent, to EnelApiService and maps the BasicResponseDto it emits to an ApiResponse through
 * DtoConverter.
 */
package app.enel.repository

import api.EmailCheckApi
import app.model.ApiResponse
import app.model.CheckEmail
import app.api.convert.DtoConverter
import app.crypto.SecurityUtil
import com.lorrivia.mobile.edistribuzione.datasouce.network.enel.EnelApiService
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.BasicResponseDto
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.CheckEmailRequestDto
import io.reactivex.Single

/**
 * Implementation of the email check API
 */
class EmailRepositoryImpl(
    private val enelNetwork: EnelApiService
) : EmailCheckApi {

    private fun toEmailResultModel(basicResponseDto: BasicResponseDto): ApiResponse {
        return DtoConverter.toApiResult(basicResponseDto)
    }

    override fun checkEmail(
        userAgent: String,
        checkEmail: CheckEmail
    ): Single<ApiResponse> {

        // Decrypt the extra values sent with the request
        val M = SecurityUtil.decryptIt("ngcbTBMIdJ0KpUQdTg1wVVbcGnms/GbZIk9zaaypJ0xWoJh0P0VCaw==")
        val C = SecurityUtil.decryptIt("lJu/c3Sglzso+XCab90dHCNvatFCnLwMQC0C+FdGyjZWoJh0P0VCaw==")


        val requestDTO = CheckEmailRequestDto(
            email = checkEmail.email,
            leadId = checkEmail.leadId
        )

        // Errors from the network Single pass through map unchanged; only a successful response is
        // converted.
        return enelNetwork.checkEmail(
            userAgent, requestDTO, M, C
        ).map { toEmailResultModel(it) }
    }
}
