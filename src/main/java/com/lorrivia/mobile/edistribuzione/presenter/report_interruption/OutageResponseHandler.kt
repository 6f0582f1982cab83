/*
 * Success callback for a next step of the outage process. It hides loading and treats the response
 * as failed unless the status is "OK" or "succeeded" with code 0. With data present, it resumes
 * the view's timer, stores a non-empty grammarParam through PodRubricStore and fills the view. Bad
 * status or missing data both end in onNextOutageError.
 */
package com.lorrivia.mobile.edistribuzione.presenter.report_interruption

import app.response.NextOutageProcessResponse
import com.lorrivia.mobile.edistribuzione.ui.util.PodRubricStore

class OutageResponseHandler(
    private val presenter: QuestionsReportPresenterImpl
) : (NextOutageProcessResponse) -> Unit {

    override fun invoke(response: NextOutageProcessResponse) {
        presenter.view.hideLoading()
        if (response.meta?.status != "OK" && response.meta?.status != "succeeded" || response.meta?.code != 0) {
            presenter.view.onNextOutageError()
        } else {
            if (response.data != null) {
                presenter.view.resumeTimer()
                val data = response.data!!
                val rubricData = data.grammarParam
                // A null or empty grammarParam skips the store, so this response leaves the saved
                // value unchanged.
                if (rubricData != null) {
                    if (rubricData.length != 0) {
                        PodRubricStore.updateGrammarParam(presenter.context, data.grammarParam!!)
                    }
                }
                presenter.view.initView(data)
            } else {
                presenter.view.onNextOutageError()
            }
        }
    }
}
