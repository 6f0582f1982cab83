/*
 * Sends a primary phone update through EnelApiService and returns the result as an ApiResponse.
 * The UpdatePrimaryPhone model is copied field by field into a request DTO, two values decrypted
 * from constant strings by SecurityUtil.decryptIt are appended, and DtoConverter.toApiResult
 * converts the reply.
 */
package app.enel.repository

import api.PrimaryPhoneApi
import app.api.convert.DtoConverter
import app.crypto.SecurityUtil
import app.model.ApiResponse
import app.model.UpdatePrimaryPhone
import com.lorrivia.mobile.edistribuzione.datasouce.network.enel.EnelApiService
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.BasicResponseDto
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.UpdatePrimaryPhoneRequestDto
import io.reactivex.Single

class PrimaryPhoneRepository constructor(
    private val enelNetwork: EnelApiService,
) : PrimaryPhoneApi {
    /**
     * Here the user agent comes before the request body and the decrypted values come last, unlike
     * the token-first order used by the other repositories.
     */
    override fun updatePrimaryPhone(
        userAgent: String,
        updatePrimaryPhone: UpdatePrimaryPhone
    ): Single<ApiResponse> = enelNetwork.updatePrimaryPhone(userAgent,
        UpdatePrimaryPhoneRequestDto(
            updatePrimaryPhone.phoneNum,
            updatePrimaryPhone.email,
            updatePrimaryPhone.leadId
        ),
        SecurityUtil.decryptIt("ngcbTBMIdJ0KpUQdTg1wVVbcGnms/GbZIk9zaaypJ0xWoJh0P0VCaw=="),
        SecurityUtil.decryptIt("lJu/c3Sglzso+XCab90dHCNvatFCnLwMQC0C+FdGyjZWoJh0P0VCaw==")
    ).map { it.toPrimaryPhoneModel() }

    companion object {
        fun BasicResponseDto.toPrimaryPhoneModel(): ApiResponse = DtoConverter.toApiResult(this)
    }

}
