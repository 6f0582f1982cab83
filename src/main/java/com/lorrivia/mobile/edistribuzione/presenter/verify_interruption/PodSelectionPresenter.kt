/*
 * Presenter that looks up outage information for one chosen supply point (POD) and reports the
 * outcome to a LightVerifyInterruptionView. onViewStartReady loads the current user into the user
 * field, and onPODSelected uses that user's session id, lead id and user id to build the request
 * headers. It then calls GetOutagesInfoInteractor and maps the reply to either POD details or a
 * generic error. Failures are logged to Crashlytics.
 */
package com.lorrivia.mobile.edistribuzione.presenter.verify_interruption

import base.BasePresenter
import com.google.firebase.ktx.Firebase
import app.crashlytics.CrashlyticsProvider
import app.model.StringHelper
import app.model.User
import outage.interactor.GetOutagesInfoInteractor
import persistence.Persistence
import retrofit2.HttpException
import router.UpdateDraftRequest
import app.view2.LightVerifyInterruptionView
import app.usecase2.GetCurrentUserUseCase

class PodSelectionPresenter(
    view: LightVerifyInterruptionView,
    persistence: Persistence,
    private val getCurrentUserUseCase: GetCurrentUserUseCase,
    private val getOutagesInfoUseCase : GetOutagesInfoInteractor
) : BasePresenter<LightVerifyInterruptionView>(view, persistence, UpdateDraftRequest()), LightVerifyInterruptionPresenter {

    /**
     * Set only by the success callback in onViewStartReady. If onPODSelected runs before that
     * callback, reading this field throws UninitializedPropertyAccessException.
     */
    lateinit var user : User

    private var crashlytics = CrashlyticsProvider.getCrashlytics(Firebase)

    override fun destroy() {
        getCurrentUserUseCase.clear()
        getOutagesInfoUseCase.clear()
    }

    override fun onPODSelected(pod: String) {
        getView().showLoading()

        // Only an empty-string session id leads to a null token. Any other value gets the "Bearer
        // " prefix, with a null id contributing nothing after it.
        val authorization = if (user.token.result?.sessionId != "") {
            "Bearer " + (user.token.result?.sessionId ?: "")
        } else null

        // The user agent is "Android-<versionName>-<id>", where id is the lead id unless that is
        // empty, in which case it is data.userId; for example, version 2.4 with lead id "" and
        // userId "u9" gives "Android-2.4-u9".
        val userAgent = if (user.leadId == "") {
            "Android-" + context.packageManager.getPackageInfo(
                context.packageName,
                0
            ).versionName + "-" + user.data.userId
        } else {
            "Android-" + context.packageManager.getPackageInfo(
                context.packageName,
                0
            ).versionName + "-" + user.leadId
        }

        crashlytics.log("New request to getOutegesInfo")
        // Both callbacks hide the loading indicator first. On failure, the exception is recorded
        // with a method_user key, and an HttpException's message includes its response code via
        // StringHelper. The generic error is shown only when the inherited controlTokenFlow
        // returns false.
        getOutagesInfoUseCase.execute(
            token = authorization,
            methodUser = "getOutegesInfo",
            userAgent = userAgent,
            pod = pod,
            onSuccess = {
                getView().hideLoading()

                if (
                    it.meta?.status == "OK" ||
                    it.meta?.status == "succeeded"
                ) {
                    // Result codes 0 and 4 both carry POD information
                    if (
                        it.meta?.code == 0 ||
                        it.meta?.code == 4
                    ) {
                        // Only a status of "OK" or "succeeded", a code of 0 or 4 and non-null data
                        // reach showPODInformation; every other combination falls through to
                        // showGenericError.
                        if (it.data != null) {
                            // The code was just compared to 0 or 4, so asserting it non-null
                            // cannot fail here.
                            getView().showPODInformation(
                                pod,
                                it.meta?.code!!,
                                it.data!!
                            )
                        } else {
                            getView().showGenericError()
                        }
                    } else {
                        getView().showGenericError()
                    }
                } else {
                    getView().showGenericError()
                }
            },
            onError = {
                getView().hideLoading()

                crashlytics.setCustomKey(
                    "method_user",
                    "getOutegesInfo"
                )
                crashlytics.recordException(
                    if (it is HttpException)
                        Exception(
                            StringBuilder("Error code ")
                                .also { sb1 ->
                                    StringHelper.appendResponseCode(it, sb1, " for request ")
                                }
                                .append("getOutegesInfo").toString()
                        )
                    else
                        Exception(
                            StringBuilder()
                                .append("Error for request ")
                                .append("getOutegesInfo").toString()
                        )
                )

                if (!controlTokenFlow(it))
                    getView().showGenericError()
            }
        )
    }

    override fun onViewStartReady() {
        getCurrentUserUseCase.execute(
            onSuccess = {
                user = it
            },
            onEmpty = {
                getView().showGenericError()
            },
            onError = {
                getView().showGenericError()
            }
        )
    }
}
