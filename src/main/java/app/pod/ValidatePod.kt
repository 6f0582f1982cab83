/*
 * Sends a POD validation request with a token to the remote repository and returns a Single of
 * PodValidationResponse, so callers get only success or error, no empty case. execute stores the
 * request and token, then calls the inherited execute; buildSingle reads them.
 */
package app.pod

import executor.ThreadExecutor
import api.PodValidationApi
import app.model.ValidatePodRequest
import app.response.PodValidationResponse
import app.enel.repository.PodValidationRemoteRepository
import com.lorrivia.mobile.edistribuzione.domain.interactor.SingleInteractor
import io.reactivex.Single

/**
 * Use case for validating POD,
 * the interactor uses the Remote Repository (implements [PodValidationApi]).
 *
 */
class ValidatePod(
    private val repository: PodValidationApi,
    threadExecutor: ThreadExecutor
) : SingleInteractor<PodValidationResponse>(threadExecutor) {

    lateinit var token: String
    private lateinit var validatePOD: ValidatePodRequest

    override fun buildSingle(): Single<PodValidationResponse> {
        // Throws ClassCastException unless the PodValidationApi is a
        // PodValidationRemoteRepository.
        return (repository as PodValidationRemoteRepository).validatePOD(token, validatePOD)
    }

    fun execute(token: String, validatePOD: ValidatePodRequest, onSuccess: (PodValidationResponse) -> Unit, onError: (Throwable) -> Unit) {
        this.validatePOD = validatePOD
        this.token = token
        execute(onSuccess, onError)
    }
}
