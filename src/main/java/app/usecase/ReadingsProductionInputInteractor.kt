/*
 * Requests production input readings for a date range: execute copies token, methodUser, pod and
 * both range bounds into fields, then hands the callbacks to the inherited execute, and
 * buildSingle reads them to call getReadingsProductionInput on the repository cast to
 * ReadingsProductionApi.
 */
package app.usecase

import app.enel.repository.ReadingsProductionRepository
import app.response.ReadingsProductionInputResponse
import api.ReadingsProductionApi
import executor.ThreadExecutor
import com.lorrivia.mobile.edistribuzione.domain.interactor.SingleInteractor

class ReadingsProductionInputInteractor(
    private val repository: ReadingsProductionRepository,
    executor: ThreadExecutor
) : SingleInteractor<ReadingsProductionInputResponse>(executor) {

    lateinit var methodUser: String

    lateinit var token: String

    lateinit var pod: String

    lateinit var rangeDateFrom: String

    private lateinit var rangeDateTo: String




    override fun buildSingle() = (repository as ReadingsProductionApi).getReadingsProductionInput(token, methodUser, pod, rangeDateFrom, rangeDateTo)

    fun execute(token : String, methodUser : String, pod : String, rangeDateFrom : String, rangeDateTo : String, onSuccess: (ReadingsProductionInputResponse) -> Unit, onError: (Throwable) -> Unit){
        this.token = token
        this.methodUser = methodUser
        this.pod = pod
        this.rangeDateFrom = rangeDateFrom
        this.rangeDateTo = rangeDateTo
        // This call runs after all five assignments. buildSingle sees whatever the fields hold
        // when it runs, so a later execute call replaces the values.
        execute(onSuccess, onError)
    }
}
