/*
 * Fetches dialog questions for a process and scope from the network service and copies the reply
 * into GetDialogInfoResponse. Meta is always built, with null fields when the DTO's meta is null,
 * and each data item becomes a GetDialogInfoResponseData.
 */
package app.enel.repository

import api.DialogInfoApi
import app.response.GetDialogInfoResponse
import app.response.GetDialogInfoResponseData
import app.response.GetDialogInfoResponseMeta
import com.lorrivia.mobile.edistribuzione.datasouce.network.enel.EnelApiService
import io.reactivex.Single

class DialogInfoRepository(private val enelNetwork: EnelApiService) : DialogInfoApi {

    override fun getDialogInfo(
        token: String?,
        userAgent: String,
        process: String,
        scope: String
    ): Single<GetDialogInfoResponse> {
        return enelNetwork.getDialogInfo(
            token,
            userAgent,
            process,
            scope
        ).map {
            // Unlike meta, data is not defaulted: a null data list stays null rather than becoming
            // empty, so callers must handle null. List order is kept, and a null token is passed
            // on as it is.
            GetDialogInfoResponse(
                meta = it.meta.let { meta ->
                    GetDialogInfoResponseMeta(
                        status = meta?.status,
                        code = meta?.code,
                        message = meta?.message
                    )
                },
                data = it.data?.map { data ->
                    GetDialogInfoResponseData(
                        id = data.id,
                        question = data.question,
                        priority = data.priority
                    )
                }
            )
        }
    }
}
