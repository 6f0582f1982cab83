/*
 * Sends a password change through PasswordChangeApi as a Single. execute stores the token,
 * userAgent and ChangePassword body, then starts the inherited execute.
 */
package app.usecase

import api.PasswordChangeApi
import app.model.ApiResponse
import app.model.ChangePassword
import com.lorrivia.mobile.edistribuzione.domain.interactor.SingleInteractor
import executor.ThreadExecutor
import io.reactivex.Single

/**
 * Changes the password of the signed-in user (old and new password in the body).
 */
class ChangePasswordUseCase(private val repository: PasswordChangeApi, executor: ThreadExecutor) : SingleInteractor<ApiResponse>(executor) {

    lateinit var token: String
    lateinit var userAgent: String
    private lateinit var changePassword: ChangePassword

    /**
     * Passes the three fields in token, userAgent, body order. If execute has not assigned them,
     * reading them throws UninitializedPropertyAccessException.
     */
    override fun buildSingle(): Single<ApiResponse> = repository.changePassword(token, userAgent, changePassword)

    fun execute(token: String, userAgent: String, changePassword: ChangePassword, onSuccess: (ApiResponse) -> Unit, onError: (Throwable) -> Unit) {
        this.token = token
        this.userAgent = userAgent
        this.changePassword = changePassword
        execute(onSuccess, onError)
    }
}
