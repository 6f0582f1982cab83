/*
 * Sends an UpdatePrimaryPhone payload with a userAgent and returns an ApiResponse. The execute
 * overload takes userAgent first, stores both values in fields and delegates, and buildSingle
 * reads them back.
 */
package app.usecase

import api.PrimaryPhoneApi
import app.enel.repository.PrimaryPhoneRepository
import app.model.ApiResponse
import app.model.UpdatePrimaryPhone
import executor.ThreadExecutor
import com.lorrivia.mobile.edistribuzione.domain.interactor.SingleInteractor
import io.reactivex.Single

class UpdatePrimaryPhoneUseCase(
    private val repository: PrimaryPhoneApi,
    executor: ThreadExecutor
) : SingleInteractor<ApiResponse>(executor) {

    /**
     * These fields are public, and each execute call replaces them, so only the latest values are
     * kept.
     */
    lateinit var updatePrimaryPhone : UpdatePrimaryPhone
    lateinit var userAgent : String

    fun execute(userAgent: String,updatePrimaryPhone : UpdatePrimaryPhone, onSuccess: (ApiResponse) -> Unit, onError: (Throwable) -> Unit) {
        this.updatePrimaryPhone = updatePrimaryPhone
        this.userAgent = userAgent
        execute(onSuccess,onError)
    }

    /**
     * Requires the PrimaryPhoneApi to be a PrimaryPhoneRepository, or the cast throws
     * ClassCastException.
     */
    override fun buildSingle(): Single<ApiResponse> = (repository as PrimaryPhoneRepository).updatePrimaryPhone(userAgent, updatePrimaryPhone)
}
