package app.enel.repository

import api.PswResetEmailApi
import app.api.convert.DtoConverter
import app.crypto.SecurityUtil
import app.model.ApiResponse
import app.model.ResetPswCheckEmail
import com.lorrivia.mobile.edistribuzione.datasouce.network.enel.EnelApiService
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.BasicResponseDto
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.ResetPswCheckEmailRequestDto
import io.reactivex.Single

/**
 * Implementation of the [ResetPswCheckEmailRepository] feature for the main service. This is a
 * concrete API repository that implements the [PswResetEmailApi] to represent the
 * Reset Psw Check Email API with the network request/response.
 */
class ResetPswCheckEmailRepository(private val enelNetwork: EnelApiService): PswResetEmailApi {

    /**
     * This is the same DtoConverter.toApiResult mapping as the code check step.
     */
    private fun toResetPswCheckEmailModel(it: BasicResponseDto): ApiResponse{
        return DtoConverter.toApiResult(it)
    }

    override fun resetPswCheckEmail(
        userAgent: String,
        resetPswCheckEmail: ResetPswCheckEmail
    ): Single<ApiResponse> {

        // Decrypted on each call from the same pair used by registerLight and resetPswCheckCode.
        val firstDecrypted = SecurityUtil.decryptIt("ngcbTBMIdJ0KpUQdTg1wVVbcGnms/GbZIk9zaaypJ0xWoJh0P0VCaw==")
        val secondDecrypted = SecurityUtil.decryptIt("lJu/c3Sglzso+XCab90dHCNvatFCnLwMQC0C+FdGyjZWoJh0P0VCaw==")
        // Only the email is sent; there is no verification code
        // at this step.
        return enelNetwork.resetPswCheckEmail(
            userAgent, firstDecrypted,secondDecrypted,
            ResetPswCheckEmailRequestDto(email = resetPswCheckEmail.email) ).
        map(::toResetPswCheckEmailModel)

    }
}
