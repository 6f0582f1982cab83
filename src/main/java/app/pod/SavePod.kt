/*
 * Writes one Pod for a user to the database repository through savePOD and returns the result as a
 * Maybe. Both execute overloads end in the longer one, which stores userId, the Pod and three
 * flags in fields before calling the inherited execute; buildMaybe passes those fields on.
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
class SavePod : MaybeInteractor<Pod> {

    private val repository: PodDao

    lateinit var userId: String
    lateinit var pod: Pod

    // TODO fai meglio questa cosa
    // TODO usa default?
    private var replaceLocalData: Boolean = true
    /**
     * These flags start false but every execute call overwrites them, while replaceLocalData is
     * set true both here and in the constructor.
     */
    private var isPodSelected: Boolean = false
    private var isTechnicalData: Boolean = false

    constructor(repository: PodDao, threadExecutor: ThreadExecutor) : super(threadExecutor) {
        this.repository = repository
        this.replaceLocalData = true
    }

    override fun buildMaybe(): Maybe<Pod> {
        return (repository as PodDatabaseRepository).savePOD(userId, pod, replaceLocalData, isPodSelected, isTechnicalData)
    }

    fun execute(userId: String, pod: Pod, isPodSelected: Boolean, isTechnicalData: Boolean, onSuccess: (Pod) -> Unit, onEmpty: () -> Unit, onError: (Throwable) -> Unit) {
        // The short overload always passes replaceLocalData as true.
        execute(userId, pod, true, isPodSelected, isTechnicalData, onSuccess, onEmpty, onError)
    }

    fun execute(userId: String, pod: Pod, replaceLocalData: Boolean, isPodSelected: Boolean, isTechnicalData: Boolean, onSuccess: (Pod) -> Unit, onEmpty: () -> Unit, onError: (Throwable) -> Unit) {
        this.userId = userId
        this.pod = pod
        this.replaceLocalData = replaceLocalData
        this.isPodSelected = isPodSelected
        this.isTechnicalData = isTechnicalData
        execute(onSuccess, onEmpty, onError)
    }
}
