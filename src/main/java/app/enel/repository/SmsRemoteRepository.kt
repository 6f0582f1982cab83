/*
 * Validates a phone number for a device and returns the lead identifier the service creates.
 * validateSMS copies phone and deviceId into a request DTO and sends it with two decrypted values
 * and no token. It maps a successful reply through toValidateSmsModel, which keeps the result
 * flag, converts each error and copies leadId as is.
 */
package app.enel.repository

import api.SmsApi
import app.api.convert.DtoConverter
import app.crypto.SecurityUtil
import app.model.ErrorDetails
import app.model.ValidateSmsRequest
import app.response.LeadResponse
import com.lorrivia.mobile.edistribuzione.datasouce.network.enel.EnelApiService
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.ValidateSMSRequestDTO
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.ValidateSMSResponseDTO
import io.reactivex.Single

class SmsRemoteRepository(
    private val enelNetwork: EnelApiService
) : SmsApi {
    companion object {
        fun toValidateSmsModel(apiModel: ValidateSMSResponseDTO): LeadResponse {
            val result = apiModel.result
            val errors: List<ErrorDetails> = apiModel.errors.map {
                DtoConverter.toApiError(it)
            }

            val leadId = apiModel.leadId

            return LeadResponse(result, errors, leadId)
        }
    }

    override fun validateSMS(validateSMS: ValidateSmsRequest): Single<LeadResponse> {

        // These use the same encrypted inputs as the municipality and full-user SMS calls, so all
        // three send the same key and manager values.
        val api_key = SecurityUtil.decryptIt("ngatTKIChD7XjJNrRf7wTJqzSmls/EtLGc8ukbtoQ0vDgBo8S3JPnm==")
        val api_manager = SecurityUtil.decryptIt("lJu/c3Sglzso+XCab90dHCNvatFCnLwMQC0C+FdGyjZWoJh0P0VCaw==")

        // phone is sent as telefono and deviceId as idDispositivo.
        val smsApiModel = ValidateSMSRequestDTO(
                phone = validateSMS.phone,
                deviceId = validateSMS.deviceId
        )

        return enelNetwork.validateSMS(
                smsApiModel,
                api_key,
                api_manager
        ).map {
            toValidateSmsModel(it)
        }
    }
}
