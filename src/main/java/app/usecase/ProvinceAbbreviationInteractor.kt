/*
 * Requests the province abbreviation response as an RxJava Single. execute saves the token and
 * user agent in fields, then passes the callbacks to the inherited two-argument execute;
 * buildSingle reads those fields, so they must be stored first.
 */
package app.usecase

import executor.ThreadExecutor
import api.ProvinceSignApi
import app.enel.repository.EnelSiglaProvinciaRepository
import app.response.GetSiglaProvinciaResponse
import com.lorrivia.mobile.edistribuzione.domain.interactor.SingleInteractor
import io.reactivex.Single

class ProvinceAbbreviationInteractor ( private val repository: ProvinceSignApi , executor: ThreadExecutor)
    : SingleInteractor< GetSiglaProvinciaResponse>(executor){

    lateinit var token: String
    lateinit var userAgent: String

    override fun buildSingle(): Single<GetSiglaProvinciaResponse> {
        // The constructor accepts the API interface, but this cast needs the concrete repository
        // class and throws ClassCastException for any other implementation.
        return (repository as EnelSiglaProvinciaRepository).getSiglaProvincia(token,userAgent)
    }



    fun execute(
            token: String,
            userAgent: String,
            onSuccess: (GetSiglaProvinciaResponse) -> Unit,
            onError: (Throwable) -> Unit) {

        this.token = token
        this.userAgent = userAgent
        execute(onSuccess, onError)
    }


}
