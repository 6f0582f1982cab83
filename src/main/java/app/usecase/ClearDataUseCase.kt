/*
 * Exposes clearAllData as a Single<Boolean> interactor; the injected UserDao must actually be a
 * UserLocalDataSource, otherwise the cast throws ClassCastException.
 */
package app.usecase

import api.UserDao
import app.enel.repository.UserLocalDataSource
import executor.ThreadExecutor
import com.lorrivia.mobile.edistribuzione.domain.interactor.SingleInteractor
import io.reactivex.Single

class ClearDataUseCase(
    private val repository: UserDao,
    executor: ThreadExecutor
) : SingleInteractor<Boolean>(executor) {

    override fun buildSingle(): Single<Boolean> = (repository as UserLocalDataSource).clearAllData()

}
