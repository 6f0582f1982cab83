/*
 * Loads the current user from UserDao as a Maybe. It takes no inputs, so buildMaybe needs no
 * fields set beforehand.
 */
package app.usecase2

import api.UserDao
import app.model.User
import com.lorrivia.mobile.edistribuzione.domain.interactor.MaybeInteractor
import executor.ThreadExecutor
import io.reactivex.Maybe

class GetCurrentUserUseCase(
    private val repository: UserDao,
    executor: ThreadExecutor
) : MaybeInteractor<User?>(executor) {

    override fun buildMaybe(): Maybe<User?> = repository.getCurrentUser()
}
