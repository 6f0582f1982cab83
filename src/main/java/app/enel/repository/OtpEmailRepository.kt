/*
 * Sends an email OTP verification to the network service and turns its reply into the app's
 * generic ApiResponse through DtoConverter. The request model's email, leadId and verificationCode
 * are copied into the DTO by name.
 */
package app.enel.repository

import api.EmailOtpApi
import app.api.convert.DtoConverter
import app.model.ApiResponse
import app.model.VerifyOtpEmailRequest
import app.crypto.SecurityUtil
import com.lorrivia.mobile.edistribuzione.datasouce.network.enel.EnelApiService
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.VerificaOTPEmailRequestDto
import io.reactivex.Single

class OtpEmailRepository(private val enelNetwork: EnelApiService) : EmailOtpApi {

    override fun verificaOTPEmail(
        userAgent: String,
        verificaOTPEmail: VerifyOtpEmailRequest
    ): Single<ApiResponse> {
        // Both constant strings are decrypted with SecurityUtil.decryptIt on every call, before
        // the request is built. The results go to the service as its last two arguments.
        val decryptedFirst = SecurityUtil.decryptIt("ngcbTBMIdJ0KpUQdTg1wVVbcGnms/GbZIk9zaaypJ0xWoJh0P0VCaw==")
        val decryptedSecond = SecurityUtil.decryptIt("lJu/c3Sglzso+XCab90dHCNvatFCnLwMQC0C+FdGyjZWoJh0P0VCaw==")

        return enelNetwork.verificaOTPEmail(
            userAgent,
            VerificaOTPEmailRequestDto(
                email = verificaOTPEmail.email,
                leadId = verificaOTPEmail.leadId,
                verificationCode = verificaOTPEmail.verificationCode
            ),
            decryptedFirst,
            decryptedSecond
        ).map {
            // Conversion of the reply is left entirely to DtoConverter.toApiResult. Errors from
            // the service never reach it.
            DtoConverter.toApiResult(it)
        }
    }
}
