/*
 * Requests a monthly load profile: execute copies its six arguments into fields, then passes the
 * callbacks to the inherited execute, and buildSingle reads those fields to call
 * getMonthlyLoadProfile on the repository cast to MonthlyLoadProfileApi.
 */
package app.usecase

import app.enel.repository.LoadProfileDataSource
import app.response.LoadProfileResponse
import api.MonthlyLoadProfileApi
import executor.ThreadExecutor
import com.lorrivia.mobile.edistribuzione.domain.interactor.SingleInteractor

class MonthlyLoadProfileInteractor(
    private val repository: LoadProfileDataSource,
    executor: ThreadExecutor
) : SingleInteractor<LoadProfileResponse>(executor) {
    lateinit var methodUser: String

    lateinit var token: String

    lateinit var pod: String

    lateinit var rangeDateFrom: String

    /**
     * This field is private, so only the six-argument execute can set it. Calling the inherited
     * execute directly leaves it unassigned unless an earlier call set it, and buildSingle then
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var rangeDateTo: String

    lateinit var magnitude: String



    override fun buildSingle() = (repository as MonthlyLoadProfileApi).getMonthlyLoadProfile(token, methodUser, pod, rangeDateFrom, rangeDateTo, magnitude)

    fun execute(token : String, methodUser : String, pod : String, rangeDateFrom : String, rangeDateTo : String, magnitude: String,  onSuccess: (LoadProfileResponse) -> Unit, onError: (Throwable) -> Unit){
        this.token = token
        this.methodUser = methodUser
        this.pod = pod
        this.rangeDateFrom = rangeDateFrom
        this.rangeDateTo = rangeDateTo
        this.magnitude = magnitude
        execute( onSuccess, onError)
    }
}
