/*
 * Downloads a file by content version ID through FileDownloadApi, as an RxJava Single that the
 * SingleInteractor base runs on its ThreadExecutor. execute assigns the token, user agent, method
 * user and ID to lateinit fields before handing the callbacks to the base execute. buildSingle
 * depends on all four being set and throws otherwise.
 */
package G

import api.FileDownloadApi
import app.response.DownloadFileResponse
import com.lorrivia.mobile.edistribuzione.domain.interactor.SingleInteractor
import executor.ThreadExecutor
import io.reactivex.Single

class DownloadFileUseCase(
    private val repository: FileDownloadApi,
    executor: ThreadExecutor
) : SingleInteractor<DownloadFileResponse>(executor) {

    lateinit var token: String
    lateinit var methodUser: String
    lateinit var userAgent: String
    lateinit var contentVersionID: String

    override fun buildSingle(): Single<DownloadFileResponse> = repository.downloadFile(
        token,
        userAgent,
        methodUser,
        contentVersionID
    )

    fun execute(
        token: String,
        userAgent: String,
        methodUser: String,
        contentVersionID: String,
        onSuccess: (DownloadFileResponse) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        this.token = token
        this.userAgent = userAgent
        this.methodUser = methodUser
        this.contentVersionID = contentVersionID
        super.execute(
            onSuccess,
            onError
        )
    }

}
