/*
 * Runs a password check through PasswordCheckApi as a Single. execute stores userAgent and the
 * CheckPassword body, then starts the inherited execute.
 */
package app.usecase

import api.PasswordCheckApi
import app.model.ApiResponse
import app.model.CheckPassword
import com.lorrivia.mobile.edistribuzione.domain.interactor.SingleInteractor
import executor.ThreadExecutor
import io.reactivex.Single

/**
 * Checks a new password against the password rules of the backend.
 */
class CheckPasswordUseCase(private val repository: PasswordCheckApi, executor: ThreadExecutor) : SingleInteractor<ApiResponse>(executor) {

    lateinit var userAgent: String
    private lateinit var checkPassword: CheckPassword

    /**
     * No token is sent, unlike ChangePasswordUseCase. Only userAgent and the body reach
     * checkPassword, and both must be assigned first.
     */
    override fun buildSingle(): Single<ApiResponse> = repository.checkPassword(userAgent, checkPassword)

    fun execute(userAgent: String, checkPassword: CheckPassword, onSuccess: (ApiResponse) -> Unit, onError: (Throwable) -> Unit) {
        this.userAgent = userAgent
        this.checkPassword = checkPassword
        execute(onSuccess, onError)
    }
}
