/*
 * Checks the email for a password reset through PswResetEmailApi as a Single of ApiResponse, run
 * by the SingleInteractor base on the given ThreadExecutor. The execute overload assigns the
 * private request and user-agent fields, then calls the inherited execute with the callbacks.
 */
package app.resetpsw

import app.model.ApiResponse
import app.model.ResetPswCheckEmail
import api.PswResetEmailApi
import com.lorrivia.mobile.edistribuzione.domain.interactor.SingleInteractor
import executor.ThreadExecutor
import io.reactivex.Single

class ResetPswCheckEmailUseCase(private val repository: PswResetEmailApi, executor: ThreadExecutor) : SingleInteractor<ApiResponse>(executor) {

    private lateinit var resetPswCheckEmail: ResetPswCheckEmail

    private lateinit var userAgent: String

    override fun buildSingle(): Single<ApiResponse> = repository.resetPswCheckEmail(userAgent, resetPswCheckEmail)

    fun execute(userAgent: String, resetPswCheckEmail: ResetPswCheckEmail, onSuccess: (response: ApiResponse) -> Unit, onError: (throwable: Throwable) -> Unit) {
        this.resetPswCheckEmail = resetPswCheckEmail
        this.userAgent = userAgent

        execute(onSuccess, onError)
    }

}
