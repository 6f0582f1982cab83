/*
 * Registers a user with the full set of personal and company fields and turns the BasicResponseDto
 * reply into an ApiResponse through DtoConverter. It sends no token, only userAgent, the request
 * body and two decrypted values.
 */
package app.enel.repository

import api.FullRegistrationApi
import app.api.convert.DtoConverter
import app.crypto.SecurityUtil
import app.model.ApiResponse
import app.model.RegisterFullRequest
import com.lorrivia.mobile.edistribuzione.datasouce.network.enel.EnelApiService
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.BasicResponseDto
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.RegisterFullRequestDto
import io.reactivex.Single

class RegisterFullRepository(
    private val enelNetwork: EnelApiService
): FullRegistrationApi {

    override fun registerFull(
        userAgent: String,
        registerFull: RegisterFullRequest
    ): Single<ApiResponse> {
        // These encrypted strings differ from the pair that CompilationHelpRepository,
        // DeleteDraftRepository and DeleteFileRepository decrypt, so the two pairs cannot be
        // swapped.
        val firstDecrypted :String?= SecurityUtil.decryptIt("ngcbTBMIdJ0KpUQdTg1wVVbcGnms/GbZIk9zaaypJ0xWoJh0P0VCaw==")
        val secondDecrypted :String?= SecurityUtil.decryptIt("lJu/c3Sglzso+XCab90dHCNvatFCnLwMQC0C+FdGyjZWoJh0P0VCaw==")

        // Fields are copied one by one, with names kept exactly as both types spell them, such as
        // nacionality and VATNumber. A field added to RegisterFullRequest is not sent until it is
        // also listed here.
        val request = RegisterFullRequestDto(
            email = registerFull.email,
            leadId = registerFull.leadId,
            name = registerFull.name,
            surname = registerFull.surname,
            phoneNum = registerFull.phoneNum,
            nacionality = registerFull.nacionality,
            fiscalCode = registerFull.fiscalCode,
            optionalClause = registerFull.optionalClause,
            password = registerFull.password,
            businessName = registerFull.businessName,
            accountFiscalCode = registerFull.accountFiscalCode,
            VATNumber = registerFull.VATNumber,
            nacionalityRegisteredOffice = registerFull.nacionalityRegisteredOffice
        )
        return enelNetwork.registerFull(userAgent, request, firstDecrypted, secondDecrypted)
            .map { it.toModel() }
    }

    companion object {
        /**
         * The conversion is wholly delegated to DtoConverter.toApiResult, so this extension adds
         * no mapping of its own.
         */
        fun BasicResponseDto.toModel(): ApiResponse {
            return DtoConverter.toApiResult(this)
        }
    }
}
