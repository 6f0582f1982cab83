/*
 * Drives a filter form for compilation-help lookups. Three methods load the cascading choices:
 * provinces, then cities for a province code, then postal codes for a city code. A fourth method
 * submits the assembled request. Each request builds a Bearer header from the user's session id
 * and an "Android-" prefixed action id, and hands the result and any failure to handler objects
 * that receive this presenter. The remaining helpers check the filter and the date range, reset
 * the filter and toggle a button, and destroy releases all four use cases.
 */
package com.lorrivia.mobile.edistribuzione.presenter.others

import android.annotation.SuppressLint
import android.widget.Button
import app.crashlytics.CrashlyticsProvider
import app.model.CompilationHelp
import app.model.StringHelper
import app.model.User
import app.usecase.CompilationHelpUseCase
import app.usecase.GetProvincesUseCase
import app.usecase.UserServiceCapsInteractor
import app.usecase.UserServiceCommonsInteractor
import app.view2.PodSearchView
import com.lorrivia.mobile.edistribuzione.model.CompilationHelpFilter
import com.google.firebase.crashlytics.FirebaseCrashlytics
import persistence.Persistence
import base.BasePresenter
import q0.CompilationHelpFilterModel
import com.google.firebase.ktx.Firebase
import java.text.SimpleDateFormat

