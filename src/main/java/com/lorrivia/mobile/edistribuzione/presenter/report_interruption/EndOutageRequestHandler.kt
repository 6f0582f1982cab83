/*
 * Sends the end-of-outage request for the current user as a (User) -> Unit callback, using
 * interruption data saved in preferences. A success, or a failure that controlTokenFlow does not
 * take over, clears the PodRubricStore values and then goes home or hides loading depending on
 * goToHome. Failures are logged to Crashlytics before that step.
 */
package com.lorrivia.mobile.edistribuzione.presenter.report_interruption

import app.view2.ReportInterruptionView
import com.lorrivia.mobile.edistribuzione.ui.util.DateUtils
import com.lorrivia.mobile.edistribuzione.ui.util.PodRubricStore
import com.lorrivia.mobile.edistribuzione.util.PreferencesHelper
import app.model.EndOutageProcess
import app.model.StringHelper
import app.model.User
import retrofit2.HttpException

class EndOutageRequestHandler(private val presenter: ReportInterruptionPresenterImpl, private val goToHome: Boolean) : (User) -> Unit {
    override fun invoke(user: User) {
        // The result is null only when the session id is exactly the empty string; otherwise it is
        // "Bearer " followed by the id.
        val sessionFlag = if (user.token.result?.sessionId != "") "Bearer ${user.token.result?.sessionId ?: ""}" else null
        // The channel joins "Android", the app's version name from PackageManager, and the lead
        // id, separated by hyphens; the user id replaces the lead id when the lead id is empty.
        val unauthHeaderChannel = if (user.leadId == "") "Android-${presenter.context.packageManager.getPackageInfo(presenter.context.packageName, 0).versionName}-${user.data.userId}" else "Android-${presenter.context.packageManager.getPackageInfo(presenter.context.packageName, 0).versionName}-${user.leadId}"
        // Keys that are missing from preferences become empty strings, and the last field is the
        // current date-time formatted by DateUtils.
        val requestModel = EndOutageProcess(
            PreferencesHelper.getString(presenter.context, "INTERRUPTION_POD", ""),
            PreferencesHelper.getString(presenter.context, "INTERRUPTION_SESSION_ID", ""),
            PreferencesHelper.getString(presenter.context, "INTERRUPTION_TELEPHONE", ""),
            PreferencesHelper.getString(presenter.context, "INTERRUPTION_GRAMMAR_PARAM", ""),
            PreferencesHelper.getString(presenter.context, "INTERRUPTION_START_DATE", ""),
            DateUtils.getCurrentDateTime("yyyy-MM-dd'T'HH:mm:ss")
        )
        // The same name is used in the log line, the Crashlytics custom key and both recorded
        // messages, so these entries match.
        val methodNameForErrorResponse = "endOutageProcess"
        presenter.crashlytics.log("New request to $methodNameForErrorResponse")
        // The success callback ignores the response body.
        presenter.endOutageProcessUseCase.execute(
            sessionFlag, methodNameForErrorResponse, unauthHeaderChannel, requestModel,
            { _ ->
                PodRubricStore.deleteValuesInShared(presenter.context)
                // Casts view to ReportInterruptionView, so any other view type throws
                // ClassCastException.
                if (goToHome) presenter.view.goToHome()
                else presenter.view.hideLoading()
            },
            { throwable ->
                presenter.crashlytics.setCustomKey("method_user", methodNameForErrorResponse)
                when (throwable) {
                    is HttpException -> {
                        val builder = StringBuilder("Error code ")
                        // The message is "Error code ", then whatever appendResponseCode adds from
                        // the exception with the " for request " separator, then the method name.
                        StringHelper.appendResponseCode(throwable, builder, " for request ")
                        presenter.crashlytics.recordException(
                            Exception(builder.append(methodNameForErrorResponse).toString())
                        )
                    }
                    else -> presenter.crashlytics.recordException(
                        Exception("Error for request $methodNameForErrorResponse")
                    )
                }
                // When controlTokenFlow returns true, this handler does not clear the stored
                // values or touch the view.
                if (!presenter.controlTokenFlow(throwable)) {
                    PodRubricStore.deleteValuesInShared(presenter.context)
                    if (goToHome) presenter.view.goToHome()
                    else presenter.view.hideLoading()
                }
            }
        )
    }
}
