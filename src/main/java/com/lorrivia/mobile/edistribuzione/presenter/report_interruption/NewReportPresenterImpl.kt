/*
 * Presenter for the new outage-report form. onViewStartReady loads the current user into user and
 * shows it, and disableOrEnableButton enables confirm only for complete form data. onConfirmClick
 * builds a start-outage request with a session id and dates from PodRubricStore, then sends it
 * with a bearer token and a line header. On a good response it stores the session values and opens
 * the questions step. onConfirmClick reads user, so onViewStartReady must have succeeded first.
 */
package com.lorrivia.mobile.edistribuzione.presenter.report_interruption

import android.widget.Button
import app.crashlytics.CrashlyticsProvider
import com.google.firebase.ktx.Firebase
import app.model.ModelUtils
import app.model.StartOutageProcess
import app.model.User
import app.models.ReportInterruptionModel2
import persistence.Persistence
import base.BasePresenter
import app.usecase2.GetCurrentUserUseCase
import app.view2.NewReportView
import com.lorrivia.mobile.edistribuzione.ui.util.ContactValidator
import com.lorrivia.mobile.edistribuzione.ui.util.FiscalDataValidator
import com.lorrivia.mobile.edistribuzione.ui.util.PodRubricStore
import com.google.firebase.crashlytics.FirebaseCrashlytics
import outage.interactor.StartOutageProcessInteractor
import retrofit2.HttpException

class NewReportPresenterImpl(
    view: NewReportView,
    persistence: Persistence,
    private val getCurrentUserUseCase: GetCurrentUserUseCase,
    private val startOutageProcessUseCase: StartOutageProcessInteractor
) : BasePresenter<NewReportView>(view, persistence, ReportInterruptionModel2()), NewReportPresenter {

    /**
     * Only the success callback in onViewStartReady sets this. Reading it in onConfirmClick before
     * that throws UninitializedPropertyAccessException.
     */
    lateinit var user: User
    internal var crashlytics: FirebaseCrashlytics = CrashlyticsProvider.getCrashlytics(Firebase)

    override fun destroy() {
        super.destroy()
        getCurrentUserUseCase.clear()
        startOutageProcessUseCase.clear()
    }

    override fun disableOrEnableButton(
        name: String,
        surname: String,
        telephone: String,
        checkFiscal: Boolean,
        fiscalCode: String,
        button: Button
    ) {
        // Spaces are removed before validation, so "+39 333 1234567" is checked as
        // "+393331234567".
        val trimmedTelephone = telephone.replace(" ", "").trim()
        val hasName = name.isNotEmpty()
        val hasSurname = surname.isNotEmpty()
        val enabled: Boolean
        // Without a name, a surname and a phone the validator accepts, the button stays disabled
        // whatever the fiscal field holds.
        if (hasName && hasSurname && ContactValidator.isPhoneOKForValidateInternationalPrefix(trimmedTelephone)) {
            // When fiscal data is not required, the fiscal field is ignored and the button is
            // enabled at once.
            if (!checkFiscal) {
                button.isEnabled = true
                return
            }
            // The holder may be identified by either a fiscal code or a VAT number
            enabled = FiscalDataValidator.isFiscalCodeOk(fiscalCode) || FiscalDataValidator.isVATNumberOk(fiscalCode)
        } else {
            enabled = false
        }
        button.isEnabled = enabled
    }

    override fun onConfirmClick(
        pod: String,
        surname: String,
        name: String,
        cfHolder: String,
        telephone: String
    ) {
        view.showLoading()
        // Only a session id equal to "" sends a null token; any other value, null included, takes
        // the Bearer branch.
        val accessToken = if (user.token.result?.sessionId != "") {
            "Bearer ${user.token.result?.sessionId ?: ""}"
        } else {
            null
        }
        // For example, version "2.1" gives "Android-2.1-<userId>" for a user without a lead id and
        // "Android-2.1-<leadId>" otherwise.
        val lineHeader = if (user.leadId == "") {
            StringBuilder("Android-")
                .append(context.packageManager.getPackageInfo(context.packageName, 0).versionName)
                .append('-')
                .append(user.data.userId)
                .toString()
        } else {
            StringBuilder("Android-")
                .append(context.packageManager.getPackageInfo(context.packageName, 0).versionName)
                .append('-')
                .append(user.leadId)
                .toString()
        }
        // The session id and the date map are read once, so the request and the values saved later
        // carry the same ones.
        val sessionID = PodRubricStore.generateNewSessionID(context)
        val values = PodRubricStore.getDates()
        val request = StartOutageProcess(
            pod = pod,
            contactName = name,
            contactSurname = surname,
            cfHolder = cfHolder,
            contactTelephone = telephone,
            sessionID = sessionID,
            intentTime = values["INTENT_TIME"],
            startDate = values["START_DATE"],
            endDate = values["END_DATE"]
        )
        crashlytics.log("New request to startOutageProcess")
        startOutageProcessUseCase.execute(accessToken, "startOutageProcess", lineHeader, request, { response ->
            view.hideLoading()
            // Success needs status "OK" or "succeeded" and code 0. Because && binds tighter than
            // ||, a non-zero or null code fails even with status "OK".
            if (response.meta?.status != "OK" && response.meta?.status != "succeeded" || response.meta?.code != 0) {
                view.showGenericError()
            } else {
                // Values are saved before the null check below, and apply skips this block when
                // data is null. A null grammarParam is saved as "".
                response.data?.apply {
                    PodRubricStore.saveValuesInShared(
                        context,
                        pod,
                        sessionID,
                        telephone,
                        grammarParam ?: "",
                        values["START_DATE"] ?: ""
                    )
                }
                if (response.data != null) {
                    view.openQuestionsFragment(response.data!!)
                } else {
                    view.showGenericError()
                }
            }
        }, { error ->
            view.hideLoading()
            crashlytics.setCustomKey("method_user", "startOutageProcess")
            if (error is HttpException) {
                val builder = StringBuilder("Error code ")
                ModelUtils.appendResponseCode(error, builder, " for request ")
                crashlytics.recordException(
                    Exception(
                        builder
                            .append("startOutageProcess")
                            .toString()
                    )
                )
            } else {
                crashlytics.recordException(Exception("Error for request startOutageProcess"))
            }
            // This error path runs no network-error check, so any error controlTokenFlow does not
            // take shows the generic error.
            if (!controlTokenFlow(error)) {
                view.showGenericError()
            }
        })
    }

    override fun onViewStartReady() {
        // The three callbacks are success, generic failure and network failure. Only the network
        // one can be absorbed by checkAndDisplayNetworkError.
        getCurrentUserUseCase.execute({ value ->
            user = value
            view.showUserInfo(value)
        }, {
            view.showGenericError()
        }, {
            if (!checkAndDisplayNetworkError(it)) {
                view.showGenericError()
            }
        })
    }
}
