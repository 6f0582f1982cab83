/*
 * Sets a password remotely. setPassword packs email, password and verificationCode into a request
 * DTO and sends it with the user agent and two values decrypted from fixed strings. The returned
 * BasicResponseDto goes to DtoConverter.toApiResult to produce an ApiResponse.
 */
package app.enel.repository

import api.PasswordSetApi
import app.api.convert.DtoConverter
import app.crypto.SecurityUtil
import app.model.ApiResponse
import app.model.SetPassword
import com.lorrivia.mobile.edistribuzione.datasouce.network.enel.EnelApiService
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.BasicResponseDto
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.SetPasswordRequestDto
import io.reactivex.Single

class SetPasswordRemote(
    private val enelNetwork: EnelApiService
): PasswordSetApi {


    /**
     * The whole DTO is delegated to the shared converter, so this class adds no mapping rules of
     * its own.
     */
    private fun BasicResponseDto.toSetPasswordResult(): ApiResponse =
        DtoConverter.toApiResult(this)

    private fun SetPassword.toSetPasswordRequest() =
        SetPasswordRequestDto(email, password, verificationCode)


    override fun setPassword(
        userAgent: String,
        setPassword: SetPassword
    ) : Single<ApiResponse> {
        val firstDecrypted = SecurityUtil.decryptIt("ngcbTBMIdJ0KpUQdTg1wVVbcGnms/GbZIk9zaaypJ0xWoJh0P0VCaw==")
        val secondDecrypted = SecurityUtil.decryptIt("lJu/c3Sglzso+XCab90dHCNvatFCnLwMQC0C+FdGyjZWoJh0P0VCaw==")

        // No token is sent here, unlike the SMS and CAP calls.
        return enelNetwork.setPassword(
            userAgent,
            firstDecrypted,
            secondDecrypted,
            setPassword.toSetPasswordRequest()
        ).map { it.toSetPasswordResult() }
    }

}
