/*
 * Requests monthly time-of-use data: execute stores its six arguments in fields before handing the
 * callbacks to the inherited execute, and buildSingle turns those fields into a
 * getMonthlyTimeOfUse call.
 */
package app.usecase

import app.enel.repository.TimeOfUseDataSource
import app.response.MonthlyTimeOfUseResponse
import api.MonthlyTimeOfUseApi
import executor.ThreadExecutor
import com.lorrivia.mobile.edistribuzione.domain.interactor.SingleInteractor

class MonthlyTimeOfUseInteractor(
    private val repository: TimeOfUseDataSource,
    executor: ThreadExecutor
) : SingleInteractor<MonthlyTimeOfUseResponse>(executor) {
    lateinit var methodUser: String

    lateinit var token: String

    lateinit var pod: String

    lateinit var rangeDateFrom: String

    private lateinit var rangeDateTo: String

    lateinit var magnitude: String



    /**
     * Throws ClassCastException if the injected data source does not also implement
     * MonthlyTimeOfUseApi.
     */
    override fun buildSingle() = (repository as MonthlyTimeOfUseApi).getMonthlyTimeOfUse(token, methodUser, pod, rangeDateFrom, rangeDateTo, magnitude)


    fun execute(token : String, methodUser : String, pod : String, rangeDateFrom : String, rangeDateTo : String, magnitude: String,  onSuccess: (MonthlyTimeOfUseResponse) -> Unit, onError: (Throwable) -> Unit){
        this.token = token
        this.methodUser = methodUser
        this.pod = pod
        this.rangeDateFrom = rangeDateFrom
        this.rangeDateTo = rangeDateTo
        this.magnitude = magnitude
        // This call comes last so that every field, including the private rangeDateTo, is assigned
        // before buildSingle can read it.
        execute(onSuccess, onError)
    }
}
