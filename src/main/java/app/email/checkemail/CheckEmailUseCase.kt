/*
 * Wraps an email check request as a Single. The execute overload stores the user agent and
 * CheckEmail payload on the instance, then hands the callbacks to the inherited execute, and
 * buildSingle reads both fields to call EmailCheckApi.checkEmail.
 */
package app.email.checkemail

import api.EmailCheckApi

import app.model.ApiResponse
import app.model.CheckEmail

import executor.ThreadExecutor

import com.lorrivia.mobile.edistribuzione.domain.interactor.SingleInteractor

import io.reactivex.Single

class CheckEmailUseCase(private val repository: EmailCheckApi, executor: ThreadExecutor) : SingleInteractor<ApiResponse>(executor) {

    lateinit var userAgent: String
    private lateinit var checkEmail: CheckEmail

    /**
     * Reading either field before it is assigned throws UninitializedPropertyAccessException.
     */
    override fun buildSingle(): Single<ApiResponse> {
        return repository.checkEmail(userAgent, checkEmail)
    }

    fun execute(userAgent: String, checkEmail : CheckEmail,onSuccess: (ApiResponse) -> Unit, onError: (Throwable) -> Unit) {
        this.checkEmail = checkEmail
        this.userAgent = userAgent
        execute(onSuccess, onError)
    }
}
