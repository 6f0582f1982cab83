/*
 * Turns a tracking search response into list rows for the view, with the same four outcomes as the
 * filtered list but no filtering by state. It hides the loader first. It then shows a non-empty
 * successful list, sends a successful reply with null data back to the filter screen, shows an
 * empty list with the server message for code 7, and otherwise shows an error and goes back.
 */
package com.lorrivia.mobile.edistribuzione.presenter.tracking

import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.model.TrackingFilter
import com.lorrivia.mobile.edistribuzione.model.TrackingItemView
import app.response.GetTrackingListResponse

internal class TrackingSearchResponseLambda(
    private val presenter: TrackingListPresenter,
    private val trackingFilter: TrackingFilter?
) : (GetTrackingListResponse) -> Unit {

    override fun invoke(it: GetTrackingListResponse) {
        presenter.getView()!!.hideLoading()

        // The code must be 0 and data non-empty; a successful status with an empty list skips both
        // this branch and the null-data branch below.
        if ((it.meta?.status == "succeeded" || it.meta?.status == "OK" || it.meta?.status == "success")
            && it.meta?.code == 0 && it.data != null && it.data!!.isNotEmpty()
        ) {
            if (it.meta!!.message.isNullOrEmpty() || it.meta!!.message == "Nessun elemento trovato") {
                //do nothing
            } else {
                trackingFilter?.headerMessage = presenter.getContext().getString(R.string.could_be_other_cases)
            }
            val resultList = ArrayList<TrackingItemView>()
            // Each item maps field for field, with requestID converted through toString.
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
            presenter.getView()!!.saveTrackingList(resultList)

            presenter.getView()!!.initRecyclerView(resultList)
        } else {
            if ((it.meta?.status == "succeeded" || it.meta?.status == "OK" || it.meta?.status == "success")
                && it.data == null
            ) {
                if (!it.meta!!.message.isNullOrEmpty() && it.meta!!.message != "Nessun elemento trovato") {
                    trackingFilter?.headerMessage = presenter.getContext().getString(R.string.could_be_other_cases)
                }
                presenter.getView()!!.showErrorAndGoToFilterFragment()
            } else {
                // Code 7 is the only error code with its own handling: the server message becomes
                // the header over an empty list.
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
