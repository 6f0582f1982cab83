package app.enel.repository

import api.PswResetCodeApi
import app.api.convert.DtoConverter
import app.crypto.SecurityUtil
import app.model.ApiResponse
import app.model.ResetPswCheckCode
import com.lorrivia.mobile.edistribuzione.datasouce.network.enel.EnelApiService
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.BasicResponseDto
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.ResetPswCheckCodeRequestDto
import io.reactivex.Single

/**
 * Implementation of the [ResetPswCheckCodeRepository] feature for the main service. This is a
 * concrete API repository that implements the [PswResetCodeApi] to represent the
 * Reset Psw Check Code API with the network request/response.
 */
class ResetPswCheckCodeRepository(private val enelNetwork: EnelApiService): PswResetCodeApi {

    /**
     * Mapping is left entirely to DtoConverter, the same call the email check repository uses.
     */
    private fun toResetPswCheckCodeModel(it: BasicResponseDto): ApiResponse{
        return DtoConverter.toApiResult(it)
    }

    override fun resetPswCheckCode(
        userAgent: String,
        resetPswCheckCode: ResetPswCheckCode
    ): Single<ApiResponse> {

        // This is the same encrypted pair as light registration and the email check, decrypted on
        // every call. Here both values go before the request body, so argument order differs from
        // registerLight.
        val firstDecrypted = SecurityUtil.decryptIt("ngcbTBMIdJ0KpUQdTg1wVVbcGnms/GbZIk9zaaypJ0xWoJh0P0VCaw==")
        val secondDecrypted = SecurityUtil.decryptIt("lJu/c3Sglzso+XCab90dHCNvatFCnLwMQC0C+FdGyjZWoJh0P0VCaw==")
        return enelNetwork.resetPswCheckCode(
            userAgent, firstDecrypted,secondDecrypted,
            ResetPswCheckCodeRequestDto(email = resetPswCheckCode.email, verificationCode = resetPswCheckCode.verificationCode) ).
            map(::toResetPswCheckCodeModel)

    }
}
