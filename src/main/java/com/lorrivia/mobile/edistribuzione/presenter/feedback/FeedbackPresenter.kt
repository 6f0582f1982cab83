/*
 * Drives the feedback dialog: onViewStartReady shows a loader, fetches the current user, stores it
 * in user and then calls getDialogInfo to load the questions for the given scope and process.
 * sendFeedback turns the collected answers and optional free text into one SendFeedback request.
 * Both network calls build the same bearer token and "Android-" prefixed user id from user, so
 * user must be set before either runs. Failures are logged to Crashlytics before the view is
 * updated, and destroy clears every use case and the pending loader timer.
 */
package com.lorrivia.mobile.edistribuzione.presenter.feedback

import com.lorrivia.mobile.edistribuzione.R
import base.BasePresenter
import app.crashlytics.CrashlyticsProvider
import app.dialog.DialogInfo
import app.dialog.SendFeedbackUseCase
import com.google.firebase.ktx.Firebase
import app.model.SendFeedback
import app.model.SendFeedbackData
import app.model.SendFeedbackDataAnswer
import app.model.StringHelper
import app.model.User
import persistence.Persistence
import app.tracker.RequestTracker
import app.usecase2.GetCurrentUserUseCase
import app.view2.DialogInfoView2
import retrofit2.HttpException
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class FeedbackPresenter(
    view: DialogInfoView2,
    persistence: Persistence,
    private val getCurrentUserUseCase: GetCurrentUserUseCase,
    private val getDialogInfoUseCase: DialogInfo,
    private val sendFeedbackUseCase: SendFeedbackUseCase,
) : BasePresenter<DialogInfoView2>(view, persistence, RequestTracker()), FeedbackPopupPresenter {

    /**
     * Assigned only in onViewStartReady's success callback; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var user: User
    internal val crashlytics = CrashlyticsProvider.getCrashlytics(Firebase)

    // The 4-second wait before the loader closes, timed off the UI thread; disposed at destroy.
    private var loaderDelay: Disposable? = null

    internal fun getDialogInfo(scope: String, process: String) {
        // An empty sessionId gives a null token, but a null sessionId still reaches the else
        // branch, so it yields "Bearer " with nothing after it.
        val token = user.token.result?.sessionId.let {
            if (it == "") null else "Bearer ".plus(it ?: "")
        }

        // An empty leadId falls back to the user id; otherwise the lead id is used, and both start
        // from "Android-".
        val userId = user.leadId.let {
            if (it == "") {
                StringHelper.appendUserId(user, StringBuilder("Android-"))
            } else {
                StringHelper.appendLeadId(user, StringBuilder("Android-"))
            }
        }

        crashlytics.log("New request to GET_FEEDBACK_QUESTIONS")

        getDialogInfoUseCase.execute(token, userId, process, scope,
            { response ->
                view.hideLoading()
                // Either status string counts as success, but the questions are shown only when
                // code is 0 and data is non-empty; anything else shows the generic error.
                if (response.meta?.status == "succeeded" || response.meta?.status == "OK") {
                    if (response.meta?.code == 0 && !response.data.isNullOrEmpty())
                        view.showDialogInfo(response.data!!)
                    else
                        view.showGenericError()
                } else
                    view.showGenericError()
            },
            { throwable ->
                crashlytics.setCustomKey("method_user", "GET_FEEDBACK_QUESTIONS")
                when (throwable) {
                    is HttpException -> crashlytics.recordException(Exception(StringHelper.appendResponseCodeString(
                        throwable,
                        StringBuilder("Error code "),
                        " for request GET_FEEDBACK_QUESTIONS")))
                    else -> StringHelper.recordException("Error for request GET_FEEDBACK_QUESTIONS", crashlytics)
                }
                view.hideLoading()
                // The generic error is shown only when controlTokenFlow returns false.
                if (!controlTokenFlow(throwable)) {
                    view.showGenericError()
                }
            })
    }

    override fun sendFeedback(draftID: String, answersMap: HashMap<String, Int>, tip: String, openAnswerId: String) {
        view.showLoading(context.getString(R.string.feedback_sending))
        val token = user.token.result?.sessionId.let {
            if (it == "") null else "Bearer ".plus(it ?: "")
        }

        val userId = user.leadId.let {
            if (it == "") {
                StringHelper.appendUserId(user, StringBuilder("Android-"))
            } else {
                StringHelper.appendLeadId(user, StringBuilder("Android-"))
            }
        }

        crashlytics.log("New request to SEND_FEEDBACK for ID $draftID")

        val sendFeedbackDataAnswers = mutableListOf<SendFeedbackDataAnswer>()

        // Only positive ratings are sent, so {"q1": 3, "q2": 0} produces a single answer for q1
        // with value "3".
        if (answersMap.isNotEmpty())
            answersMap.forEach { (feedbackId, value) ->
                if (value > 0)
                    sendFeedbackDataAnswers.add(SendFeedbackDataAnswer(feedbackId, value.toString()))
            }

        if (tip.isNotEmpty())
            // The free text goes under openAnswerId with a null value, and an empty tip adds no
            // answer.
            sendFeedbackDataAnswers.add(SendFeedbackDataAnswer(openAnswerId, null, tip))

        val finalFeedback = SendFeedback(SendFeedbackData(draftID, answers = sendFeedbackDataAnswers))

        sendFeedbackUseCase.execute(token, userId, finalFeedback,
            {
                // On success the loader stays up for 4 seconds, then both the loader and the
                // dialog close on the main thread.
                loaderDelay = Completable.timer(4, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe {
                    view.hideLoading()
                    view.dismissDialog()
                }
            },
            { throwable ->
                crashlytics.setCustomKey("method_user", "SEND_FEEDBACK")
                when (throwable) {
                    is HttpException -> crashlytics.recordException(Exception(StringHelper.appendResponseCodeString(
                        throwable,
                        StringBuilder("Error code "),
                        " for request SEND_FEEDBACK")))
                    else -> StringHelper.recordException("Error for request SEND_FEEDBACK", crashlytics)
                }
                // Errors wait the same 4 seconds, but the dialog is dismissed only when
                // controlTokenFlow returns false; the loader is hidden either way.
                loaderDelay = Completable.timer(4, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe {
                    view.hideLoading()
                    if (!controlTokenFlow(throwable)) {
                        view.dismissDialog()
                    }
                }
            })

    }

    override fun destroy() {
        super.destroy()
        getCurrentUserUseCase.clear()
        getDialogInfoUseCase.clear()
        sendFeedbackUseCase.clear()
        // Disposing the timer keeps hideLoading and dismissDialog from running on a view that has
        // already been destroyed.
        loaderDelay?.dispose()
    }

    override fun onViewStartReady(scope: String, process: String) {
        view.showLoading("")
        // Success stores the user before loading questions, while each of the other two callbacks
        // only shows the generic error.
        getCurrentUserUseCase.execute({
            this.user = it
            getDialogInfo(scope, process)
        },
            {
                view.showGenericError()
            },
            {
                view.showGenericError()
            })
    }

}
