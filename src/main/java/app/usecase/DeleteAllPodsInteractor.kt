package app.usecase

import api.PodDao
import app.enel.repository.PodDatabaseRepository
import executor.ThreadExecutor
import com.lorrivia.mobile.edistribuzione.domain.interactor.SingleInteractor

/**
 * Delete interactor class for the implementation of the delete use case
 * using an {@link PodDao}
 */
class DeleteAllPodsInteractor(
    private val repository : PodDao,
    executor: ThreadExecutor
) : SingleInteractor<Boolean>(executor) {
    /**
     * Throws ClassCastException unless the injected PodDao is a PodDatabaseRepository.
     */
    override fun buildSingle() = (repository as PodDatabaseRepository).deleteAllPODs()
}
