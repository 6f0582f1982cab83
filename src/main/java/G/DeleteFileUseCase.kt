/*
 * Deletes a stored file by content document ID through FileDeleteApi, as an RxJava Single that the
 * SingleInteractor base runs on its ThreadExecutor. execute first writes the token, user agent,
 * method user and ID into lateinit fields and then starts the base execute. buildSingle reads
 * those fields, so it throws if they are unset.
 */
package G

import api.FileDeleteApi
import app.response.DeleteFileResponse
import com.lorrivia.mobile.edistribuzione.domain.interactor.SingleInteractor
import executor.ThreadExecutor
import io.reactivex.Single

class DeleteFileUseCase(
    private val repository: FileDeleteApi,
    executor: ThreadExecutor
) : SingleInteractor<DeleteFileResponse>(executor) {

    lateinit var token: String
    lateinit var methodUser: String
    lateinit var userAgent: String
    lateinit var contentDocumentID: String

    override fun buildSingle(): Single<DeleteFileResponse> = repository.deleteFile(
        token,
        userAgent,
        methodUser,
        contentDocumentID
    )

    fun execute(
        token: String,
        userAgent: String,
        methodUser: String,
        contentDocumentID: String,
        onSuccess: (DeleteFileResponse) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        this.token = token
        this.userAgent = userAgent
        this.methodUser = methodUser
        this.contentDocumentID = contentDocumentID
        super.execute(
            onSuccess,
            onError
        )
    }

}
