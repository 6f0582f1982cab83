/*
 * Returns, saves and clears the current user's stored data by delegating every call to the
 * injected provider, cast to PodRealmRepository.
 */
package app.enel.repository

import api.UserDao
import app.model.User
import app.calvivik.InstanceProvider
import app.calvivik.PodRealmRepository
import io.reactivex.Maybe
import io.reactivex.Single

/**
 * Represents a data source for [User] objects.
 */
class UserLocalDataSource internal constructor(
    private val database: InstanceProvider
) : UserDao {
    /**
     * Each cast throws ClassCastException if the provider is not a PodRealmRepository, so callers
     * must inject one.
     */
    override fun clearAllData(): Single<Boolean> {
        return (database as PodRealmRepository).clearAllData()
    }

    override fun getCurrentUser(): Maybe<User> {
        return (database as PodRealmRepository).getCurrentUser()
    }

    override fun saveCurrentUser(user: User): Maybe<User> {
        return (database as PodRealmRepository).saveCurrentUser(user)
    }
}
