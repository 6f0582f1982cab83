/*
 * Requests an SMS for a full user. generateFullUserSMS builds a request DTO from telefono and
 * email, decrypts two fixed strings, and calls EnelApiService.generateFullUserSMS with them plus
 * the token and user agent. The reply's result and converted errors become a
 * GenerateFullUserSmsResponse.
 */
package app.enel.repository

import api.FullUserSmsApi
import app.api.convert.DtoConverter
import app.crypto.SecurityUtil
import app.model.GenerateFullUserSMS
import app.response.GenerateFullUserSmsResponse
import com.lorrivia.mobile.edistribuzione.datasouce.network.enel.EnelApiService
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.GenerateFullUserSMSRequestDTO
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.GenerateFullUserSMSResponseDTO
import io.reactivex.Single

class GenerateSmsRemote (
    private val enelNetwork: EnelApiService
): FullUserSmsApi{

    /**
     * Each entry in errors goes through DtoConverter.toApiError in order, so an empty list yields
     * an empty list; result is copied unchanged.
     */
    private fun GenerateFullUserSMSResponseDTO.toGenerateSmsResult(): GenerateFullUserSmsResponse =
        GenerateFullUserSmsResponse(result, errors.map { DtoConverter.toApiError(it) })

    private fun GenerateFullUserSMS.toGenerateSmsRequest() =
        GenerateFullUserSMSRequestDTO(telefono, email)

    override fun generateFullUserSMS(
        token: String,
        userAgent: String,
        generateFullUserSMS: GenerateFullUserSMS
    ): Single<GenerateFullUserSmsResponse> {
        // Decryption runs eagerly on each call, so a decryption failure escapes this method
        // directly instead of travelling through the Single.
        val firstDecrypted = SecurityUtil.decryptIt("ngcbTBMIdJ0KpUQdTg1wVVbcGnms/GbZIk9zaaypJ0xWoJh0P0VCaw==")
        val secondDecrypted = SecurityUtil.decryptIt("lJu/c3Sglzso+XCab90dHCNvatFCnLwMQC0C+FdGyjZWoJh0P0VCaw==")

        return enelNetwork.generateFullUserSMS(
            token,
            userAgent,
            firstDecrypted,
            secondDecrypted,
            generateFullUserSMS.toGenerateSmsRequest()
        ).map { it.toGenerateSmsResult() }
    }
}
