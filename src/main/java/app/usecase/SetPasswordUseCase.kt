/*
 * Sets a password through PasswordSetApi as a Single. execute stores userAgent and the SetPassword
 * body, then starts the inherited execute.
 */
package app.usecase

import api.PasswordSetApi
import app.model.ApiResponse
import app.model.SetPassword
import com.lorrivia.mobile.edistribuzione.domain.interactor.SingleInteractor
import executor.ThreadExecutor
import io.reactivex.Single

/**
 * Sets a new password with the code received for the password reset.
 */
class SetPasswordUseCase(private val repository: PasswordSetApi, executor: ThreadExecutor) : SingleInteractor<ApiResponse>(executor) {

    lateinit var userAgent: String
    private lateinit var setPassword: SetPassword

    /**
     * No token is passed, unlike ChangePasswordUseCase. Both lateinit fields must be assigned by
     * execute before this reads them.
     */
    override fun buildSingle(): Single<ApiResponse> = repository.setPassword(userAgent, setPassword)

    fun execute(userAgent: String, setPassword: SetPassword, onSuccess: (ApiResponse) -> Unit, onError: (Throwable) -> Unit) {
        this.userAgent = userAgent
        this.setPassword = setPassword
        execute(onSuccess, onError)
    }
}
