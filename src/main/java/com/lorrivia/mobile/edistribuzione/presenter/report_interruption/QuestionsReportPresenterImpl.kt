/*
 * Drives one step of a question-based outage report on an OutageTimerView. For each step type it
 * fills a title, a question text and up to three buttons, and it sends the chosen answer as the
 * next request. onViewStartReady must finish successfully before executeNextOutageProcess runs,
 * because that method reads the lateinit user. The answer request shows loading, stops the timer
 * and hands success to OutageResponseHandler. Failures are logged to Crashlytics and, unless
 * controlTokenFlow handles them, reported through onNextOutageError.
 */
package com.lorrivia.mobile.edistribuzione.presenter.report_interruption

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import base.BasePresenter
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.ui.util.DateUtils
import com.lorrivia.mobile.edistribuzione.util.PreferencesHelper
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.crashlytics.CrashlyticsProvider
import interactor.ReportInterruptionInteractor
import app.model.NextOutageProcessRequest
import app.model.StringHelper
import app.model.User
import outage.interactor.NextOutageProcessInteractor
import persistence.Persistence
import retrofit2.HttpException
import com.google.firebase.ktx.Firebase
import app.usecase2.GetCurrentUserUseCase
import app.view2.OutageTimerView
import java.util.ArrayList

class QuestionsReportPresenterImpl(
    view: OutageTimerView,
    persistence: Persistence,
    private val getCurrentUserUseCase: GetCurrentUserUseCase,
    private val nextOutageProcessUseCase: NextOutageProcessInteractor
) : BasePresenter<OutageTimerView>(view, persistence, ReportInterruptionInteractor()), QuestionsReportPresenter {

    /**
     * Assigned only in onViewStartReady's first callback; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var user: User
    val crashlytics: FirebaseCrashlytics = CrashlyticsProvider.getCrashlytics(Firebase)

    /**
     * The first callback stores the user and then calls initView(null). The third callback shows a
     * generic error only when checkAndDisplayNetworkError returns false.
     */
    override fun onViewStartReady() {
        getCurrentUserUseCase.execute(
            { this.user = it; view.initView(null) },
            { view.showGenericError() },
            { if (!checkAndDisplayNetworkError(it)) view.showGenericError() }
        )
    }

    /**
     * The size of the answers list chooses the layout; for example, two answers give button1 a
     * weighted full width, show buttons[1] on button2, and hide button3.
     */
    override fun onActionNXTCase(questionTitleTV: TextView, title: String, questionDescriptionTV: TextView, question: String, buttons: ArrayList<String>, button1: Button, button2: Button, button3: Button) {
        questionTitleTV.text = title
        questionDescriptionTV.text = question
        when (buttons.size) {
            // With a single answer, button1 gets a fixed 250-pixel width instead of the weighted
            // layout.
            1 -> { initFirstButton(buttons[0], button1, 250); button2.visibility = View.GONE; button3.visibility = View.GONE }
            2 -> { initFirstButton(buttons[0], button1, -1); button2.visibility = View.VISIBLE; button2.text = buttons[1]; button3.visibility = View.GONE }
            // Any other size, including an empty list or more than three answers, hides all three
            // buttons, so no answer is shown.
            3 -> { initFirstButton(buttons[0], button1, -1); button2.visibility = View.VISIBLE; button2.text = buttons[1]; button3.visibility = View.VISIBLE; button3.text = buttons[2] }
            else -> { button1.visibility = View.GONE; button2.visibility = View.GONE; button3.visibility = View.GONE }
        }
    }

    /**
     * A single "continue" button 260 pixels wide; the OUT and SUR cases use the same width and
     * button and differ only in title text.
     */
    override fun onActionINVCase(questionTitleTV: TextView, questionDescriptionTV: TextView, question: String, button1: Button, button2: Button, button3: Button) {
        questionTitleTV.text = context.getString(R.string.report_interruption_request_error)
        questionDescriptionTV.text = question
        initFirstButton(context.getString(R.string.button_continue), button1, 260)
        button2.visibility = View.GONE
        button3.visibility = View.GONE
    }

    override fun onActionOUTCase(questionTitleTV: TextView, questionDescriptionTV: TextView, question: String, button1: Button, button2: Button, button3: Button) {
        questionTitleTV.text = context.getString(R.string.report_interruption_success_title)
        questionDescriptionTV.text = question
        initFirstButton(context.getString(R.string.button_continue), button1, 260)
        button2.visibility = View.GONE
        button3.visibility = View.GONE
    }

    /**
     * Uses a wider 300-pixel "go to home" button.
     */
    override fun onActionERRCase(questionTitleTV: TextView, questionDescriptionTV: TextView, question: String, button1: Button, button2: Button, button3: Button) {
        questionTitleTV.text = context.getString(R.string.report_interruption_request_error)
        questionDescriptionTV.text = question
        initFirstButton(context.getString(R.string.button_go_to_home), button1, 300)
        button2.visibility = View.GONE
        button3.visibility = View.GONE
    }

    override fun onActionSURCase(questionTitleTV: TextView, questionDescriptionTV: TextView, question: String, button1: Button, button2: Button, button3: Button) {
        questionTitleTV.text = context.getString(R.string.report_interruption_request_error)
        questionDescriptionTV.text = question
        initFirstButton(context.getString(R.string.button_continue), button1, 260)
        button2.visibility = View.GONE
        button3.visibility = View.GONE
    }

    /**
     * Hides the title instead of setting it and uses a 350-pixel "go to home" button.
     */
    override fun onActionENDCase(questionTitleTV: TextView, questionDescriptionTV: TextView, question: String, button1: Button, button2: Button, button3: Button) {
        questionTitleTV.visibility = View.GONE
        questionDescriptionTV.text = question
        initFirstButton(context.getString(R.string.button_go_to_home), button1, 350)
        button2.visibility = View.GONE
        button3.visibility = View.GONE
    }

    /**
     * The response is placed between the pod and the session id in the request, and the other
     * fields come from the same preference keys as the end-outage request.
     */
    override fun executeNextOutageProcess(response: String) {
        view.showLoading()
        view.stopTimer()
        // Gives null only when the session id is exactly empty; otherwise it gives "Bearer "
        // followed by the id.
        val sessionFlag = if (user.token.result?.sessionId != "") "Bearer ${user.token.result?.sessionId ?: ""}" else null
        // Uses the lead id, or the user id when the lead id is empty, after the app's version
        // name.
        val unauthHeaderChannel = if (user.leadId == "") "Android-${context.packageManager.getPackageInfo(context.packageName, 0).versionName}-${user.data.userId}" else "Android-${context.packageManager.getPackageInfo(context.packageName, 0).versionName}-${user.leadId}"
        val requestModel = NextOutageProcessRequest(
            PreferencesHelper.getString(context, "INTERRUPTION_POD", ""),
            response,
            PreferencesHelper.getString(context, "INTERRUPTION_SESSION_ID", ""),
            PreferencesHelper.getString(context, "INTERRUPTION_TELEPHONE", ""),
            PreferencesHelper.getString(context, "INTERRUPTION_GRAMMAR_PARAM", ""),
            PreferencesHelper.getString(context, "INTERRUPTION_START_DATE", ""),
            DateUtils.getCurrentDateTime("yyyy-MM-dd'T'HH:mm:ss")
        )
        val methodNameForErrorResponse = "nextOutageProcess"
        crashlytics.log("New request to $methodNameForErrorResponse")
        // Loading is shown and the timer is stopped before this call, and the error path hides
        // loading first.
        nextOutageProcessUseCase.execute(
            sessionFlag, methodNameForErrorResponse, unauthHeaderChannel, requestModel,
            OutageResponseHandler(this),
            { throwable ->
                view.hideLoading()
                // The method name is shared by the log, the custom key and the recorded messages.
                crashlytics.setCustomKey("method_user", methodNameForErrorResponse)
                when (throwable) {
                    is HttpException -> {
                        val builder = StringBuilder("Error code ")
                        StringHelper.appendResponseCode(throwable, builder, " for request ")
                        crashlytics.recordException(
                            Exception(builder.append(methodNameForErrorResponse).toString())
                        )
                    }
                    else -> crashlytics.recordException(
                        Exception("Error for request $methodNameForErrorResponse")
                    )
                }
                // When controlTokenFlow returns true, the view is not notified here.
                if (!controlTokenFlow(throwable)) view.onNextOutageError()
            }
        )
    }

    /**
     * A dimension of -1 means a weighted layout: full width, weight 5, and margins of 12, 8, 8 and
     * 8 pixels. Any other value is a fixed pixel width with no weight or margins; for example, 260
     * gives a 260-pixel-wide button.
     */
    private fun initFirstButton(s: String, button: Button, dimension: Int) {
        button.visibility = View.VISIBLE
        button.text = s
        val buttonLP = when (dimension) {
            -1 -> LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 5.0f).also { it.setMargins(12, 8, 8, 8) }
            else -> LinearLayoutCompat.LayoutParams(dimension, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        // Replaces the earlier params entirely, so a reused button loses any weight or margins set
        // by a previous call.
        button.layoutParams = buttonLP
    }

    /**
     * Runs the base teardown first, then clears both use cases.
     */
    override fun destroy() {
        super.destroy()
        getCurrentUserUseCase.clear()
        nextOutageProcessUseCase.clear()
    }
}
