/*
 * Runs a feedback dialog: it loads the current user, fetches the feedback questions and posts the
 * answers, keeping a loader on screen throughout. getDialogInfo and sendFeedback both read the
 * lateinit user, so it must be assigned before either runs or Kotlin throws. After a send
 * finishes, whether it succeeds or fails, a 4-second timer keeps the loader up before the view
 * returns to detail, and destroy cancels that timer.
 */
package com.lorrivia.mobile.edistribuzione.presenter.tracking

import base.BasePresenter
import com.lorrivia.mobile.edistribuzione.R
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.ktx.Firebase
import app.crashlytics.CrashlyticsProvider
import app.dialog.DialogInfo
import app.dialog.SendFeedbackUseCase
import app.model.SendFeedback
import app.model.SendFeedbackData
import app.model.SendFeedbackDataAnswer
import app.model.User
import pod.ValidatePodResponse
import retrofit2.HttpException
import persistence.Persistence
import app.view2.DialogInfoView
import app.usecase2.GetCurrentUserUseCase
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class FeedbackPresenter(
    view: DialogInfoView,
    persistence: Persistence,
    private val getCurrentUserUseCase: GetCurrentUserUseCase,
    private val getDialogInfoUseCase: DialogInfo,
    private val sendFeedbackUseCase: SendFeedbackUseCase
) : BasePresenter<DialogInfoView>(view, persistence, ValidatePodResponse()), TrackingFeedbackPresenter {

    var crashlytics: FirebaseCrashlytics = CrashlyticsProvider.getCrashlytics(Firebase)

    // The 4-second wait before the loader closes, timed off the UI thread; disposed at destroy.
    private var loaderDelay: Disposable? = null

    override fun onViewStartReady(scope: String, process: String) {
        // Shows the loader with an empty message; the !! throws if no view is attached.
        getView()!!.showLoading("")

        // The handlers receive this presenter, and the success handler also gets the scope and
        // process passed in here.
        getCurrentUserUseCase.execute(
            UserLoadedHandler(this, scope, process),
            ErrorGoBackAction(this),
            GenericErrorHandler(this)
        )
    }

    lateinit var user: User

    /**
     * Parent teardown runs first, then each use case is cleared and any pending loader timer is
     * disposed so its callback cannot reach the view.
     */
    override fun destroy() {
        super.destroy()
        getCurrentUserUseCase.clear()
        getDialogInfoUseCase.clear()
        sendFeedbackUseCase.clear()
        loaderDelay?.dispose()
    }

    internal fun getDialogInfo(practiceId: String, type: String) {

        // An empty session id sends no header at all; session id "abc" becomes "Bearer abc".
        val authorization: String? = if (user.token?.result?.sessionId == "")
            null
        else
            "Bearer ${user.token?.result?.sessionId ?: ""}"

        // An empty leadId falls back to the token's userId: leadId "" with userId "42" gives
        // "Android-42", and leadId "L7" gives "Android-L7".
        val deviceId = if (user.leadId == "")
            "Android-${user.token.result?.userId}"
        else
            "Android-${user.leadId}"

        crashlytics.log("New request to GET_FEEDBACK_QUESTIONS")
        getDialogInfoUseCase.execute(
            authorization,
            deviceId,
            type,
            practiceId,
            FeedbackDialogSuccessHandler(this),
            FeedbackQuestionsErrorHandler(this, type, practiceId)
        )
    }

    override fun sendFeedback(
        practiceID: String,
        answersMap: HashMap<String, Int>,
        tip: String,
        openAnswerId: String
    ) {
        getView()?.showLoading(getContext().getString(R.string.feedback_regards_message))

        val authorization: String? = if (user.token?.result?.sessionId == "")
            null
        else
            "Bearer ${user.token?.result?.sessionId ?: ""}"

        val deviceId = if (user.leadId == "")
            "Android-${user.token.result?.userId}"
        else
            "Android-${user.leadId}"

        crashlytics.log("New request to SEND_FEEDBACK for ID $practiceID")

        // Only ratings above zero are sent, as strings: {"q1"=3, "q2"=0} yields one answer, q1
        // with "3". An empty map and an empty tip still send an empty list.
        val answers = mutableListOf<SendFeedbackDataAnswer>()
        if (answersMap.isNotEmpty()) {
            for (map in answersMap) {
                if (map.value > 0) answers.add(
                    SendFeedbackDataAnswer(map.key, "${map.value}")
                )
            }
        }
        if (tip.isNotEmpty()) {
            // A non-empty free-text tip is added under openAnswerId as an open answer, not as a
            // rating.
            answers.add(SendFeedbackDataAnswer(openAnswerId, openAnswer = tip))
        }

        sendFeedbackUseCase.execute(
            authorization,
            deviceId,
            SendFeedback(SendFeedbackData(practiceID = practiceID, answers = answers)),
            {
                /*
                 * Keep the loader on screen for 4 seconds before closing it
                 */
                loaderDelay = Completable.timer(4, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe {
                    getView()!!.hideLoading()
                    getView()!!.returnToDetail()
                }
            },
            {
                // The failure is tagged with the method name and recorded with its HTTP status
                // when there is one, for example "Error code 500 for request SEND_FEEDBACK".
                crashlytics.setCustomKey("method_user", "SEND_FEEDBACK")
                if (it is HttpException) {
                    crashlytics.recordException(Exception("Error code ${it.code()} for request SEND_FEEDBACK"))
                } else {
                    crashlytics.recordException(Exception("Error for request SEND_FEEDBACK"))
                }

                /*
                 * Keep the loader on screen for 4 seconds before closing it
                 */
                loaderDelay = Completable.timer(4, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe {
                    getView()!!.hideLoading()
                    // Here it still means the send error, because the Completable action takes no
                    // argument; when controlTokenFlow returns true, the return to detail is
                    // skipped.
                    if(!controlTokenFlow(it)) {
                        getView()!!.returnToDetail()
                    }
                }
            }
        )
    }

}
