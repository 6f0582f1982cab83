/*
 * Uploads one file for a draft as a multipart request. The file travels as an OkHttp
 * MultipartBody.Part, while the draft ID and file typology travel as RequestBody parts. execute
 * stores all six values and hands the callbacks to the SingleInteractor base, and buildSingle
 * passes the stored values to the repository as an RxJava Single.
 */
package G

import app.response.UploadFileResponse
import api.FileUploadApi
import com.lorrivia.mobile.edistribuzione.domain.interactor.SingleInteractor
import executor.ThreadExecutor
import app.enel.repository.FileUploadRepository
import io.reactivex.Single
import okhttp3.RequestBody
import okhttp3.MultipartBody

class UploadFileInteractor constructor(private val repository: FileUploadApi,
                                       threadExecutor: ThreadExecutor) : SingleInteractor<UploadFileResponse>(threadExecutor) {

    lateinit var token: String
    lateinit var userAgent: String
    lateinit var methodUser: String
    /**
     * The file, draftID and fileTypology are already-built OkHttp parts that this class does not
     * encode, so callers must create them before calling execute.
     */
    lateinit var file: MultipartBody.Part
    lateinit var draftID: RequestBody
    lateinit var fileTypology: RequestBody
    /**
     * The injected FileUploadApi has to be a FileUploadRepository, and any other implementation
     * fails the cast with ClassCastException.
     */
    override fun buildSingle(): Single<UploadFileResponse> {
        // The call goes through the concrete repository implementation
        val repository = repository as FileUploadRepository
        return repository.uploadFile(token, userAgent, methodUser, file, draftID, fileTypology)
    }
    fun execute(
        token: String,
        userAgent: String,
        methodUser: String,
        file: MultipartBody.Part,
        draftID: RequestBody,
        fileTypology: RequestBody,
        onSuccess: (UploadFileResponse) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        this.token = token
        this.userAgent = userAgent
        this.methodUser = methodUser
        this.file = file
        this.draftID = draftID
        this.fileTypology = fileTypology

        // All six fields are set before delegating, so buildSingle can read each lateinit property
        // without an UninitializedPropertyAccessException.
        super.execute(onSuccess as (Any) -> Unit, onError)
    }
}
