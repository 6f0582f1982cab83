/*
 * Validates a password with the remote service. checkPassword decrypts two fixed strings on each
 * call and wraps only the password in a CheckPasswordRequestDto. It sends that with the user agent
 * and the decrypted pair through EnelApiService, and maps the BasicResponseDto it emits to an
 * ApiResponse.
 */
package app.enel.repository

import api.PasswordCheckApi
import app.model.ApiResponse
import app.model.CheckPassword
import app.api.convert.DtoConverter
import app.crypto.SecurityUtil
import com.lorrivia.mobile.edistribuzione.datasouce.network.enel.EnelApiService
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.BasicResponseDto
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.CheckPasswordRequestDto
import io.reactivex.Single

/**
 * Implementation of the password check API
 */
class PasswordRepositoryImpl(
    private val enelNetwork: EnelApiService
) : PasswordCheckApi {

    /**
     * Same conversion as the email check: the whole mapping is DtoConverter.toApiResult, so both
     * checks report results in one shape.
     */
    private fun toPasswordResultModel(basicResponseDto: BasicResponseDto): ApiResponse {
        return DtoConverter.toApiResult(basicResponseDto)
    }

    override fun checkPassword(
        userAgent: String,
        checkPassword: CheckPassword
    ): Single<ApiResponse> {

        // Decrypt the extra values sent with the request
        val M = SecurityUtil.decryptIt("ngcbTBMIdJ0KpUQdTg1wVVbcGnms/GbZIk9zaaypJ0xWoJh0P0VCaw==")
        val C = SecurityUtil.decryptIt("lJu/c3Sglzso+XCab90dHCNvatFCnLwMQC0C+FdGyjZWoJh0P0VCaw==")


        val requestDTO = CheckPasswordRequestDto(
            password = checkPassword.password
        )

        return enelNetwork.checkPassword(
            userAgent, requestDTO, M, C
        ).map { toPasswordResultModel(it) }
    }
}
