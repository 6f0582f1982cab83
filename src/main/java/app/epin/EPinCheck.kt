/*
 * Checks an EPin through EPinCheckApi as an RxJava Single on the SingleInteractor base. execute
 * stores the user agent and the pin in fields, then passes the callbacks on, and buildSingle reads
 * those fields to call ePinCheck.
 */
package app.epin

import executor.ThreadExecutor
import api.EPinCheckApi
import app.model.EPin
import app.response.EpinResponse
import com.lorrivia.mobile.edistribuzione.domain.interactor.SingleInteractor
import io.reactivex.Single

class EPinCheck (private val repository: EPinCheckApi, threadExecutor: ThreadExecutor) : SingleInteractor<EpinResponse>(threadExecutor){
    lateinit var userAgent : String

    /**
     * The pin is private, so it can be supplied only through execute.
     */
    private lateinit var ePin: EPin

    fun execute(
            userAgent: String,
            ePin: EPin,
            onSuccess: (e: EpinResponse) -> Unit,
            onError: (t:Throwable) -> Unit
    ){
        this.ePin=ePin
        this.userAgent=userAgent
        execute(onSuccess, onError)
    }

    override fun buildSingle(): Single<EpinResponse> {
        return repository.ePinCheck(
                userAgent,
                ePin
        )
    }
}
