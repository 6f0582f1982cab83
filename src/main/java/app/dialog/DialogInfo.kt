/*
 * Fetches dialog info from DialogInfoApi as an RxJava Single on the SingleInteractor base. The
 * four-argument execute stores its arguments in fields and passes the callbacks to the inherited
 * execute, and buildSingle reads those fields to call getDialogInfo.
 */
package app.dialog

import executor.ThreadExecutor
import api.DialogInfoApi
import app.response.GetDialogInfoResponse
import com.lorrivia.mobile.edistribuzione.domain.interactor.SingleInteractor
import io.reactivex.Single

class DialogInfo (private val repository: DialogInfoApi, threadExecutor: ThreadExecutor) : SingleInteractor<GetDialogInfoResponse>(threadExecutor){
    lateinit var userAgent : String
    lateinit var process: String
    lateinit var scope: String
    var token: String? = null


    fun execute(
            token: String?,
            userAgent: String,
            process: String,
            scope: String,
            onSuccess: (e: GetDialogInfoResponse) -> Unit,
            onError: (t:Throwable) -> Unit
    ){
        // These fields are assigned before the inherited execute runs because buildSingle reads
        // them, and an unset lateinit field throws when read.
        this.token=token
        this.userAgent=userAgent
        this.process=process
        this.scope=scope

        execute(onSuccess, onError)
    }

    override fun buildSingle(): Single<GetDialogInfoResponse> {
        return repository.getDialogInfo(token, userAgent, process, scope)
    }
}
