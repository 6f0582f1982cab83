/*
 * Fetches user info from UserInfoApi as an RxJava Single that the SingleInteractor base runs on
 * its ThreadExecutor. execute stores the access token before starting the base execute, because
 * buildSingle reads token and throws if it is unset.
 */
package userinfo

import api.UserInfoApi
import app.response.GetUserInfoResponse
import com.lorrivia.mobile.edistribuzione.domain.interactor.SingleInteractor
import executor.ThreadExecutor
import io.reactivex.Single

class GetUserInfoUseCase(
    private val repository: UserInfoApi,
    executor: ThreadExecutor
) : SingleInteractor<GetUserInfoResponse>(executor) {

    lateinit var token: String

    override fun buildSingle(): Single<GetUserInfoResponse> = repository.getUserInfo(token)

    fun execute(
        accessToken: String,
        onSuccess: (GetUserInfoResponse) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        this.token = accessToken
        super.execute(
            onSuccess,
            onError
        )
    }
}
