/*
 * Error callback for the feedback-questions request. It tags Crashlytics with the method name and
 * records an exception: for an HttpException the message carries the response code, otherwise a
 * generic message is recorded through StringHelper. It then hides loading and shows an error and
 * goes back, but only when the presenter's controlTokenFlow returns false for the throwable.
 */
package com.lorrivia.mobile.edistribuzione.presenter.tracking

import app.model.StringHelper
import retrofit2.HttpException

class FeedbackQuestionsErrorHandler(private val presenter: FeedbackPresenter,
                                    private val process: String,
                                    private val scope: String)
    : (Throwable)->Unit {
    override fun invoke(it: Throwable) {
        presenter.crashlytics.setCustomKey("method_user", "GET_FEEDBACK_QUESTIONS")

        if(it is HttpException){
            presenter.crashlytics.recordException(
                    Exception(StringHelper.buildResponseCodeMessage(
                            it, StringBuilder("Error code "), " for request GET_FEEDBACK_QUESTIONS")))
        }else{
            StringHelper.recordError("Error for request GET_FEEDBACK_QUESTIONS", presenter.crashlytics)
        }
        presenter.view.hideLoading()
        if (!presenter.controlTokenFlow(it)){
            presenter.view.showErrorAndGoBack()
        }
    }
}
