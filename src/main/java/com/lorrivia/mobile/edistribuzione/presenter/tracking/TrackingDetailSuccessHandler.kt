/*
 * Turns a tracking-detail response into a TrackingItemView for the view. The status must be
 * "succeeded", "OK" or "success", and the code must be 0 with data present; otherwise the view
 * shows an error and goes back. A good response with an empty track shows the producer error
 * instead. Before rendering, the track may be checked for a feedback step. Producer tracks are
 * then parsed by DetailTrackingParser, while other tracks are copied step by step and need a
 * request id.
 */
package com.lorrivia.mobile.edistribuzione.presenter.tracking

import com.lorrivia.mobile.edistribuzione.model.TrackingItemView
import com.lorrivia.mobile.edistribuzione.model.TrackingTrackItemView
import com.lorrivia.mobile.edistribuzione.util.DetailTrackingParser
import app.response.GetDetailTrackingResponse

class TrackingDetailSuccessHandler(private val presenter: TrackingDetailPresenter)
    : (GetDetailTrackingResponse)->Unit {
    override fun invoke(it: GetDetailTrackingResponse) {
        // A null meta fails all three comparisons, so it is handled as a failed response.
        if (it.meta?.status != "succeeded" &&
            it.meta?.status != "OK" &&
            it.meta?.status != "success"
        ) {
            presenter.view.hideLoading()
            presenter.view.showErrorAndGoBack()
        } else {
            if (it.meta?.code == 0 && it.data != null) {
                // An empty track with a valid status goes to showProduttoriError rather than the
                // generic error.
                if (it.data.track.isEmpty()) {
                    presenter.view.hideLoading()
                    presenter.view.showProduttoriError()
                } else {
                    val data = TrackingItemView()
                    data.headMessage = it.data.headMessage
                    data.reqType = it.data.reqType
                    data.reqName = it.data.reqName
                    data.requestID = it.data.requestID
                    data.pod = it.data.pod
                    data.requestDate = it.data.requestDate
                    data.requestMode = it.data.requestMode
                    data.state = it.data.state
                    data.isProduttori = it.data.isProduttori
                    if (it.data.track.isNotEmpty()) {
                        // Only requestMode exactly "Venditore" skips the feedback check; a null
                        // mode still runs it, and a null requestID is passed as an empty string.
                        if (it.data.requestMode != "Venditore") {
                            presenter.calculateFeedbackProcess(
                                    data = it.data.track.sortedWith(StepComparator()),
                                    requestID = it.data.requestID ?: ""
                            )
                        }

                        if (it.data.isProduttori == true) {
                            data.track = DetailTrackingParser.parseDetailTrackingTrackList(it.data.track)
                            // The showTracking paths do not call hideLoading here, while every
                            // error branch in this handler does.
                            presenter.view.showTracking(true, data)
                        } else {
                            val track = ArrayList<TrackingTrackItemView>()
                            for (element in it.data.track) {
                                val trackItem = TrackingTrackItemView(
                                        step = element.step,
                                        title = element.title,
                                        message = element.message,
                                        date = element.date,
                                        done = element.done,
                                        action = element.action)
                                track.add(trackItem)
                            }
                            data.track = track
                            // Only the non-producer path requires a request id; a null id shows
                            // the error instead of the tracking.
                            if (data.requestID != null) {
                                presenter.view.showTracking(false, data)
                            } else {
                                presenter.view.hideLoading()
                                presenter.view.showErrorAndGoBack()
                            }
                        }
                    } else {
                        presenter.view.hideLoading()
                        presenter.view.showErrorAndGoBack()
                    }
                }
            } else {
                presenter.view.hideLoading()
                presenter.view.showErrorAndGoBack()
            }
        }
    }
}
