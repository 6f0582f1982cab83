/*
 * Asks the remote service to turn a lead into an account contact. leadToAccountContact decrypts
 * two fixed strings on each call and copies service, lead id and email into a
 * LeadToAccountRequestDto. It sends them with the user agent through EnelApiService and converts
 * the emitted LeadToAccountResponseDto into the app's LeadToAccountResponse.
 */
package app.enel.repository

import api.AccountContactApi
import app.model.LeadToAccountRequest
import app.response.LeadToAccountResponse
import app.api.convert.DtoConverter
import app.crypto.SecurityUtil
import com.lorrivia.mobile.edistribuzione.datasouce.network.enel.EnelApiService
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.LeadToAccountRequestDto
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.LeadToAccountResponseDto
import io.reactivex.Single

/**
 * Implementation of the lead to account contact API
 */
class LeadToAccountRepositoryImpl(
    private val enelNetwork: EnelApiService
) : AccountContactApi {

    private fun toLeadToAccountModel(leadToAccountResponseDto: LeadToAccountResponseDto): LeadToAccountResponse {
        // Copies result and both phone fields as they are. errors stays null when the DTO has no
        // error list; otherwise each entry is converted by DtoConverter.toApiError, keeping order
        // and count.
        return LeadToAccountResponse(
            result = leadToAccountResponseDto.result,
            errors = leadToAccountResponseDto.errors?.map { errorDto ->
                DtoConverter.toApiError(errorDto)
            },
            userPhone = leadToAccountResponseDto.userPhone,
            leadPhone = leadToAccountResponseDto.leadPhone
        )
    }

    override fun leadToAccountContact(
        userAgent: String,
        leadToAccount: LeadToAccountRequest
    ): Single<LeadToAccountResponse> {

        // Decrypt the extra values sent with the request
        val M = SecurityUtil.decryptIt("ngcbTBMIdJ0KpUQdTg1wVVbcGnms/GbZIk9zaaypJ0xWoJh0P0VCaw==")
        val C = SecurityUtil.decryptIt("lJu/c3Sglzso+XCab90dHCNvatFCnLwMQC0C+FdGyjZWoJh0P0VCaw==")


        val requestDTO = LeadToAccountRequestDto(
            service = leadToAccount.service,
            leadId = leadToAccount.leadId,
            email = leadToAccount.email
        )

        // The decrypted pair is passed after the request DTO, M before C.
        return enelNetwork.leadToAccountContact(
            userAgent, requestDTO, M, C
        ).map { toLeadToAccountModel(it) }
    }
}
