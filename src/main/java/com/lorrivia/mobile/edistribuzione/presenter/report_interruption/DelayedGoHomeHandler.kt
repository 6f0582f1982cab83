package com.lorrivia.mobile.edistribuzione.presenter.report_interruption

import app.response.SendSurveyOutageResponse
import android.os.Handler
import android.os.Looper

internal class DelayedGoHomeHandler(
    private val presenter: SurveyOutagePresenter,
) : (SendSurveyOutageResponse) -> Unit {
    /**
     * The response content is never read; any successful send leads home.
     */
    override fun invoke(it: SendSurveyOutageResponse) {
        // waits four seconds on the main looper, without blocking, before going home
        Handler(Looper.getMainLooper()).postDelayed({
            presenter.view.hideLoading()
            presenter.view.goToHome()
        }, 4000)
    }
}
