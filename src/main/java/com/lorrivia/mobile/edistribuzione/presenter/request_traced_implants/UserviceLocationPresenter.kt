/*
 * Fills the location part of a request form with province, city and postal-code lists, and decides
 * whether a given button is enabled. Each loader shows loading, builds a Bearer header from the
 * user's session id and an "Android-" tag with the user id, logs its method name to Crashlytics
 * and runs its interactor. On success it turns the response into a spinner list, usually led by a
 * placeholder; on failure it records an exception and hides loading. Province entries carry the
 * codes used to fetch cities, and city entries carry the codes used to fetch postal codes. destroy
 * clears all three interactors.
 */
package com.lorrivia.mobile.edistribuzione.presenter.request_traced_implants

import app.crashlytics.CrashlyticsProvider
import app.model.Municipality
import app.model.StringHelper
import app.model.User
import app.usecase.GetProvincesUseCase
import app.usecase.UserServiceCapsInteractor
import app.usecase.UserServiceCommonsInteractor
import app.view2.ProvinceFormView
import com.lorrivia.mobile.edistribuzione.model.Provincia
import com.lorrivia.mobile.edistribuzione.ui.util.DateUtils
import android.widget.Button
import persistence.Persistence
import base.BasePresenter
import app.presentermodel.UserviceModel
import retrofit2.HttpException
import com.google.firebase.ktx.Firebase

