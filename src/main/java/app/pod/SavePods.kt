/*
 * Writes a user's list of Pods to the database repository through savePODs, returning a Maybe of
 * the list. Both execute overloads funnel into the one taking replaceLocalData, which fills the
 * fields and calls the inherited execute for buildMaybe to read.
 */
package app.pod

import executor.ThreadExecutor
import api.PodDao
import app.enel.repository.PodDatabaseRepository
import app.model.Pod
import com.lorrivia.mobile.edistribuzione.domain.interactor.MaybeInteractor
import io.reactivex.Maybe

/**
 * Use case for updating [Pod] entity,
 * the interactor uses the Database Repository (implements [PodDao]).
 *
 */
class SavePods : MaybeInteractor<List<Pod>> {

    private val repository: PodDao

    lateinit var userId: String
    lateinit var pods: List<Pod>
    // TODO fai meglio questa cosa
    private var replaceLocalData: Boolean = true

    constructor(repository: PodDao, threadExecutor: ThreadExecutor) : super(threadExecutor) {
        this.repository = repository
        this.replaceLocalData = true
    }

    override fun buildMaybe(): Maybe<List<Pod>> {
        return (repository as PodDatabaseRepository).savePODs(userId, pods, replaceLocalData)
    }

    fun execute(userId: String, pods: List<Pod>, onSuccess: (List<Pod>) -> Unit, onEmpty: () -> Unit, onError: (Throwable) -> Unit) {
        // Omitting replaceLocalData means true, the same value the field starts with.
        execute(userId, pods, true, onSuccess, onEmpty, onError)
    }

    fun execute(userId: String, pods: List<Pod>, replaceLocalData: Boolean, onSuccess: (List<Pod>) -> Unit, onEmpty: () -> Unit, onError: (Throwable) -> Unit) {
        this.userId = userId
        this.pods = pods
        // Every call sets this flag, so a false from one call does not carry into a later short
        // call.
        this.replaceLocalData = replaceLocalData
        execute(onSuccess, onEmpty, onError)
    }
}
