/*
 * Sends an UpdateUserData body with a token and user agent to UserDataUpdateApi and delivers the
 * ApiResponse as a Single. execute sets the three fields before calling the inherited execute with
 * the callbacks, and buildSingle reads them.
 */
package app.usecase2

import api.UserDataUpdateApi
import app.model.ApiResponse
import app.model.UpdateUserData
import com.lorrivia.mobile.edistribuzione.domain.interactor.SingleInteractor
import executor.ThreadExecutor
import io.reactivex.Single

class UpdateUserDataUseCase(
    private val repository: UserDataUpdateApi,
    executor: ThreadExecutor
) : SingleInteractor<ApiResponse>(executor) {

    lateinit var token: String
    lateinit var userAgent: String
    /**
     * These public lateinit fields may also be set directly. buildSingle throws
     * UninitializedPropertyAccessException if any is still unset.
     */
    lateinit var updateUserData: UpdateUserData

    override fun buildSingle(): Single<ApiResponse> =
        repository.updateUserData(
            token,
            this.userAgent,
            this.updateUserData
        )

    fun execute(
        token: String,
        userAgent: String,
        updateUserData: UpdateUserData,
        onSuccess: (ApiResponse) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        this.token = token
        this.userAgent = userAgent
        this.updateUserData = updateUserData
        super.execute(onSuccess, onError)
    }
}