class CompilationHelpFilterPresenterImpl(view: PodSearchView,
                                            persistence: Persistence,
                                            private val compilationHelpUseCase: CompilationHelpUseCase,
                                            private val getUserviceProvincesUseCase: GetProvincesUseCase,
                                            private val getUserviceCommonsUseCase: UserServiceCommonsInteractor,
                                            private val getUserviceCAPsUseCase: UserServiceCapsInteractor
) :
    BasePresenter<PodSearchView>(view, persistence, CompilationHelpFilterModel()), CompilationHelpFilterFragmentPresenter {

    /**
     * This instance only logs a breadcrumb before each request; being an internal var, other code
     * in the module can reassign it.
     */
    internal var crashlytics: FirebaseCrashlytics = CrashlyticsProvider.getCrashlytics(Firebase)

    /**
     * The base teardown runs first, then each of the four use cases passed to the constructor is
     * cleared.
     */
    override fun destroy() {
        super.destroy()
        compilationHelpUseCase.clear()
        getUserviceProvincesUseCase.clear()
        getUserviceCommonsUseCase.clear()
        getUserviceCAPsUseCase.clear()
    }

    /**
     * Unlike the city and postal-code requests, this one does not call view.showLoading.
     * "ProvincesList" serves both as the method name for the use case and as the label for the
     * error handler.
     */
    override fun getUserviceProvinces(user: User) {

        //need to embed the sessionId token in the Authorization header for next request to get list of provinces
        val sessionId = user.token.result?.sessionId ?: ""
        // If the token or its result is null, the session id falls back to empty, so the header is
        // still sent, only without a token.
        val authToken = "Bearer $sessionId"
        // The action id starts as "Android-" and StringHelper appends the user's id to it.
        val actionUserId = StringHelper.appendUserId(user, StringBuilder("Android-"))
        crashlytics.log("New request to ProvincesList")
        getUserviceProvincesUseCase.execute(authToken, actionUserId, "ProvincesList", ProvinceListHandler(this), RequestErrorHandler(this, "ProvincesList"))
    }


    override fun getUserviceCommon(user: User, provinceCode: String) {
        view.showLoading()
        //need to embed the sessionId text in the Authorization header together with the provinceCode
        val sessionId = user.token.result?.sessionId ?: ""
        val authToken = "Bearer $sessionId"
        val actionUserId = StringHelper.appendUserId(user, StringBuilder("Android-"))
        crashlytics.log("New request to CitiesList")
        // The province code goes to the error handler as well as to the request.
        getUserviceCommonsUseCase.execute(authToken, actionUserId, "CitiesList", provinceCode, CityListHandler(this), ProvinceCodeErrorHandler(this, "CitiesList", provinceCode))
    }

    override fun getUserviceCAPs(user: User, commonIstat: String) {
        view.showLoading()
        //need to embed the sessionId text in the Authorization header together with the commonIstat
        val sessionId = user.token.result?.sessionId ?: ""
        val authToken = "Bearer $sessionId"
        val actionUserId = StringHelper.appendUserId(user, StringBuilder("Android-"))
        crashlytics.log("New request to PostalCodesList")
        // The city code (commonIstat) goes to the error handler as well as to the request,
        // mirroring the city lookup.
        getUserviceCAPsUseCase.execute(authToken, actionUserId, "PostalCodesList", commonIstat, PostalCodeListHandler(this), CommonIstatErrorHandler(this, "PostalCodesList", commonIstat))
    }

    override fun onCompilationHelpPress(user: User, methodUser: String, compilationHelp: CompilationHelp, filterObject: CompilationHelpFilter, service: String) {
        view.showLoading()
        val sessionId = user.token.result?.sessionId ?: ""
        val authToken = "Bearer $sessionId"
        crashlytics.log("New request to $methodUser")
        // An empty leadId selects the user id; any other value selects the lead id for the action
        // id.
        val actionUserId = if(user.leadId == "") StringHelper.appendUserId(user, StringBuilder("Android-")) else StringHelper.appendLeadId(user, StringBuilder("Android-"))
        // PodSearchHandler receives the filter object and the service.
        compilationHelpUseCase.execute(authToken, actionUserId, methodUser, compilationHelp, PodSearchHandler(this, filterObject, service), CompilationHelpErrorHandler(this, methodUser, compilationHelp))
    }

    /**
     * Returns true only when every field the service needs is set; province is never checked.
     * Example: for service "X" with common and CAP filled but tensionTypology "Seleziona la
     * tensione", it returns false.
     */
    override fun checkAllFiltersInserted(filterObject: CompilationHelpFilter, service: String): Boolean {
        // For "FOC", both dates must be non-null before the other fields are examined.
        if(service == "FOC") {
            if(filterObject.startDate == null)
                return false
            if(filterObject.endDate == null)
                return false
        }

        // Placeholder prompt strings count as unset, the same as null or empty.
        if (filterObject.common != null && filterObject.common != "Seleziona il Comune" && filterObject.common != "") {
            if (filterObject.CAP != null && filterObject.CAP != "Seleziona il CAP" && filterObject.CAP != "") {
                // "FOC" requires a request typology, and any other service requires a tension
                // typology instead.
                if(service == "FOC") {
                    if (filterObject.requestTypology == null || filterObject.requestTypology == "Seleziona tipologia richiesta" || filterObject.requestTypology == "")
                        return false
                } else {
                    if (filterObject.tensionTypology == null || filterObject.tensionTypology == "Seleziona la tensione" || filterObject.tensionTypology == "")
                        return false
                }
                return true
            }
            return false
        }
        return false
    }

    // true when the start date is not after the end date and the range spans at most 365 days
    @SuppressLint("SimpleDateFormat")
    override fun isDateOK(startDate: String, endDate: String): Boolean {
        // This stays false unless parsing succeeds and both conditions hold; a parse failure is
        // swallowed by the empty catch.
        var isAPIover1Year = false
        try {
            // Both strings must match dd/MM/yyyy.
            val format = SimpleDateFormat("dd/MM/yyyy")
            val startDateParsed = format.parse(startDate)
            val endDateParsed = format.parse(endDate)
            // Equal dates pass, because only a start after the end is rejected, which gives a diff
            // of 0.
            if (!startDateParsed.after(endDateParsed)) {
                val diff = endDateParsed.time - startDateParsed.time
                // Integer division turns milliseconds into hours, then into whole days, dropping
                // partial days, so the value holds days despite its name. A 365-day span passes
                // and a 366-day span fails.
                val diffHours = diff / (60 * 60 * 1000) / 24
                if (diffHours <= 365)
                    isAPIover1Year = true
            }
        } catch (ex: Exception) {
        }
        return isAPIover1Year
    }

    /**
     * Sets all eight filter fields to null in place, so the caller's object is changed rather than
     * replaced.
     */
    override fun eraseFilterObject(filterObject: CompilationHelpFilter){
        filterObject.startDate = null
        filterObject.endDate = null
        filterObject.province = null
        filterObject.common = null
        filterObject.istatCode = null
        filterObject.CAP = null
        filterObject.tensionTypology = null
        filterObject.requestTypology = null
    }

    override fun disableOrEnableButton(province: String, common: String, button: Button) {
        // The button is disabled only when a real province is chosen but no city is. Example:
        // province "X" with common "" disables it, while province "" leaves it enabled whatever
        // the city.
        button.isEnabled = !((province != "Seleziona Provincia" && province != "") && (common == "Seleziona comune" || common == ""))
    }
}
