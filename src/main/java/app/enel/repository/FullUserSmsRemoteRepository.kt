/*
 * Sends an SMS verification code for a full user, together with the user's email and phone, to the
 * network service and reduces the reply to a result flag plus converted errors.
 * validateFullUserSMS copies the three fields into a request DTO and adds the user agent and two
 * decrypted header values. It then maps a successful reply through toFullUserSmsModel.
 */
package app.enel.repository

import api.SmsValidationApi
import app.api.convert.DtoConverter
import app.crypto.SecurityUtil
import app.model.ErrorDetails
import app.model.ValidateFullUserSms
import app.response.ValidateUserSmsResponse
import com.lorrivia.mobile.edistribuzione.datasouce.network.enel.EnelApiService
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.ValidateFullUserSMSRequestDTO
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.ValidateFullUserSMSResponseDTO
import io.reactivex.Single

class FullUserSmsRemoteRepository(
    private val enelNetwork: EnelApiService
): SmsValidationApi {
    companion object {
        fun toFullUserSmsModel(apiModel: ValidateFullUserSMSResponseDTO): ValidateUserSmsResponse {
            val result = apiModel.result
            // Errors are converted one by one with DtoConverter.toApiError, in reply order; an
            // empty error list gives an empty list.
            val errors: List<ErrorDetails> = apiModel.errors.map {
                DtoConverter.toApiError(it)
            }

            return ValidateUserSmsResponse(result, errors)
        }
    }

    override fun validateFullUserSMS(
        token: String,
        userAgent: String,
        validateFullUserSMS: ValidateFullUserSms
    ): Single<ValidateUserSmsResponse> {

        // These use the same encrypted inputs as the municipality lookup, so both calls send
        // identical key and manager values.
        val api_key = SecurityUtil.decryptIt("ngatTKIChD7XjJNrRf7wTJqzSmls/EtLGc8ukbtoQ0vDgBo8S3JPnm==")
        val api_manager = SecurityUtil.decryptIt("lJu/c3Sglzso+XCab90dHCNvatFCnLwMQC0C+FdGyjZWoJh0P0VCaw==")

        val smsApiModel = ValidateFullUserSMSRequestDTO(
            validateFullUserSMS.email,
            validateFullUserSMS.telefono,
            validateFullUserSMS.verificationCode
        )

        return enelNetwork.validateFullUserSMS(
            token,
            userAgent,
            api_key,
            api_manager,
            smsApiModel
        ).map {
            toFullUserSmsModel(it)
        }
    }
}
