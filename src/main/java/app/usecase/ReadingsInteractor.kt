/*
 * Requests readings for a date range: execute stores token, methodUser, pod and both range bounds,
 * then starts the inherited execute, and buildSingle reads the fields to call getReadings on the
 * repository cast to ReadingsApi.
 */
package app.usecase

import app.enel.repository.EnelReadingsRepository
import app.response.ReadingsResponse
import api.ReadingsApi
import executor.ThreadExecutor
import com.lorrivia.mobile.edistribuzione.domain.interactor.SingleInteractor

class ReadingsInteractor(
    private val repository: EnelReadingsRepository,
    executor: ThreadExecutor
) : SingleInteractor<ReadingsResponse>(executor) {

    lateinit var methodUser: String

    lateinit var token: String

    lateinit var pod: String

    lateinit var rangeDateFrom: String

    /**
     * This field is private, so only the five-argument execute assigns it before buildSingle reads
     * it.
     */
    private lateinit var rangeDateTo: String




    override fun buildSingle() = (repository as ReadingsApi).getReadings(token, methodUser, pod, rangeDateFrom, rangeDateTo)

    fun execute(token : String, methodUser : String, pod : String, rangeDateFrom : String, rangeDateTo : String, onSuccess: (ReadingsResponse) -> Unit, onError: (Throwable) -> Unit){
        this.token = token
        this.methodUser = methodUser
        this.pod = pod
        this.rangeDateFrom = rangeDateFrom
        this.rangeDateTo = rangeDateTo
        execute(onSuccess, onError)
    }
}
