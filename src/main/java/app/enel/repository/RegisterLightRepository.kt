/*
 * Sends a light registration, made of a lead id and verification code plus two values from
 * SecurityUtil.decryptIt, and converts the reply into ResultWithErrors. registerLight builds the
 * request DTO and maps the reply through toRegisterLightModel. That method keeps the result as is
 * and converts each error with DtoConverter.toApiError.
 */
package app.enel.repository

import api.LightRegistrationApi
import app.api.convert.DtoConverter
import app.crypto.SecurityUtil
import app.model.ErrorDetails
import app.model.RegisterLightRequest
import app.response.ResultWithErrors
import com.lorrivia.mobile.edistribuzione.datasouce.network.enel.EnelApiService
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.RegisterLightRequestDto
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.RegisterLightResponseDto
import io.reactivex.Single

/**
 * Implementation of the [LightRegistrationApi] feature for the main service. This is a
 * concrete API repository that implements the [LightRegistrationApi] to represent the
 * Register Lights API with the network request/response.
 */
class RegisterLightRepository(private val enelNetwork: EnelApiService): LightRegistrationApi {

    private fun toRegisterLightModel(dto: RegisterLightResponseDto): ResultWithErrors{
        // The result is copied over without any change.
        val result = dto.result

        val errors = dto.errors
        val errorList = ArrayList<ErrorDetails>()
        // Errors keep their order, and an empty errors list gives an empty list.
        errors.forEach(){
                error -> errorList.add(DtoConverter.toApiError(error))
        }
      return ResultWithErrors(result = result, errors = errorList)
    }


    override fun registerLight(
        userAgent: String,
        registerLightRequest: RegisterLightRequest
    ): Single<ResultWithErrors> {
        // Both values are decoded again on every call, before the request is built.
        val firstDecrypted = SecurityUtil.decryptIt("ngcbTBMIdJ0KpUQdTg1wVVbcGnms/GbZIk9zaaypJ0xWoJh0P0VCaw==")
        val secondDecrypted = SecurityUtil.decryptIt("lJu/c3Sglzso+XCab90dHCNvatFCnLwMQC0C+FdGyjZWoJh0P0VCaw==")
        // Arguments go in this order: user agent, request DTO, then the two decoded values.
        return enelNetwork.registerLight(
            userAgent,
            RegisterLightRequestDto(
                registerLightRequest.leadId,
                registerLightRequest.verificationCode),
            firstDecrypted,
            secondDecrypted
        ).map(::toRegisterLightModel)
    }


}
