/*
 * Validates a ValidateFullUserSms payload with token and userAgent and returns a
 * ValidateUserSmsResponse. The execute overload stores the three inputs in lateinit fields and
 * then calls the inherited execute. buildSingle reads them in the order token, userAgent, payload.
 */
package app.usecase

import api.SmsValidationApi
import app.enel.repository.FullUserSmsRemoteRepository
import app.model.ValidateFullUserSms
import app.response.ValidateUserSmsResponse
import executor.ThreadExecutor
import com.lorrivia.mobile.edistribuzione.domain.interactor.SingleInteractor
import io.reactivex.Single

class ValidateFullUserSmsUseCase(
    private val repository: SmsValidationApi,
    executor: ThreadExecutor
) : SingleInteractor<ValidateUserSmsResponse>(executor) {

    /**
     * Private, so only the execute overload can set it.
     */
    private lateinit var validateFullUserSMS : ValidateFullUserSms
    lateinit var userAgent : String
    lateinit var token : String

    /**
     * The injected SmsValidationApi must be a FullUserSmsRemoteRepository, otherwise the cast
     * throws ClassCastException.
     */
    override fun buildSingle(): Single<ValidateUserSmsResponse> = (repository as FullUserSmsRemoteRepository).validateFullUserSMS(token,userAgent,validateFullUserSMS)

    fun execute(token : String,userAgent: String, validateFullUserSMS: ValidateFullUserSms, onSuccess: (ValidateUserSmsResponse) -> Unit, onError: (Throwable) -> Unit) {
        this.token = token
        this.validateFullUserSMS = validateFullUserSMS
        this.userAgent = userAgent
        execute(onSuccess, onError)
    }

}
