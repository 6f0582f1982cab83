package app.database

import android.content.Context
import io.realm.Realm
import io.realm.RealmConfiguration

/**
 * Sets up the app's Realm database at start, and builds it anew (empty) when a screen recovers from
 * a database error.
 */
object DatabaseRestarter {
    @JvmStatic
    fun initRealm(context: Context) {
        Realm.init(context)
        Realm.setDefaultConfiguration(RealmConfiguration.Builder().deleteRealmIfMigrationNeeded().build())
    }

    @JvmStatic
    fun restartDatabase(context: Context) {
        Realm.getDefaultConfiguration()?.let { Realm.deleteRealm(it) }
        initRealm(context)
    }
}
