/*
 * Checks an EPin against the remote service. ePinCheck converts the EPin into a request DTO of
 * idCanale and pin, decrypts two fixed strings with SecurityUtil, and passes both with the user
 * agent to EnelApiService.ePin. The reply is then mapped field by field into an EpinResponse, and
 * nothing is stored between calls.
 */
package app.enel.repository

import api.EPinCheckApi
import app.crypto.SecurityUtil
import app.model.EPin
import app.response.EpinResponse
import com.lorrivia.mobile.edistribuzione.datasouce.network.enel.EnelApiService
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.EPinRequestDTO
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.EPinResponseDTO
import io.reactivex.Single

class EPinCheckRemote(
    private val enelNetwork: EnelApiService
) : EPinCheckApi {

    private fun EPinResponseDTO.toEPinResult() =
        EpinResponse(
            name  = name,
            company = company,
            declarant   = declarant,
            errorDescription = errorDescription,
            returnCode = returnCode
        )

    private fun EPin.toEPinRequest() =
        EPinRequestDTO(idCanale, pin)

    override fun ePinCheck(
        userAgent: String,
        epin: EPin
    ) : Single<EpinResponse>{
        // Both values are decrypted on every call before the Single exists, so any exception from
        // decryptIt is thrown from ePinCheck itself rather than emitted through the Single.
        val firstDecrypted = SecurityUtil.decryptIt("ngcbTBMIdJ0KpUQdTg1wVVbcGnms/GbZIk9zaaypJ0xWoJh0P0VCaw==")
        val secondDecrypted = SecurityUtil.decryptIt("lJu/c3Sglzso+XCab90dHCNvatFCnLwMQC0C+FdGyjZWoJh0P0VCaw==")

        return enelNetwork.ePin(
            userAgent,
            epin.toEPinRequest(),
            firstDecrypted,
            secondDecrypted
        ).map { it.toEPinResult()   }
    }

}
