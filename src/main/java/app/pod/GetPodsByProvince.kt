/*
 * Loads a user's Pod list from the database repository through getUserPODs as a Maybe, narrowed by
 * text filter, favorite flag, province and city. execute copies its arguments into fields before
 * calling the inherited execute, whose buildMaybe reads them.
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
class GetPodsByProvince(
    private val repository: PodDao,
    threadExecutor: ThreadExecutor
) : MaybeInteractor<List<Pod>>(threadExecutor) {

    lateinit var userId: String
    var filter: String? = null
    var favorite: Boolean? = null
    var province: String? = null
    var city: String? = null

    override fun buildMaybe(): Maybe<List<Pod>> {
        return (repository as PodDatabaseRepository).getUserPODs(userId, filter, favorite, province, city)
    }

    fun execute(
        userId: String,
        filter: String? = null,
        favorite: Boolean? = null,
        province: String? = null,
        city: String? = null,
        onSuccess: (List<Pod>) -> Unit,
        onEmpty: () -> Unit,
        onError: (Throwable) -> Unit
    ) {
        // Filters are reassigned on every call, so an omitted one becomes null, not the value from
        // an earlier call.
        this.userId = userId
        this.filter = filter
        this.favorite = favorite
        this.province = province
        this.city = city
        execute(onSuccess, onEmpty, onError)
    }
}
