/*
 * Looks up one Pod for a user in the database repository as a Maybe. execute stores userId and
 * podId, then passes the callbacks to the inherited execute, whose buildMaybe reads those fields
 * to run the query.
 */
package app.pod

import executor.ThreadExecutor
import api.PodDao
import app.enel.repository.PodDatabaseRepository
import app.model.Pod
import com.lorrivia.mobile.edistribuzione.domain.interactor.MaybeInteractor
import io.reactivex.Maybe

/**
 * Use case for obtaining a POD,
 * the interactor uses the Database Repository (implements [PodDao]).
 *
 */
class GetPod(private val repository: PodDao,
             threadExecutor: ThreadExecutor) : MaybeInteractor<Pod>(threadExecutor) {

    lateinit var userId: String
    lateinit var podId: String

    override fun buildMaybe(): Maybe<Pod> {
        // The cast throws ClassCastException unless the injected PodDao is a
        // PodDatabaseRepository.
        return (repository as PodDatabaseRepository).getCalviVik(userId, podId)
    }

    fun execute(userId: String, podId: String, onSuccess: (Pod) -> Unit, onEmpty: () -> Unit, onError: (Throwable) -> Unit) {
        this.userId = userId
        this.podId = podId
        execute(onSuccess, onEmpty, onError)
    }
}
