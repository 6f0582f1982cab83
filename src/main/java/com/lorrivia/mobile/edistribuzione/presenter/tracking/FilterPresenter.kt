/*
 * Loads the province list, and then the municipalities of a chosen province, for the address
 * filter, and turns each server reply into spinner entries on a CommonsAddressView. Both requests
 * follow the same steps: show loading, build a Bearer token from the user's session id and an
 * "Android-" prefixed user id, log the call to Crashlytics, then run the use case with a success
 * callback and an error callback. A reply counts as good only when its result is "OK" and its list
 * is non-empty. Otherwise, and on any error, loading is hidden and the view is sent back.
 */
package com.lorrivia.mobile.edistribuzione.presenter.tracking

import base.BasePresenter
import com.google.firebase.ktx.Firebase
import app.crashlytics.CrashlyticsProvider
import app.interactor.FilterInteractor
import app.model.Municipality
import app.model.StringHelper
import app.model.User
import persistence.Persistence
import app.usecase.GetComuneInteractor
import app.usecase.ProvinceAbbreviationInteractor
import app.view2.CommonsAddressView
import com.lorrivia.mobile.edistribuzione.model.Provincia
import retrofit2.HttpException

class FilterPresenter(
    view: CommonsAddressView,
    persistence: Persistence,
    private val getSiglaProvinciaUseCase: ProvinceAbbreviationInteractor,
    private val getComuneUseCase: GetComuneInteractor
) : BasePresenter<CommonsAddressView>(view, persistence, FilterInteractor()), TrackingSearchPracticeFragmentPresenter {

    /**
     * One Crashlytics handle per presenter; both requests write breadcrumbs, a custom key and
     * recorded exceptions to it.
     */
    private var crashlytics = CrashlyticsProvider.getCrashlytics(
        Firebase
    )

    override fun getProvinces(user: User) {
        (view as CommonsAddressView).showLoading()
        // With no session id the header is just "Bearer ", and the request is still sent.
        val token = "Bearer " + (user.token.result?.sessionId ?: "")
        val id = StringHelper.appendUserId(user, StringBuilder("Android-"))
        val method = "GET_PROVINCIA"
        crashlytics.log("New request to $method")
        getSiglaProvinciaUseCase.execute(
            token,
            id,
            {

                // The result check ignores case, so "ok" also passes. An OK reply with an empty
                // sigle list fails the same way as a non-OK result.
                if (it.result.equals("OK", true) && it.sigle.isNotEmpty()) {
                    val sigleProv: ArrayList<Provincia> = arrayListOf()
                    // Index 0 is a prompt entry with an empty abbreviation, so real provinces
                    // start at index 1 of the spinner list.
                    sigleProv.add(Provincia("Seleziona Provincia", ""))
                    // Sorting happens before filtering. Entries missing either the name or the
                    // abbreviation are dropped, so the !! below only runs after both were seen
                    // non-null.
                    it.sigle.sortedWith(TrackingProvinceComparator()).forEach { provincia ->
                        if (provincia.sigla != null && provincia.provincia != null) sigleProv.add(
                            Provincia(
                                provincia.provincia!!,
                                provincia.sigla!!
                            )
                        )
                    }
                    (view as CommonsAddressView).initProvincesSpinner(sigleProv)
                } else {
                    (view as CommonsAddressView).hideLoading()
                    (view as CommonsAddressView).showErrorAndGoBack()
                }
            },
            { error ->
                crashlytics.setCustomKey("method_user", method)
                // The method name is stored as a custom key before recording. HTTP failures get a
                // message that carries the response code; any other error gets a fixed message.
                if (error is HttpException) {
                    crashlytics.recordException(
                        Exception(
                            StringHelper.appendResponseCodeString(
                                error, StringBuilder("Error code "),
                                " for request $method"
                            )
                        )
                    )
                } else {
                    StringHelper.recordException("Error for request $method", crashlytics)
                }
                (view as CommonsAddressView).hideLoading()
                // Loading is hidden on every error, and showErrorAndGoBack runs only when
                // controlTokenFlow returns false.
                if (!controlTokenFlow(error))
                    (view as CommonsAddressView).showErrorAndGoBack()
            }
        )
    }

    override fun getCommon(user: User, provinceCode: String) {
        (view as CommonsAddressView).showLoading()
        val token = "Bearer " + (user.token.result?.sessionId ?: "")
        val userId = StringHelper.appendUserId(user, StringBuilder("Android-"))
        val method = "GET_COMUNE"
        crashlytics.log("New request to $method")
        // provinceCode is passed unchanged as the extra argument of the municipality request.
        getComuneUseCase.execute(
            token,
            userId,
            provinceCode,
            {
                // Same acceptance rule as the province reply: the result must be "OK" in any case
                // and the list must be non-empty.
                if (it.result.equals("OK", true) && it.comuni.isNotEmpty()) {
                    val comuniView: ArrayList<Municipality> = arrayListOf()
                    // Placeholder first entry with an empty istat code. Municipality takes the
                    // istat code first and the display name second.
                    comuniView.add(Municipality("", "Seleziona comune"))
                    val comuni = it.comuni.sortedWith(ComuneComparator())
                    comuni.forEach { comune ->
                        if (comune.istat == "007038") {
                            comuniView.add(
                                Municipality(
                                    comune.istat, "JOVENÇAN"
                                )
                            )
                        } else
                            comuniView.add(
                                Municipality(
                                    comune.istat, comune.comune
                                )
                            )
                    }
                    (view as CommonsAddressView).initCommonsSpinner(comuniView)
                } else {
                    (view as CommonsAddressView).hideLoading()
                    (view as CommonsAddressView).showErrorAndGoBack()
                }
            },
            { error ->
                crashlytics.setCustomKey("method_user", method)
                if (error is HttpException) {
                    crashlytics.recordException(
                        Exception(
                            StringHelper.appendResponseCodeString(
                                error,
                                StringBuilder("Error code "),
                                " for request $method"
                            )
                        )
                    )
                } else {
                    StringHelper.recordException("Error for request $method", crashlytics)
                }
                (view as CommonsAddressView).hideLoading()
                // As in getProvinces, the view goes back only if controlTokenFlow returns false.
                if (!controlTokenFlow(error))
                    (view as CommonsAddressView).showErrorAndGoBack()
            }
        )
    }

    /**
     * Base teardown runs first, then clear is called on both use cases this presenter holds.
     */
    override fun destroy() {
        super.destroy()
        getSiglaProvinciaUseCase.clear()
        getComuneUseCase.clear()
    }
}
