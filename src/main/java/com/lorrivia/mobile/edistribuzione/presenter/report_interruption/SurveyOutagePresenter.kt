/*
 * Runs the outage survey screen. When the view is ready it requests the current user through a
 * handler, and it can then fetch the survey questions and send the answers back. Both requests
 * carry a Bearer header built from the user's session id. They also carry an identification header
 * that starts with Android-<versionName>- and is completed by StringHelper with either the user id
 * or the lead id. Results go to handler objects built with this presenter, and destroy clears the
 * three use cases.
 */
package com.lorrivia.mobile.edistribuzione.presenter.report_interruption

import com.lorrivia.mobile.edistribuzione.R
import app.crashlytics.CrashlyticsProvider
import app.model.SendSurveyOutage
import app.model.SendSurveyOutageData
import app.model.SendSurveyOutageDataAnswer
import app.model.StringHelper
import app.model.User
import app.usecase2.GetCurrentUserUseCase
import app.view2.QuestionsView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import persistence.Persistence
import base.BasePresenter
import outage.interactor.GetSurveyOutageInteractor
import outage.interactor.SendSurveyOutageInteractor
import schedulers.SurveySchedulers
import com.google.firebase.ktx.Firebase

class SurveyOutagePresenter(
    view: QuestionsView,
    persistence: Persistence,
    private val getCurrentUserUseCase: GetCurrentUserUseCase,
    private val getSurveyOutageUseCase: GetSurveyOutageInteractor,
    private val sendSurveyOutageUseCase: SendSurveyOutageInteractor
) : BasePresenter<QuestionsView>(view, persistence, SurveySchedulers()),
    SurveyPresenter {

    /**
     * Read by both survey requests, so it must hold the user before either of them runs.
     */
    lateinit var user: User
    var crashlytics: FirebaseCrashlytics = CrashlyticsProvider.getCrashlytics(Firebase)

    fun executeGetSurveyOutage() {
        // Null only when the session id is exactly empty; otherwise the possibly empty id follows
        // "Bearer ".
        val sessionBearer =
            if (user.token.result?.sessionId != "") "Bearer ${user.token.result?.sessionId ?: ""}" else null
        // appendUserId is used when leadId is empty and appendLeadId otherwise; each receives a
        // builder already holding Android-<versionName>-.
        val identificationHeader = if (user.leadId == "") {
            StringHelper.appendUserId(
                user,
                StringBuilder("Android-")
                    .append(context.packageManager.getPackageInfo(context.packageName, 0).versionName)
                    .append('-')
            )
        } else {
            StringHelper.appendLeadId(
                user,
                StringBuilder("Android-")
                    .append(context.packageManager.getPackageInfo(context.packageName, 0).versionName)
                    .append('-')
            )
        }

        val methodName = "getSurveyOutage"
        crashlytics.log("New request to $methodName")
        // The questions go to QuestionsResponseHandler and failures go to
        // FeedbackQuestionsErrorHandler, both built with this presenter.
        getSurveyOutageUseCase.execute(sessionBearer, methodName, identificationHeader,
            QuestionsResponseHandler(this),
            FeedbackQuestionsErrorHandler(this))
    }

    override fun executeSendSurveyOutage(surveyId: String?, answersMap: HashMap<String, Int>, tip: String, openAnswerID: String) {
        // While the answers are sent, the loading indicator shows the survey_regards_message
        // string.
        view.showLoading(context.getString(R.string.survey_regards_message))
        val sessionBearer =
            if (user.token.result?.sessionId != "") "Bearer ${user.token.result?.sessionId ?: ""}" else null
        val identificationHeader = if (user.leadId == "") {
            StringHelper.appendUserId(
                user,
                StringBuilder("Android-")
                    .append(context.packageManager.getPackageInfo(context.packageName, 0).versionName)
                    .append('-')
            )
        } else {
            StringHelper.appendLeadId(
                user,
                StringBuilder("Android-")
                    .append(context.packageManager.getPackageInfo(context.packageName, 0).versionName)
                    .append('-')
            )
        }

        val methodName = "saveSurveyOutage"
        crashlytics.log("New request to $methodName")

        // Only closed answers with a value above zero are sent, as strings; e.g. {q1=3, q2=0}
        // yields one answer, q1 with closedAnswer "3". An empty map leaves the list empty.
        val answers: ArrayList<SendSurveyOutageDataAnswer> = ArrayList()
        if (answersMap.isNotEmpty()) {
            for ((key, value) in answersMap) {
                if (value > 0) {
                    answers.add(
                        SendSurveyOutageDataAnswer(answerID = key, closedAnswer = value.toString())
                    )
                }
            }
        }

        // A non-empty tip is added last as an open answer under openAnswerID; an empty tip adds
        // nothing.
        if (tip.isNotEmpty()) {
            answers.add(SendSurveyOutageDataAnswer(answerID = openAnswerID, openAnswer = tip))
        }

        val sendSurveyOutage =
            SendSurveyOutage(data = SendSurveyOutageData(answers = answers, caseID = surveyId))
        // The error handler receives the same request object together with the method name.
        sendSurveyOutageUseCase.execute(sessionBearer, methodName, identificationHeader,
            sendSurveyOutage,
            DelayedGoHomeHandler(this),
            RequestErrorGoHomeHandler(this,
                methodName,
                sendSurveyOutage)
            )
    }

    override fun destroy() {
        super.destroy()
        getCurrentUserUseCase.clear()
        getSurveyOutageUseCase.clear()
        sendSurveyOutageUseCase.clear()
    }

    override fun onViewStartReady() {
        // The empty string shows the loading indicator with no message. An empty user result goes
        // to GenericErrorAction, and an error shows the generic error directly.
        view.showLoading("")
        getCurrentUserUseCase.execute(
            UserLoadedSurveyHandler(this),
            GenericErrorAction(this),
            {view.showGenericError()}
        )
    }
}
