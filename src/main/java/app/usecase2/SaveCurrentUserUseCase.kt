/*
 * Saves a User as the current user through UserDao as a Maybe. execute stores the user, then hands
 * the success, empty and error callbacks to the inherited MaybeInteractor.execute. buildMaybe
 * reads the stored user.
 */
package app.usecase2

import api.UserDao
import app.model.User
import com.lorrivia.mobile.edistribuzione.domain.interactor.MaybeInteractor
import executor.ThreadExecutor
import io.reactivex.Maybe

class SaveCurrentUserUseCase(
    private val repository: UserDao,
    executor: ThreadExecutor
) : MaybeInteractor<User>(executor) {

    lateinit var user: User

    override fun buildMaybe(): Maybe<User> = repository.saveCurrentUser(this.user)

    fun execute(
        user: User,
        onSuccess: (User) -> Unit,
        onEmpty: () -> Unit,
        onError: (Throwable) -> Unit
    ) {
        this.user = user
        super.execute(onSuccess, onEmpty, onError)
    }
}
