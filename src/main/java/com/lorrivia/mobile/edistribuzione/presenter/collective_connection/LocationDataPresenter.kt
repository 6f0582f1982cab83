/*
 * Loads the location lists behind a connection form: provinces, cities for a province code, and
 * postal codes for a city ISTAT code, the codes carried by the spinner items built here. Each
 * request shows loading, sends a bearer header from the user's session and a user-agent string,
 * and logs its method name to Crashlytics. Successful province and city replies become sorted
 * spinner lists headed by a placeholder, while postal codes go to PostalCodesResponseHandler.
 * Failures record an exception, hide loading and, unless controlTokenFlow returns true, show an
 * error that returns to the services menu.
 */
package com.lorrivia.mobile.edistribuzione.presenter.collective_connection

import android.widget.Button
import base.BasePresenter
import com.lorrivia.mobile.edistribuzione.model.Provincia
import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics
import app.model.Municipality
import app.model.StringHelper
import app.model.User
import persistence.Persistence
import retrofit2.HttpException
import app.scheduler.DefaultSchedulers
import app.usecase.GetProvincesUseCase
import app.usecase.UserServiceCapsInteractor
import app.usecase.UserServiceCommonsInteractor
import app.view2.CapFormView

class LocationDataPresenter(
    view: CapFormView,
    persistence: Persistence,
    private val getUserviceProvincesUseCase: GetProvincesUseCase,
    private val getUserviceCommonsUseCase: UserServiceCommonsInteractor,
    private val getUserviceCAPsUseCase: UserServiceCapsInteractor,
) :
    BasePresenter<CapFormView>(view, persistence, DefaultSchedulers()),
    CollectiveConnectionFirstPageFragmentPresenter {

    /**
     * Every request in this class logs to and records exceptions through this instance.
     */
    var crashlytics = Firebase.crashlytics

    override fun getUserviceProvinces(user: User) {
        getView().showLoading()
        // A missing token result gives an empty session id rather than null, so the request is
        // still sent.
        val sessionId = user.token.result?.sessionId ?: ""
        val authorization = "Bearer " + sessionId
        // The same user-agent construction is repeated in all three requests, though the local is
        // named differently each time.
        val userAgent = StringHelper.appendUserId(user, StringBuilder("Android-")).toString()
        // This tag is both logged and passed to the use case, and becomes the Crashlytics custom
        // key in the error callback.
        val methodUser = "ProvincesList"
        crashlytics.log("New request to $methodUser")
        getUserviceProvincesUseCase.execute(
            authorization, userAgent, methodUser,
            { response ->
                val meta = response.meta
                // Success needs a non-null meta with code 0 and a non-empty province list; a null
                // meta, a null or nonzero code, or an empty list each hide loading and go back to
                // the services menu.
                if (meta != null) {
                    val code = meta.code
                    if (code != null && code == 0) {
                        val provinceList = response.data?.provinceList

                        if (provinceList.isNullOrEmpty()) {
                            getView().hideLoading()
                            getView().showErrorAndGoToServicesMenu()
                        } else {
                            val provincesNames = ArrayList<Provincia>()
                            // The placeholder is added first, so it stays at index 0 whatever the
                            // sort does; it has an empty acronym.
                            provincesNames.add(Provincia("Seleziona Provincia", ""))
                            // sortedWith returns a new sorted list; provinces lacking a name or an
                            // acronym are dropped after sorting and never reach the spinner.
                            provinceList.sortedWith(ProvinceComparator())
                                .forEach {
                                    val provincia = it
                                    if (provincia.province != null && provincia.provincialAcronym != null) {
                                        provincesNames.add(
                                            Provincia(
                                                provincia.province as String,
                                                provincia.provincialAcronym as String,
                                            ))
                                    }
                                }
                            // Loading is not hidden on this branch; only the failure branches call
                            // hideLoading.
                            getView().initProvincesSpinner(provincesNames)
                        }
                    } else {
                        getView().hideLoading()
                        getView().showErrorAndGoToServicesMenu()
                    }
                } else {
                    getView().hideLoading()
                    getView().showErrorAndGoToServicesMenu()
                }
            },
            { throwable ->
                crashlytics.setCustomKey("method_user", methodUser)
                crashlytics.recordException(
                    if (throwable is HttpException) Exception(
                        "Error code " + throwable.response()?.code() + " for request " + methodUser) else
                        Exception("Error for request $methodUser"),
                )
                getView().hideLoading()
                // When controlTokenFlow returns true, no error is shown here.
                val flowControl = controlTokenFlow(throwable)
                if (!flowControl)
                    getView().showErrorAndGoToServicesMenu()
            },
        )
    }

    /**
     * Same flow as getUserviceProvinces, keyed by provinceCode and filling the city spinner
     * instead.
     */
    override fun getUserviceCommon(user: User, provinceCode: String) {
        getView().showLoading()
        val sessionId = user.token.result?.sessionId ?: ""
        val authorization = "Bearer $sessionId"
        val userID = StringHelper.appendUserId(user, StringBuilder("Android-")).toString()
        val methodUser = "CitiesList"
        crashlytics.log("New request to $methodUser")
        getUserviceCommonsUseCase.execute(
            authorization, userID, methodUser, provinceCode,
            { response ->
                val meta = response.meta
                if (meta != null) {
                    val code = meta.code
                    if (code != null && code == 0) {
                        val commonList = response.data?.cityList

                        if (commonList.isNullOrEmpty()) {
                            getView().hideLoading()
                            getView().showErrorAndGoToServicesMenu()
                        } else {
                            val municipalities = ArrayList<Municipality>()
                            // Municipality takes the code first and the name second, the reverse
                            // of Provincia, so this placeholder puts its empty code first.
                            municipalities.add(Municipality("", "Seleziona comune"))

                            commonList.sortedWith(CityComparator())
                                .forEach {
                                    val city = it
                                    // Cities lacking an ISTAT code or a name are skipped; three
                                    // cities, one without a name, give a three-item list: the
                                    // placeholder plus two cities.
                                    if (city.istatCode != null && city.city != null) {
                                        municipalities.add(
                                            Municipality(
                                                city.istatCode as String,
                                                city.city as String,
                                            ))
                                    }
                                }
                            getView().initCommonsSpinner(municipalities)
                        }
                    } else {
                        getView().hideLoading()
                        getView().showErrorAndGoToServicesMenu()
                    }
                } else {
                    getView().hideLoading()
                    getView().showErrorAndGoToServicesMenu()
                }
            },
            { throwable ->
                crashlytics.setCustomKey("method_user", methodUser)
                crashlytics.recordException(
                    if (throwable is HttpException) Exception(
                        "Error code " + throwable.response()?.code() + " for request " + methodUser) else
                        Exception("Error for request $methodUser"),
                )
                getView().hideLoading()
                val flowControl = controlTokenFlow(throwable)
                if (!flowControl)
                    getView().showErrorAndGoToServicesMenu()
            },
        )
    }

    /**
     * Same request setup as the other two, keyed by commonIstat; the success reply goes to
     * PostalCodesResponseHandler, which receives this presenter.
     */
    override fun getUserviceCAPs(user: User, commonIstat: String) {
        getView().showLoading()
        val sessionId = user.token.result?.sessionId ?: ""
        val authorization = "Bearer $sessionId"
        val userId = StringHelper.appendUserId(user, StringBuilder("Android-")).toString()
        val methodUser = "PostalCodesList"
        crashlytics.log("New request to $methodUser")
        getUserviceCAPsUseCase.execute(authorization, userId, methodUser, commonIstat,
            PostalCodesResponseHandler(this),
            {
                // Error handling matches the province and city requests.
                throwable ->
                crashlytics.setCustomKey("method_user", methodUser)
                crashlytics.recordException(
                    if (throwable is HttpException) Exception(
                        "Error code " + throwable.response()?.code() + " for request " + methodUser) else
                        Exception("Error for request $methodUser"),
                )
                getView().hideLoading()
                val flowControl = controlTokenFlow(throwable)
                if (!flowControl)
                    getView().showErrorAndGoToServicesMenu()
            }
        )
    }

    /**
     * The button is enabled only when both values are non-empty; for instance a chosen CAP with an
     * empty address leaves it disabled.
     */
    override fun disableOrEnableButton(CAP: String, address: String, button: Button) {
        // A CAP still showing the placeholder text counts as not selected
        if (CAP.isNotEmpty() && address.isNotEmpty() && !CAP.startsWith("Seleziona")) {
            button.isEnabled = true
        } else {
            button.isEnabled = false
        }
    }

    /**
     * Base teardown runs first, then each of the three use cases is cleared.
     */
    override fun destroy() {
        super.destroy()
        getUserviceProvincesUseCase.clear()
        getUserviceCommonsUseCase.clear()
        getUserviceCAPsUseCase.clear()
    }
}
