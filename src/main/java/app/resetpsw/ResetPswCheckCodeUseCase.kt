/*
 * Checks a password-reset code through PswResetCodeApi, yielding a Single of ApiResponse that the
 * SingleInteractor base runs on the given ThreadExecutor. Both inputs live in private lateinit
 * fields, so within this class the four-argument execute is the only place that sets them before
 * buildSingle reads them.
 */
package app.resetpsw

import app.model.ApiResponse
import app.model.ResetPswCheckCode
import api.PswResetCodeApi
import com.lorrivia.mobile.edistribuzione.domain.interactor.SingleInteractor
import executor.ThreadExecutor
import io.reactivex.Single

class ResetPswCheckCodeUseCase(private val repository: PswResetCodeApi, executor: ThreadExecutor) : SingleInteractor<ApiResponse>(executor) {

    private lateinit var resetPswCheckCode: ResetPswCheckCode

    private lateinit var userAgent: String

    override fun buildSingle(): Single<ApiResponse> = repository.resetPswCheckCode(userAgent, resetPswCheckCode)

    fun execute(
        userAgent: String,
        resetPswCheckCode: ResetPswCheckCode,
        onSuccess: (response: ApiResponse) -> Unit,
        onError: (throwable: Throwable) -> Unit
    ) {
        this.resetPswCheckCode = resetPswCheckCode
        this.userAgent = userAgent

        execute(onSuccess, onError)
    }
}
