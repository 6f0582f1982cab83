/*
 * Validates an SMS through SmsApi, producing a Single of LeadResponse run by the SingleInteractor
 * base on the given ThreadExecutor. No user agent or token accompanies the request.
 */
package app.validatesms

import app.model.ValidateSmsRequest
import app.response.LeadResponse
import api.SmsApi
import com.lorrivia.mobile.edistribuzione.domain.interactor.SingleInteractor
import executor.ThreadExecutor
import io.reactivex.Single

class ValidateSmsUseCase(private val repository: SmsApi, executor: ThreadExecutor) :
    SingleInteractor<LeadResponse>(executor) {

    private lateinit var validateSMS: ValidateSmsRequest

    override fun buildSingle(): Single<LeadResponse> {
       return repository.validateSMS(validateSMS)
    }

    fun execute(
        validateSMS: ValidateSmsRequest,
        onSuccess: (response: LeadResponse) -> Unit,
        onError: (throwable: Throwable) -> Unit
    ) {

        // buildSingle reads this lateinit field and throws if it is still unassigned.
        this.validateSMS = validateSMS

        execute(onSuccess, onError)
    }
}
