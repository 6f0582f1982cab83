/*
 * Asks the remote SMS repository to generate an SMS for a full user and delivers the
 * GenerateFullUserSmsResponse through callbacks. The execute overload stores its inputs in
 * instance fields and then calls the inherited execute. Because buildSingle reads those fields,
 * they must be assigned first.
 */
package app.usecase

import api.FullUserSmsApi
import app.enel.repository.GenerateSmsRemote
import executor.ThreadExecutor
import app.model.GenerateFullUserSMS
import app.response.GenerateFullUserSmsResponse
import com.lorrivia.mobile.edistribuzione.domain.interactor.SingleInteractor

/**
 * GenerateFullUserSms interactor class for the implementation of the generate SMS use case
 * using an {@link GenerateSmsRemote}
 */
class GenerateFullUserSmsInteractor(
    private val repository: FullUserSmsApi,
    executor: ThreadExecutor
) : SingleInteractor<GenerateFullUserSmsResponse>(executor) {
    lateinit var  token: String
    lateinit var  userAgent: String
    private lateinit var  generateFullUserSMS: GenerateFullUserSMS

    /**
     * The cast requires the injected FullUserSmsApi to be a GenerateSmsRemote; any other type
     * throws ClassCastException.
     */
    override fun buildSingle() = (repository as GenerateSmsRemote).generateFullUserSMS(token, userAgent, generateFullUserSMS)

    fun execute(
        token: String,
        userAgent: String,
        generateFullUserSMS: GenerateFullUserSMS,
        onSuccess: (GenerateFullUserSmsResponse) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        this.token = token
        this.userAgent = userAgent
        this.generateFullUserSMS = generateFullUserSMS
        this.execute(onSuccess, onError)
    }
}
