/*
 * Sends a VerifyOtpEmailRequest with a userAgent and returns an ApiResponse. The execute overload
 * saves both values in fields before delegating, and buildSingle passes them on to
 * verificaOTPEmail.
 */
package app.usecase

import api.EmailOtpApi
import app.enel.repository.OtpEmailRepository
import app.model.ApiResponse
import app.model.VerifyOtpEmailRequest
import executor.ThreadExecutor
import com.lorrivia.mobile.edistribuzione.domain.interactor.SingleInteractor
import io.reactivex.Single

class VerifyOtpEmailUseCase(
    private val repository: EmailOtpApi,
    executor: ThreadExecutor
) : SingleInteractor<ApiResponse>(executor) {

    /**
     * Private and lateinit, so it is set only through the execute overload.
     */
    private lateinit var verificaOTPEmail : VerifyOtpEmailRequest
    lateinit var userAgent : String

    fun execute(userAgent: String,verificaOTPEmail : VerifyOtpEmailRequest, onSuccess: (ApiResponse) -> Unit, onError: (Throwable) -> Unit) {
        this.verificaOTPEmail = verificaOTPEmail
        this.userAgent = userAgent
        execute(onSuccess, onError)
    }

    /**
     * The injected EmailOtpApi must be an OtpEmailRepository, or this cast throws
     * ClassCastException.
     */
    override fun buildSingle(): Single<ApiResponse> = (repository as OtpEmailRepository).verificaOTPEmail(userAgent, verificaOTPEmail)
}
