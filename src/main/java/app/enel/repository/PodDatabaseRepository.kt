/*
 * Implements PodDao by forwarding every call to the injected InstanceProvider cast to
 * PodRealmRepository, with the arguments unchanged and its Rx results returned as they are. The
 * class adds no logic or state of its own; all querying, filtering and saving happens in
 * PodRealmRepository.
 */
package app.enel.repository

import api.PodDao
import app.model.Pod
import app.calvivik.InstanceProvider
import app.calvivik.PodRealmRepository
import io.reactivex.Maybe
import io.reactivex.Single

/**
 * The constructor accepts any InstanceProvider, but each method casts it, so an instance that is
 * not a PodRealmRepository is created without error and then throws ClassCastException on its
 * first call.
 */
class PodDatabaseRepository(private val database : InstanceProvider) : PodDao {


    override fun deleteAllPODs(): Single<Boolean> {
        return (database as PodRealmRepository).deleteAllPODs()
    }

    override fun getCalviVik(userId : String, podId : String): Maybe<Pod> {
        return (database as PodRealmRepository).getCalviVik(userId, podId)
    }

    override fun getCalviVikByPEDPOD(userId : String, ped_pod: String): Maybe<Pod> {
        return (database as PodRealmRepository).getCalviVikByPEDPOD(userId, ped_pod)
    }

    override fun getUserPODs(
        userId : String, pods : String?, active : Boolean?, rpod : String?, text : String?
    ): Maybe<List<Pod>> {
        return (database as PodRealmRepository).getUserPODs(userId, pods, active, rpod, text)
    }

    override fun getUserPODsByITP(
        userId : String, pods : String?, active : Boolean?, rpod : String?, text : String?
    ): Maybe<List<Pod>> {
        return (database as PodRealmRepository).getUserPODsByITP(userId, pods, active, rpod, text)
    }

    override fun getUserProductivePODs(userId : String, podScambio : String): Maybe<List<Pod>> {
        // The target method's name differs in case from this one: it forwards to
        // getUserProductivePods.
        return (database as PodRealmRepository).getUserProductivePods(userId, podScambio)
    }

    override fun savePOD(userId : String, pod : Pod, isRitiro : Boolean, toDelete : Boolean?, isITP : Boolean): Maybe<Pod> {
        return (database as PodRealmRepository).savePOD(userId, pod, isRitiro, toDelete, isITP)
    }

    override fun savePODs(userId : String, pods : List<Pod>, isRitiro : Boolean): Maybe<List<Pod>> {
        return (database as PodRealmRepository).savePODs(userId, pods, isRitiro)
    }

}
