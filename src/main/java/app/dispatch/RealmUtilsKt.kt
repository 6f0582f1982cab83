/*
 * Realm write helpers: deleteAllUsers and save each open the default Realm, run one transaction
 * through the helpers that take an open Realm, and close it when use ends.
 */
package app.dispatch

import com.lorrivia.mobile.edistribuzione.model.vo.UserVO
import io.realm.Realm
import io.realm.RealmObject

fun deleteAllUsers() {
    Realm.getDefaultInstance().use { realm ->
        realm.executeTransaction { deleteAllOfClass(UserVO::class.java, it) }
    }
}

fun RealmObject.save() {
    Realm.getDefaultInstance().use { realm ->
        realm.executeTransaction { copyOrUpdateObject(this, it) }
    }
}

fun copyOrUpdateObject(realmObject: RealmObject, realm: Realm) {
    realm.copyToRealmOrUpdate(realmObject)
}

fun <T : RealmObject> deleteAllOfClass(realmClass: Class<T>, realm: Realm) {
    realm.where(realmClass).findAll().deleteAllFromRealm()
}
