/*
 * Drives the first page of the power-outage form. It loads provinces, municipalities and postal
 * codes through injected use cases and fills the view's spinners from them. It enables or disables
 * the form's buttons from the typed fields, and it checks the date and time interval before asking
 * the view to start its algorithm. Every request method shows loading, builds a bearer token and a
 * line code from the user's token, logs a Crashlytics breadcrumb, and hands the use case a success
 * callback and an error callback. The Userservice variants define those callbacks inline; the
 * others pass handler objects. destroy clears all six use cases.
 */
package com.lorrivia.mobile.edistribuzione.presenter.network_power_outage

import app.model.Municipality
import app.model.User
import app.response.GetUserviceCommonsResponseDataCityList
import app.response.GetUserviceCommonsResponse
import app.response.GetUserviceProvincesResponse
import app.response.GetUserviceCommonsResponseMeta
import app.response.GetUserviceProvincesResponseDataProvinceList
import app.response.GetUserviceProvincesResponseMeta
import app.usecase.GetCapInteractor
import app.usecase.GetComuneInteractor
import app.usecase.GetProvincesUseCase
import app.usecase.ProvinceAbbreviationInteractor
import app.usecase.UserServiceCapsInteractor
import app.usecase.UserServiceCommonsInteractor
import app.view2.DeliveryAddressFormView
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.model.Provincia
import com.lorrivia.mobile.edistribuzione.ui.util.PopupDialogUtils
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import android.widget.Button
import android.widget.TextView
import persistence.Persistence
import base.BasePresenter
import androidx.core.content.ContextCompat
import helper.PresenterHelper
import retrofit2.HttpException
import java.util.Date
import java.util.Locale

