package app.pod

import executor.ThreadExecutor
import api.PodDao
import app.enel.repository.PodDatabaseRepository
import app.model.Pod
import com.lorrivia.mobile.edistribuzione.domain.interactor.MaybeInteractor
import io.reactivex.Maybe

/**
 * Use case for obtaining a POD by its PED POD,
 * the interactor uses the Database Repository (implements [PodDao]).
 *
 */
class GetPodByPedPod(
    private val repository: PodDao,
    threadExecutor: ThreadExecutor
) : MaybeInteractor<Pod>(threadExecutor) {

    /**
     * Read by buildMaybe; reading it before execute assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var userId: String
    private lateinit var pedPod: String

    override fun buildMaybe(): Maybe<Pod> {
        // Throws ClassCastException unless the repository is a PodDatabaseRepository, whatever
        // PodDao the constructor accepted.
        return (repository as PodDatabaseRepository).getCalviVikByPEDPOD(userId, pedPod)
    }

    fun execute(userId: String, ped_pod: String, onSuccess: (Pod) -> Unit, onEmpty: () -> Unit, onError: (Throwable) -> Unit) {
        this.userId = userId
        this.pedPod = ped_pod
        execute(onSuccess, onEmpty, onError)
    }
}
