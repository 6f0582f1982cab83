/*
 * Loads a user's Pod list from the database repository through getUserPODsByITP as a Maybe.
 * execute copies its arguments into fields, then calls the inherited execute; buildMaybe reads
 * those fields, so they must be set before it runs.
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
class GetPodsByItp(
    private val repository: PodDao,
    threadExecutor: ThreadExecutor
) : MaybeInteractor<List<Pod>>(threadExecutor) {

    lateinit var userId: String
    var filter: String? = null
    var favorite: Boolean? = null
    /**
     * Private, unlike the other filters, so only execute can set it.
     */
    private var provinceSigla: String? = null
    var city: String? = null

    override fun buildMaybe(): Maybe<List<Pod>> {
        return (repository as PodDatabaseRepository).getUserPODsByITP(userId, filter, favorite, provinceSigla, city)
    }

    fun execute(
        userId: String,
        filter: String? = null,
        favorite: Boolean? = null,
        provinceSigla: String? = null,
        city: String? = null,
        onSuccess: (List<Pod>) -> Unit,
        onEmpty: () -> Unit,
        onError: (Throwable) -> Unit
    ) {
        // Every filter is reassigned on each call, so one left out takes its null default rather
        // than keeping the previous value.
        this.userId = userId
        this.filter = filter
        this.favorite = favorite
        this.provinceSigla = provinceSigla
        this.city = city
        execute(onSuccess, onEmpty, onError)
    }
}