class NetworkPowerOutageFirstPageFragmentPresenterImpl(
    view: DeliveryAddressFormView,
    persistence: Persistence,
    private val getUserviceProvincesUseCase: GetProvincesUseCase,
    private val getUserviceCommonsUseCase: UserServiceCommonsInteractor,
    private val getUserviceCAPsUseCase: UserServiceCapsInteractor,
    private val getSiglaProvinciaUseCase: ProvinceAbbreviationInteractor,
    private val getComuneUseCase: GetComuneInteractor,
    private val getCAPUseCase: GetCapInteractor
) :
    BasePresenter<DeliveryAddressFormView>(view, persistence, PresenterHelper()),
    NetworkPowerOutageFirstPageFragmentPresenter {

    /**
     * Shared by every request method, both for breadcrumbs before each call and for exceptions
     * recorded in the inline error callbacks.
     */
    internal val crashlytics= Firebase.crashlytics

    override fun getCAPs(user: User, commonIstat: String) {
        view.showLoading()
        // A missing session id gives the header "Bearer " with nothing after it, and a null userId
        // gives "Android-null". For example, session "abc" and user 7 give "Bearer abc" and
        // "Android-7".
        val token: String = user.token.result?.sessionId ?: ""
        val bearerToken: String = "Bearer $token"
        val lineCode: String = "Android-${user.token.result?.userId}"
        crashlytics.log("New request to GET_CAP")
        getCAPUseCase.execute(
            lineCode,
            bearerToken,
            commonIstat,
            CapListHandler(this@NetworkPowerOutageFirstPageFragmentPresenterImpl),
            GetCapErrorHandler(this, commonIstat)
        )
    }

    override fun getCommon(user: User, provinceCode: String) {
        view.showLoading()
        val token: String = user.token.result?.sessionId ?: ""
        val bearerToken: String = "Bearer $token"
        val lineCode: String = "Android-${user.token.result?.userId}"
        crashlytics.log("New request to GET_COMUNE")
        getComuneUseCase.execute(
            bearerToken,
            lineCode,
            provinceCode,
            ComuneListHandler(this@NetworkPowerOutageFirstPageFragmentPresenterImpl),
            GetComuneErrorHandler(this, provinceCode)
        )
    }

    override fun getProvinces(user: User) {
        view.showLoading()
        val token: String = user.token.result?.sessionId ?: ""
        val bearerToken: String = "Bearer $token"
        val lineCode: String = "Android-${user.token.result?.userId}"
        crashlytics.log("New request to GET_PROVINCIA")
        getSiglaProvinciaUseCase.execute(
            bearerToken,
            lineCode,
            ProvinceListHandler(this@NetworkPowerOutageFirstPageFragmentPresenterImpl),
            GetProvinciaErrorHandler(this)
        )
    }

    override fun getUserviceCAPs(user: User, commonIstat: String) {
        view.showLoading()
        val token: String = user.token.result?.sessionId ?: ""
        val bearerToken: String = "Bearer $token"
        val lineCode: String = "Android-${user.token.result?.userId}"
        crashlytics.log("New request to PostalCodesList")
        getUserviceCAPsUseCase.execute(
            bearerToken,
            lineCode,
            "PostalCodesList",
            commonIstat,
            PostalCodeListHandler(this@NetworkPowerOutageFirstPageFragmentPresenterImpl),
            { error: Throwable ->
                crashlytics.setCustomKey(
                    "method_user", "PostalCodesList"
                )
                // Only a summary is recorded, not the original error. An HTTP 401 becomes "Error
                // code 401 for request PostalCodesList", and any non-HTTP error gets the fixed
                // message.
                val throwable = if (error is HttpException) Exception(
                    "Error code " + error.code().toString() + " for request " + "PostalCodesList"
                ) else Exception("Error for request PostalCodesList")
                crashlytics.recordException(throwable)
                view.hideLoading()
                // controlTokenFlow is inherited from BasePresenter. The view is sent back to the
                // services menu only when it returns false.
                if (!controlTokenFlow(error)) {
                    view.showErrorAndGoToServicesMenu()
                }
            }
        )
    }

    override fun getUserviceCommon(user: User, provinceCode: String) {
        view.showLoading()
        val token: String = user.token.result?.sessionId ?: ""
        val bearerToken: String = "Bearer $token"
        val lineCode: String = "Android-${user.token.result?.userId}"
        crashlytics.log("New request to CitiesList")
        getUserviceCommonsUseCase.execute(
            bearerToken,
            lineCode,
            "CitiesList",
            provinceCode, { result: GetUserviceCommonsResponse ->
                val meta: GetUserviceCommonsResponseMeta? = result.meta
                val cityList: List<GetUserviceCommonsResponseDataCityList>? = result.data?.cityList
                // A reply counts as success only when meta is present with code 0 and the city
                // list is non-empty. Anything else is treated like a failed call.
                if (meta == null || meta.code != 0 || cityList == null || cityList.isEmpty()) {
                    view.hideLoading()
                    view.showErrorAndGoToServicesMenu()
                } else {
                    val ret: ArrayList<Municipality> = ArrayList<Municipality>()
                    // The placeholder sits at index 0 with an empty istat code, so the real
                    // municipalities follow it in sorted order.
                    ret.add(Municipality("", "Seleziona comune"))
                    // The !! cannot fail here, because the else branch is only reached when
                    // cityList is non-null.
                    val sortedList: List<GetUserviceCommonsResponseDataCityList> = cityList!!.sortedWith(NetworkPowerOutageCityComparator())
                    for (city: GetUserviceCommonsResponseDataCityList? in sortedList) {
                        // Entries lacking either the istat code or the name are dropped, so the
                        // spinner can hold fewer items than the response.
                        if (city?.istatCode == null || city?.city == null) continue
                        ret.add(Municipality(city!!.istatCode!!, city!!.city!!))
                    }
                    view.initCommonsSpinner(ret)
                }
            }, { error: Throwable ->
                crashlytics.setCustomKey(
                    "method_user", "CitiesList"
                )
                val throwable = if (error is HttpException) Exception(
                    "Error code " + error.code().toString() + " for request " + "CitiesList"
                ) else Exception("Error for request CitiesList")
                crashlytics.recordException(throwable)
                view.hideLoading()
                if (!controlTokenFlow(error)) {
                    view.showErrorAndGoToServicesMenu()
                }
            }
        )
    }

    override fun getUserviceProvinces(user: User) {
        view.showLoading()
        val token: String = user.token.result?.sessionId ?: ""
        val bearerToken: String = "Bearer $token"
        val lineCode: String = "Android-${user.token.result?.userId}"
        crashlytics.log("New request to ProvincesList")
        getUserviceProvincesUseCase.execute(
            bearerToken,
            lineCode,
            "ProvincesList",
            { result: GetUserviceProvincesResponse ->
                val meta: GetUserviceProvincesResponseMeta? = result.meta
                val provinceList: List<GetUserviceProvincesResponseDataProvinceList>? = result.data?.provinceList
                if (meta == null || meta.code != 0 || provinceList == null || provinceList.isEmpty()) {
                    view.hideLoading()
                    view.showErrorAndGoToServicesMenu()
                } else {
                    val ret: ArrayList<Provincia> = ArrayList<Provincia>()
                    // Provincia takes the name first and the acronym second, the reverse of
                    // Municipality's code-then-name order. The placeholder therefore has an empty
                    // acronym.
                    ret.add(Provincia("Seleziona Provincia", ""))
                    // This reads the same list that was checked as non-null and non-empty above,
                    // so the !! holds.
                    val list: List<GetUserviceProvincesResponseDataProvinceList> = result.data?.provinceList!!.sortedWith(NetworkPowerOutageProvinceNameComparator())
                    for (province: GetUserviceProvincesResponseDataProvinceList? in list) {
                        // Provinces missing either the acronym or the name are skipped.
                        if (province?.provincialAcronym == null || province?.province == null) continue
                        ret.add(Provincia(province!!.province!!, province!!.provincialAcronym!!))

                    }
                    view.initProvincesSpinner(ret)
                }
            }, { error: Throwable ->
                crashlytics.setCustomKey(
                    "method_user", "ProvincesList"
                )
                val throwable = if (error is HttpException) Exception(
                    "Error code " + error.code().toString() + " for request " + "ProvincesList"
                ) else Exception("Error for request ProvincesList")
                crashlytics.recordException(throwable)
                view.hideLoading()
                if (!controlTokenFlow(error)) {
                    view.showErrorAndGoToServicesMenu()
                }
            }
        )
    }

    private fun checkDeliveryFields(
        isDeliverySelected: Boolean,
        deliveryCAP: String,
        deliveryAddress: String,
        sendApiButton: Button
    ) {
        // With delivery unselected the button is always enabled. Otherwise it needs a delivery CAP
        // that is non-empty and not a "seleziona" placeholder in any case, plus a non-empty
        // address. For example, a selected delivery with CAP "Seleziona CAP" gives a disabled
        // button.
        sendApiButton.isEnabled =
            !isDeliverySelected || (deliveryCAP.isNotEmpty() && !deliveryCAP.lowercase()
                .contains("seleziona") && deliveryAddress.isNotEmpty())
    }

    private fun checkOtherFields(
        CAP: String,
        address: String,
        POD: String,
        isDeliverySelected: Boolean,
        deliveryCAP: String,
        deliveryAddress: String,
        sendApiButtonFinal: Button
    ) {
        // POD is optional, but a given POD must have 8 or 9 characters: "" and "12345678" pass,
        // while "1234567" disables the button. An empty or placeholder CAP, or an empty address,
        // also disables it.
        if (CAP.isEmpty() || CAP.lowercase().contains("seleziona") || address.isEmpty() || (POD.isNotEmpty() && POD.length != 8 && POD.length != 9))
            sendApiButtonFinal.run {
                isEnabled = false
            }
        else
            checkDeliveryFields(isDeliverySelected, deliveryCAP, deliveryAddress, sendApiButtonFinal)
    }

    private fun showDatesAndHoursError(message: String) {
        PopupDialogUtils.showPopup(
            context,
            false,
            context.getString(R.string.title_attention),
            message,
            context.getString(R.string.ok),
            null,
            null,
            true
        )
    }

    override fun areDatesAndHoursOK(
        dateFrom: Date?,
        dateTo: Date?,
        timeFrom: Date?,
        timeTo: Date?,
        buttonType: String
    ) {
        // If any of the four values is missing, the same end-before-start message is shown and the
        // algorithm does not start.
        if (dateFrom != null && dateTo != null && timeFrom != null && timeTo != null) {
            // Same day: the interval has to last at least one hour
            if (dateFrom == dateTo) {
                // The minutes between the two time values decide the outcome. 09:00 to 09:45 gives
                // 45, which shows the error, and 09:00 to 10:00 gives 60, which starts the
                // algorithm. An end time before the start gives a negative value and also shows
                // the error.
                val tMin = (timeTo.time - timeFrom.time) / (60 * 1000)
                if (tMin < 60) {
                    showDatesAndHoursError("La durata dell’intervento inserita non è valida. La durata dell’intervento non può essere inferiore ad 1 ora.")
                } else {
                    view.startAlgorithm(buttonType)
                }
                // Returning here is required. For equal dates, dateTo.after(dateFrom) is false, so
                // falling through would always show the end-before-start error.
                return
            }
            // For different dates the times are ignored, and only the end date has to come after
            // the start date. Date equality above compares exact timestamps, so two Dates on the
            // same calendar day with different times take this path.
            if (dateTo.after(dateFrom)) {
                view.startAlgorithm(buttonType)
            } else
                showDatesAndHoursError("La data dell’intervento inserita non è valida. La data di fine intervento non può essere inferire alla data inizio.")
        } else
            showDatesAndHoursError("La data dell’intervento inserita non è valida. La data di fine intervento non può essere inferire alla data inizio.")

    }

    override fun destroy() {
        // After the base cleanup, each of the six injected use cases is cleared.
        super.destroy()
        getUserviceProvincesUseCase.clear()
        getUserviceCommonsUseCase.clear()
        getUserviceCAPsUseCase.clear()
        getSiglaProvinciaUseCase.clear()
        getComuneUseCase.clear()
        getCAPUseCase.clear()
    }

    override fun disableOrEnableButton(
        requestMotivation: String,
        applicantTitle: String,
        otherJuridicTitle: String,
        otherMotivation: String,
        CAP: String,
        address: String,
        pod: String,
        isDeliverySelected: Boolean,
        CAPDelivery: String,
        addressDelivery: String,
        button: Button
    ) {
        // The button is disabled when the motivation is still a placeholder. If the motivation
        // contains "altro", only its free-text description is required and the applicant title is
        // not looked at. Otherwise the applicant title must not be a placeholder, and if it
        // contains "altro" the other juridic title must be filled. For example, motivation "Altro"
        // with an empty description gives a disabled button.
        if (requestMotivation.lowercase(Locale.getDefault()).contains("seleziona") ||
            (
                    // With "altro" as motivation only its description is required
                    if (requestMotivation.lowercase(Locale.getDefault()).contains("altro")) otherMotivation.isEmpty()
                    else (applicantTitle.lowercase(Locale.getDefault()).contains("seleziona")) ||
                            (applicantTitle.lowercase(Locale.getDefault()).contains("altro") && otherJuridicTitle.isEmpty())
                    )
        ) {
            button.isEnabled = false
        } else {
            // checkOtherFields may in turn call checkDeliveryFields. Every path ends by setting
            // the button's enabled state.
            checkOtherFields(
                CAP,
                address,
                pod,
                isDeliverySelected,
                CAPDelivery,
                addressDelivery,
                button
            )
        }

    }

    override fun disableOrEnableSave(CAP: String, save: TextView) {
        val colorId: Int
        // This matches the capitalised "Seleziona" exactly, whereas the button checks compare in
        // lower case.
        if (CAP.isEmpty() || CAP.contains("Seleziona")) {
            colorId = R.color.enelGrayMiddle
            save.isEnabled = false
        } else {
            colorId = R.color.enelGreenMedium
            save.isEnabled = true
        }
        // The colour is resolved through the presenter's context on each call, so the text colour
        // always follows the enabled state just set.
        save.setTextColor(ContextCompat.getColor(context, colorId))
    }
}