class UserviceLocationPresenter(view: ProvinceFormView,
                                persistence: Persistence,
                                private val getUserviceProvincesUseCase: GetProvincesUseCase,
                                private val getUserviceCommonsUseCase: UserServiceCommonsInteractor,
                                private val getUserviceCAPsUseCase: UserServiceCapsInteractor
): BasePresenter<ProvinceFormView>(view, persistence, UserviceModel()), RequestTracedImplantsFirstPageFragmentPresenter {

    var crashlytics = CrashlyticsProvider.getCrashlytics(Firebase)

    /**
     * Takes a city ISTAT code, as carried by the Municipality entries from getUserviceCommon.
     */
    override fun getUserviceCAPs(user: User, commonIstat: String) {
        view.showLoading()
        // As in the other loaders, a missing session id still yields a Bearer header.
        val token = user.token.result?.sessionId ?: ""
        val auth = "Bearer $token"
        val tag = StringHelper.appendUserId(user, StringBuilder("Android-"))
        val method = "PostalCodesList"
        crashlytics.log("New request to $method")
        getUserviceCAPsUseCase.execute(
            auth,
            tag,
            method,
            commonIstat,
            {
                val meta = it.meta
                val list = it.data?.postalCodeList
                // The list is built only when meta is present, its code is 0 and the list has
                // entries; anything else hides loading and sends the user back to the services
                // menu.
                if (meta != null && meta.code == 0 && !list.isNullOrEmpty()) {
                    val postalCodeList = mutableListOf<String>()
                    // A single postal code is offered without the placeholder entry
                    if (list.size == 1) {
                        postalCodeList.add(list[0])
                    } else {
                        // Otherwise the placeholder comes first and the codes follow in plain
                        // string order, so ["20121", "00184"] becomes ["Seleziona CAP", "00184",
                        // "20121"].
                        postalCodeList.add("Seleziona CAP")
                        list.sorted().forEach { postalCodeList.add(it) }
                    }
                    view.initCAPsSpinner(ArrayList(postalCodeList))
                }
                else {
                    view.hideLoading()
                    view.showErrorAndGoToServicesMenu()
                }
            },
            { error ->
                crashlytics.setCustomKey("method_user", method)
                // An HttpException gets a message that starts with "Error code ", is extended by
                // StringHelper.appendResponseCode and ends with " for request " plus the method
                // name; other errors get a fixed message.
                val err = if (error is HttpException) {
                    val builder = StringBuilder("Error code ")
                    StringHelper.appendResponseCode(error, builder, " for request ")
                    Exception(builder.append(method).toString())
                }
                else Exception("Error for request $method")
                crashlytics.recordException(err)
                view.hideLoading()
                // The services-menu error is shown only when controlTokenFlow returns false.
                if (!controlTokenFlow(error))
                    view.showErrorAndGoToServicesMenu()
            }
        )
    }

    /**
     * Fetches cities for a province acronym, the code each Provincia entry carries.
     */
    override fun getUserviceCommon(user: User, provinceCode: String) {
        view.showLoading()
        val token = user.token.result?.sessionId ?: ""
        val auth = "Bearer $token"
        val tag = StringHelper.appendUserId(user, StringBuilder("Android-"))
        val method = "CitiesList"
        crashlytics.log("New request to $method")
        getUserviceCommonsUseCase.execute(
            auth,
            tag,
            method,
            provinceCode,
            {
                val meta = it.meta
                val list = it.data?.cityList
                if (meta != null && meta.code == 0 && !list.isNullOrEmpty()) {
                    val comuniList = mutableListOf<Municipality>()
                    // The placeholder carries an empty code and always stays first, ahead of the
                    // comparator-sorted cities.
                    comuniList.add(Municipality("", "Seleziona comune"))
                    for (city in list
                        .sortedWith(TracedImplantsCityComparator())) {
                        val code = city.istatCode
                        val cityName = city.city
                        // Cities missing a code or a name are skipped, so the spinner may hold
                        // only the placeholder if every entry lacks one.
                        if (code != null && cityName != null) {
                            comuniList.add(Municipality(code, cityName))
                        }
                    }
                    view.initCommonsSpinner(ArrayList(comuniList))
                }
                else {
                    view.hideLoading()
                    view.showErrorAndGoToServicesMenu()
                }
            },
            { error ->
                crashlytics.setCustomKey("method_user", method)
                val err = if (error is HttpException) {
                    val builder = StringBuilder("Error code ")
                    StringHelper.appendResponseCode(error, builder, " for request ")
                    Exception(builder.append(method).toString())
                }
                else Exception("Error for request $method")
                crashlytics.recordException(err)
                view.hideLoading()
                if (!controlTokenFlow(error))
                    view.showErrorAndGoToServicesMenu()
            }
        )
    }

    /**
     * Needs only the user, and its result supplies the codes that getUserviceCommon expects.
     */
    override fun getUserviceProvinces(user: User) {
        view.showLoading()
        val token = user.token.result?.sessionId ?: ""
        val auth = "Bearer $token"
        val tag = StringHelper.appendUserId(user, StringBuilder("Android-"))
        val method = "ProvincesList"
        crashlytics.log("New request to $method")
        getUserviceProvincesUseCase.execute(
            auth,
            tag,
            method,
            {
                val meta = it.meta
                val list = it.data?.provinceList
                if (meta != null && meta.code == 0 && !list.isNullOrEmpty()) {
                    val provinceList = mutableListOf<Provincia>()
                    // Provincia takes the name first and the code second, the reverse of
                    // Municipality; the placeholder has an empty code.
                    provinceList.add(Provincia("Seleziona Provincia", ""))
                    for (province in list
                        .sortedWith(TracedImplantsProvinceComparator())) {
                        val name = province.province
                        val code = province.provincialAcronym
                        // Provinces missing a name or an acronym are dropped, as with cities.
                        if (name != null && code != null) {
                            provinceList.add(Provincia(name, code))
                        }
                    }
                    view.initProvincesSpinner(ArrayList(provinceList))
                }
                else {
                    view.hideLoading()
                    view.showErrorAndGoToServicesMenu()
                }
            },
            { error ->
                crashlytics.setCustomKey("method_user", method)
                val err = if (error is HttpException) {
                    val builder = StringBuilder("Error code ")
                    StringHelper.appendResponseCode(error, builder, " for request ")
                    Exception(builder.append(method).toString())
                }
                else Exception("Error for request $method")
                crashlytics.recordException(err)
                view.hideLoading()
                if (!controlTokenFlow(error))
                    view.showErrorAndGoToServicesMenu()
            }
        )
    }

    /**
     * Returns whatever DateUtils yields, which may be null.
     */
    override fun createISO8601Date(stringDate: String): String?
        = DateUtils.parseDateToISO8601(stringDate)

    /**
     * Parent teardown runs first, then each of the three interactors is cleared.
     */
    override fun destroy() {
        super.destroy()
        getUserviceProvincesUseCase.clear()
        getUserviceCommonsUseCase.clear()
        getUserviceCAPsUseCase.clear()
    }

    override fun disableOrEnableButton(applicantTitle: String, otherTitle: String, customer: String, workMotivation: String, selectedCAP: String, address: String, workDate: String, button: Button) {
        // Every field must be filled and a real postal code chosen, since either the placeholder
        // or an empty value keeps the button disabled. With applicant title "Altro", the
        // other-title field is checked in place of customer. For example, title "Altro" with
        // otherTitle empty and customer filled leaves the button disabled.
        button.isEnabled =
            if (applicantTitle == "Altro")
                otherTitle != "" && workMotivation != "" && selectedCAP != "Seleziona CAP" && selectedCAP != "" && address != "" && workDate != ""
            else
                customer != "" && workMotivation != "" && selectedCAP != "Seleziona CAP" && selectedCAP != "" && address != "" && workDate != ""
    }

    /**
     * Reformats the date through DateUtils into its day-month-year form.
     */
    override fun getParsedWorkDate(stringDate: String) : String = DateUtils.getDayMonthYearDateFromStringDate(stringDate)

}
