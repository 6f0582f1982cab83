/*
 * Sends a password change for an email, carrying the old and new password in a
 * ChangePasswordRequestDto, and turns the service reply into a generic ApiResponse through
 * DtoConverter.toApiResult. The two values sent with the request are decrypted from fixed strings
 * that differ from the pair used by the other repositories.
 */
package app.enel.repository

import api.PasswordChangeApi
import app.api.convert.DtoConverter
import app.crypto.SecurityUtil
import app.model.ApiResponse
import app.model.ChangePassword
import com.lorrivia.mobile.edistribuzione.datasouce.network.enel.EnelApiService
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.ChangePasswordRequestDto
import io.reactivex.Single

/**
 * Repository to handle password change service
 */
class ChangePasswordRepository(private val enelNetwork: EnelApiService): PasswordChangeApi {

    override fun changePassword(token: String, userAgent: String, changePassword: ChangePassword): Single<ApiResponse> {
        // Decryption runs when changePassword is called, before any subscription. The decrypted
        // pair goes between userAgent and the request DTO in the service call.
        val decryptedFirst = SecurityUtil.decryptIt("ngcbTBMIdJ0KpUQdTg1wVVbcGnms/GbZIk9zaaypJ0xWoJh0P0VCaw==")
        val decryptedSecond = SecurityUtil.decryptIt("lJu/c3Sglzso+XCab90dHCNvatFCnLwMQC0C+FdGyjZWoJh0P0VCaw==")
        val changePasswordRequestDto = ChangePasswordRequestDto(
            email = changePassword.email,
            oldPassword = changePassword.oldPassword,
            password = changePassword.password
        )
        // Unlike the other calls, this one takes no methodUser.
        return enelNetwork.changePassword(token, userAgent, decryptedFirst, decryptedSecond, changePasswordRequestDto).map { result ->
            DtoConverter.toApiResult(result)
        }
    }

}
