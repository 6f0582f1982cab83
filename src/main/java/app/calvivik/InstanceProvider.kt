package app.calvivik

import app.model.Pod
import app.model.User
import io.reactivex.Maybe
import io.reactivex.Single

/**
 * The local store of the signed-in user and of the user's PODs (implemented by
 * [PodRealmRepository]); the local data sources and the token refresh read and write through it.
 */
interface InstanceProvider {
    fun clearAllData(): Single<Boolean>
    fun saveCurrentUser(user: User): Maybe<User>
    fun getCurrentUser(): Maybe<User>
    fun savePOD(userId: String, podToSave: Pod, exclusiveFavorite: Boolean, requestByPod: Boolean?, fromPod: Boolean): Maybe<Pod>
    fun savePODs(userId: String, podsToSave: List<Pod>, exclusiveFavorite: Boolean): Maybe<List<Pod>>
    fun deleteAllPODs(): Single<Boolean>
    fun getUserPODs(userId: String, name: String?, favorite: Boolean?, province: String?, city: String?): Maybe<List<Pod>>
    fun getUserPODsByITP(userId: String, name: String?, favorite: Boolean?, province: String?, city: String?): Maybe<List<Pod>>
    fun getCalviVik(userId: String, podId: String): Maybe<Pod>
    fun getCalviVikByPEDPOD(userId: String, ped_pod: String): Maybe<Pod>
    fun getUserProductivePods(userId: String, podScambio: String): Maybe<List<Pod>>
}
