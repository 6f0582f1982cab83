/*
 * Turns a tracking-list response into what the list screen shows, narrowing it by state when one
 * is given. It hides the loader first and then picks one of four outcomes. A non-empty successful
 * list is converted, filtered and displayed. A successful reply with null data sends the user back
 * to the filter. Error code 7 shows an empty list with the server's message as header. Anything
 * else shows an error and goes back.
 */
package com.lorrivia.mobile.edistribuzione.presenter.tracking

import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.model.TrackingFilter
import com.lorrivia.mobile.edistribuzione.model.TrackingItemView
import app.response.GetTrackingListResponse

internal class TrackingFilteredResponseLambda(
    private val presenter: TrackingListPresenter,
    private val trackingFilter: TrackingFilter?,
    private val state: String?
) : (GetTrackingListResponse) -> Unit {

    override fun invoke(it: GetTrackingListResponse) {
        presenter.getView()!!.hideLoading()

        // Success needs one of three status strings, code 0 and at least one item. Status "OK"
        // with code 0 and an empty list fails this check, then the null-data check, and then ends
        // in showErrorAndGoBack because its code is not 7.
        if ((it.meta?.status == "succeeded" || it.meta?.status == "OK" || it.meta?.status == "success")
            && it.meta?.code == 0 && it.data != null && it.data!!.isNotEmpty()
        ) {
            // Any message other than the no-results text sets the header to the
            // could_be_other_cases string.
            if (it.meta!!.message.isNullOrEmpty() || it.meta!!.message == "Nessun elemento trovato") {
                //do nothing
            } else {
                trackingFilter?.headerMessage =
                    presenter.getContext().getString(R.string.could_be_other_cases)
            }
            var resultList = ArrayList<TrackingItemView>()
            it.data!!.forEach { item ->
                resultList.add(
                    TrackingItemView(
                        reqType = item.reqType,
                        reqName = item.reqName,
                        requestID = item.requestID.toString(),
                        pod = item.pod,
                        requestDate = item.requestDate,
                        requestMode = item.requestMode,
                        state = item.state,
                        voltageLevelId = item.voltageLevelId,
                        allowDetail = item.allowDetail,
                        isProduttori = item.isProduttori
                    )
                )
            }

            // When a state is given, presenter.getFilteredList replaces the list before it is
            // saved and shown.
            if (!state.isNullOrEmpty()) {
                resultList = presenter.getFilteredList(resultList, state)
            }
            presenter.getView()!!.saveTrackingList(resultList)

            presenter.getView()!!.initRecyclerView(resultList)
        } else {
            if ((it.meta?.status == "succeeded" || it.meta?.status == "OK" || it.meta?.status == "success")
                && it.data == null
            ) {
                if (!it.meta!!.message.isNullOrEmpty() && it.meta!!.message != "Nessun elemento trovato") {
                    trackingFilter?.headerMessage =
                        presenter.getContext().getString(R.string.could_be_other_cases)
                }
                presenter.getView()!!.showErrorAndGoToFilterFragment()

            } else {
                if (it.meta != null && it.meta!!.code == 7) {
                    trackingFilter?.headerMessage = it.meta!!.message
                    presenter.getView()!!.initRecyclerView(ArrayList())
                } else {
                    presenter.getView()!!.showErrorAndGoBack()
                }
            }
        }
    }
}
