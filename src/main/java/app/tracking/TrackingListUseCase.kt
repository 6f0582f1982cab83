/*
 * Fetches a tracking list from TrackingListApi as a Single, with three required request values and
 * six optional filters. execute writes every argument into a field before calling the inherited
 * execute. buildSingle passes the fields on in the order the API method takes them.
 */
package app.tracking

import api.TrackingListApi
import app.response.GetTrackingListResponse
import com.lorrivia.mobile.edistribuzione.domain.interactor.SingleInteractor
import executor.ThreadExecutor
import io.reactivex.Single

class TrackingListUseCase(
    private val repository: TrackingListApi,
    executor: ThreadExecutor
) : SingleInteractor<GetTrackingListResponse>(executor) {

    lateinit var token: String
    lateinit var userAgent: String
    lateinit var methodUser: String
    /**
     * The six filters are nullable and start as null. execute overwrites each one on every call,
     * so a null argument clears a filter left by an earlier call instead of keeping it.
     */
    var orderType: String? = null
    var customerProvince: String? = null
    var istatCode: String? = null
    var startDate: String? = null
    var endDate: String? = null
    var orderID: String? = null

    /**
     * Only token, userAgent and methodUser are lateinit, so only they throw if unset. Null filters
     * are passed to the API as they are.
     */
    override fun buildSingle(): Single<GetTrackingListResponse> =
        repository.getTrackingList(
            token,
            this.userAgent,
            this.methodUser,
            this.orderType,
            this.customerProvince,
            this.istatCode,
            this.startDate,
            this.endDate,
            this.orderID
        )

    fun execute(
        token: String,
        userAgent: String,
        methodUser: String,
        orderType: String?,
        customerProvince: String?,
        istatCode: String?,
        startDate: String?,
        endDate: String?,
        orderID: String?,
        onSuccess: (GetTrackingListResponse) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        this.token = token
        this.userAgent = userAgent
        this.methodUser = methodUser
        this.orderType = orderType
        this.customerProvince = customerProvince
        this.istatCode = istatCode
        this.startDate = startDate
        this.endDate = endDate
        this.orderID = orderID
        super.execute(onSuccess, onError)
    }
}
