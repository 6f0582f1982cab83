/*
 * Loads a user's productive Pod list from the database repository as a Maybe, keyed by userId and
 * podScambio. execute sets both fields, then calls the inherited execute; buildMaybe reads them.
 */
package app.pod

import executor.ThreadExecutor
import api.PodDao
import app.enel.repository.PodDatabaseRepository
import app.model.Pod
import com.lorrivia.mobile.edistribuzione.domain.interactor.MaybeInteractor
import io.reactivex.Maybe

/**
 * Use case for obtaining a list of POD,
 * the interactor uses the Database Repository (implements [PodDao]).
 *
 */
class GetProductivePods(private val repository: PodDao,
                        threadExecutor: ThreadExecutor) : MaybeInteractor<List<Pod>>(threadExecutor) {

    /**
     * Starts as an empty string rather than lateinit, so reading it in buildMaybe does not throw
     * even if execute has not set it.
     */
    private var podScambio: String = ""
    lateinit var userId: String

    override fun buildMaybe(): Maybe<List<Pod>> {
        return (repository as PodDatabaseRepository).getUserProductivePODs(userId, podScambio)
    }

    fun execute(userId: String, podScambio: String, onSuccess: (List<Pod>) -> Unit, onEmpty: () -> Unit, onError: (Throwable) -> Unit) {
        this.userId = userId
        this.podScambio = podScambio
        execute(onSuccess, onEmpty, onError)
    }
}
