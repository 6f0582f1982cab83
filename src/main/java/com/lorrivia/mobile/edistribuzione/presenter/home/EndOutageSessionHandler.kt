/*
 * Ends a stored outage-interruption session once the user is available. If preferences hold a
 * session id, the view is marked as busy. An end request is then built from the stored POD,
 * session, telephone, grammar parameter and start date, plus the current time, and sent through
 * the presenter's use case. Failures are logged to crashlytics and offered to the presenter's
 * token flow first.
 */
package com.lorrivia.mobile.edistribuzione.presenter.home

import app.model.EndOutageProcess
import app.model.User
import com.lorrivia.mobile.edistribuzione.ui.util.DateUtils
import retrofit2.HttpException
import com.lorrivia.mobile.edistribuzione.ui.util.PodRubricStore
import com.lorrivia.mobile.edistribuzione.util.PreferencesHelper

class EndOutageSessionHandler(private val presenter: HomePresenter2) : Function1<User, Unit> {
    override fun invoke(user: User) {
        presenter.user = user
        // An empty stored session id means no session is pending: nothing is sent and the view's
        // busy flag is left unchanged.
        if (PreferencesHelper.getString(presenter.context, "INTERRUPTION_SESSION_ID", "").length > 0) {
            presenter.view.setEndOutageProcessInProgress(true)
            // The pending session is ended at the server (same request as the outage report's end
            // call); on its answer or its error the stored POD rubric values are cleared before the
            // completion callback runs.
            val context = presenter.context
            val versionName = context.packageManager.getPackageInfo(context.packageName, 0).versionName
            val requestModel = EndOutageProcess(
                PreferencesHelper.getString(context, "INTERRUPTION_POD", ""),
                PreferencesHelper.getString(context, "INTERRUPTION_SESSION_ID", ""),
                PreferencesHelper.getString(context, "INTERRUPTION_TELEPHONE", ""),
                PreferencesHelper.getString(context, "INTERRUPTION_GRAMMAR_PARAM", ""),
                PreferencesHelper.getString(context, "INTERRUPTION_START_DATE", ""),
                DateUtils.getCurrentDateTime("yyyy-MM-dd'T'HH:mm:ss")
            )
            presenter.crashlytics.log("New request to endOutageProcess")
            // The authorization argument is null only when the session id equals the empty string;
            // a null result or session id still yields "Bearer " with nothing after it. The client
            // tag uses leadId unless it is empty, otherwise the user id.
            presenter.endOutageProcessUseCase.execute(
                if (user.token.result?.sessionId != "") "Bearer ${user.token.result?.sessionId ?: ""}" else null,
                "endOutageProcess",
                "Android-$versionName-${if (user.leadId == "") user.data.userId else user.leadId}",
                requestModel,
                { _ ->
                    PodRubricStore.deleteValuesInShared(context)
                    presenter.onEndOutageProcessCallCompleted()
                },
                { throwable ->
                    presenter.crashlytics.setCustomKey("method_user", "endOutageProcess")
                    // The recorded message includes the HTTP status code only for an
                    // HttpException; other errors name just the request.
                    presenter.crashlytics.recordException(
                        if (throwable is HttpException) Exception("Error code " + throwable.code() + " for request endOutageProcess")
                        else Exception("Error for request endOutageProcess")
                    )
                    // A true result means the token flow has taken over the error, so the stored
                    // values are kept and completion is not signalled here.
                    if (!presenter.controlTokenFlow(throwable)) {
                        PodRubricStore.deleteValuesInShared(context)
                        presenter.onEndOutageProcessCallCompleted()
                    }
                }
            )
        }
    }
}
