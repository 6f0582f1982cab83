/*
 * Looks up comuni for an istat value. getCAP decrypts two fixed strings, calls
 * EnelApiService.getCAP, and wraps the reply's result, converted errors and comuni in a
 * GetCapResponse.
 */
package app.enel.repository

import api.CapApi
import app.api.convert.DtoConverter
import app.crypto.SecurityUtil
import app.response.GetCapResponse
import com.lorrivia.mobile.edistribuzione.datasouce.network.enel.EnelApiService
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.GetCAPResponseDto
import io.reactivex.Single

class GetCapRemote (
    private val enelNetwork: EnelApiService
) : CapApi {

    /**
     * errors is mapped element by element through DtoConverter.toApiError; comuni passes through
     * untouched.
     */
    private fun GetCAPResponseDto.toGetCapResult(): GetCapResponse =
        GetCapResponse(result, errors.map { DtoConverter.toApiError(it) }, comuni)


    override fun getCAP(
        token: String,
        userAgent: String,
        service: String,
        istat: String
    ) : Single<GetCapResponse>{
        val firstDecrypted = SecurityUtil.decryptIt("ngcbTBMIdJ0KpUQdTg1wVVbcGnms/GbZIk9zaaypJ0xWoJh0P0VCaw==")
        val secondDecrypted = SecurityUtil.decryptIt("lJu/c3Sglzso+XCab90dHCNvatFCnLwMQC0C+FdGyjZWoJh0P0VCaw==")

        // The request carries the token, the two decrypted values and istat, in that order.
        return enelNetwork.getCAP(
            token,
            firstDecrypted,
            secondDecrypted,
            istat
        ).map { it.toGetCapResult() }
    }


}
