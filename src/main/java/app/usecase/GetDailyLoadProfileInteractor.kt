/*
 * Requests the daily load profile of a pod from the remote repository, for a date range and a
 * magnitude, and returns a DailyLoadProfileResponse through callbacks. execute assigns all six
 * fields before calling the inherited execute, because buildSingle builds the request from them.
 * Each call overwrites the values left by the previous one.
 */
package app.usecase

import api.DailyLoadProfileApi
import app.enel.repository.DailyLoadProfileRemoteRepository
import executor.ThreadExecutor
import app.response.DailyLoadProfileResponse
import com.lorrivia.mobile.edistribuzione.domain.interactor.SingleInteractor

/**
 * GetDailyLoadProfile interactor class for the implementation of the GetDailyLoadProfile use case
 * using an {@link DailyLoadProfileApi}
 */
class GetDailyLoadProfileInteractor(
    private val repository: DailyLoadProfileApi,
    executor: ThreadExecutor
) : SingleInteractor<DailyLoadProfileResponse>(executor) {
    lateinit var  token: String
    lateinit var  methodUser: String
    lateinit var  pod: String
    lateinit var  rangeDateFrom: String
    /**
     * Private, unlike the other fields, so the end of the range can only be set through execute.
     */
    private lateinit var  rangeDateTo: String
    lateinit var  magnitude: String

    override fun buildSingle() = (repository as DailyLoadProfileRemoteRepository).getDailyLoadProfile(token, methodUser, pod, rangeDateFrom, rangeDateTo, magnitude)

    fun execute(
        token: String,
        methodUser: String,
        pod: String,
        rangeDateFrom: String,
        rangeDateTo: String,
        magnitude: String,
        onSuccess: (DailyLoadProfileResponse) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        this.token = token
        this.methodUser = methodUser
        this.pod = pod
        this.rangeDateFrom = rangeDateFrom
        this.rangeDateTo = rangeDateTo
        this.magnitude = magnitude
        this.execute(onSuccess, onError)
    }
}
