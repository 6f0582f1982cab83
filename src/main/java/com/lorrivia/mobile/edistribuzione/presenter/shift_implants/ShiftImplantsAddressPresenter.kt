/*
 * Address-page presenter that loads location lists and gates form buttons. Every fetch method
 * follows one sequence: show loading, build a Bearer token from the session id and an "Android-"
 * agent string, log the request name to Crashlytics, then run a use case with success and error
 * handler objects bound to this presenter. The first three fetch methods use the province, comune
 * and CAP interactors. The other four request lists by string name, such as "CitiesList". The
 * enable/disable methods treat an empty string or the "Seleziona CAP" placeholder as missing
 * input.
 */
package com.lorrivia.mobile.edistribuzione.presenter.shift_implants

import android.widget.Button
import android.widget.TextView
import app.model.ModelUtils
import app.model.User
import persistence.Persistence
import base.BasePresenter
import androidx.core.content.ContextCompat
import app.usecase.GetCapInteractor
import app.usecase.GetComuneInteractor
import app.usecase.GetProvincesUseCase
import app.usecase.GetToponymUseCase
import app.usecase.ProvinceAbbreviationInteractor
import app.usecase.UserServiceCapsInteractor
import app.usecase.UserServiceCommonsInteractor
import app.view2.AddressSpinnerView
import app.viewmodel.AddressModel
import com.lorrivia.mobile.edistribuzione.R
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase

class ShiftImplantsAddressPresenter(
    view: AddressSpinnerView,
    persistence: Persistence,
    private val getUserviceProvincesUseCase: GetProvincesUseCase,
    private val getUserviceCommonsUseCase: UserServiceCommonsInteractor,
    private val getUserviceCAPsUseCase: UserServiceCapsInteractor,
    private val getSiglaProvinciaUseCase: ProvinceAbbreviationInteractor,
    private val getComuneUseCase: GetComuneInteractor,
    private val getCAPUseCase: GetCapInteractor,
    private val getUserviceToponymUseCase: GetToponymUseCase
) : BasePresenter<AddressSpinnerView>(view, persistence, AddressModel()), ShiftImplantsFirstPageFragmentPresenter {

    /**
     * Every request method logs its request name here before executing. The error handlers also
     * record exceptions through this instance.
     */
    var crashlytics: FirebaseCrashlytics = Firebase.crashlytics

    override fun getProvinces(user: User){
        view.showLoading()
        // A missing session result yields a token with no session id instead of throwing.
        val token = "Bearer ${user.token.result?.sessionId ?: ""}"
        // The agent starts as "Android-" and goes through ModelUtils.appendUserId with the user.
        val agent = ModelUtils.appendUserId(user, StringBuilder("Android-"))
        crashlytics.log("New request to GET_PROVINCIA")
        getSiglaProvinciaUseCase.execute(token, agent, ProvinciaListResponseHandler(this), ProvinciaErrorHandler(this))
    }

    override fun getCommon(user: User, provinceCode: String) {
        view.showLoading()
        val token = "Bearer ${user.token.result?.sessionId ?: ""}"
        val agent = ModelUtils.appendUserId(user, StringBuilder("Android-"))
        crashlytics.log("New request to GET_COMUNE")
        // The province code is also given to the error handler, so a failure is handled with the
        // province it was for.
        getComuneUseCase.execute(token, agent, provinceCode, ComuneListResponseHandler(this), ComuneErrorHandler(this, provinceCode))
    }

    override fun getCAPs(user: User, commonIstat: String) {
        view.showLoading()
        val token = "Bearer ${user.token.result?.sessionId ?: ""}"
        val agent = ModelUtils.appendUserId(user, StringBuilder("Android-"))
        crashlytics.log("New request to GET_CAP")
        getCAPUseCase.execute(agent, token, commonIstat, CapListResponseHandler(this), CapErrorHandler(this, commonIstat))
    }

    override fun getUserviceProvinces(user: User) {
        view.showLoading()
        val token = "Bearer ${user.token.result?.sessionId ?: ""}"
        val agent = ModelUtils.appendUserId(user, StringBuilder("Android-"))
        crashlytics.log("New request to ProvincesList")
        // The same list name is passed to the use case and to the error handler.
        getUserviceProvincesUseCase.execute(token, agent, "ProvincesList", ProvincesResponseHandler(this), LoadingErrorHandler(this, "ProvincesList"))
    }

    override fun getUserviceCommon(user: User, provinceCode: String) {
        view.showLoading()
        val token = "Bearer ${user.token.result?.sessionId ?: ""}"
        val agent = ModelUtils.appendUserId(user, StringBuilder("Android-"))
        crashlytics.log("New request to CitiesList")
        // The list name and the province code each go to both the use case and the error handler.
        getUserviceCommonsUseCase.execute(token, agent, "CitiesList", provinceCode, CitiesResponseHandler(this), CityRequestErrorHandler(this, "CitiesList", provinceCode))
    }

    override fun getUserviceCAPs(user: User, commonIstat: String) {
        view.showLoading()
        val token = "Bearer ${user.token.result?.sessionId ?: ""}"
        val agent = ModelUtils.appendUserId(user, StringBuilder("Android-"))
        crashlytics.log("New request to PostalCodesList")
        // The municipality ISTAT code is passed to the error handler alongside the list name.
        getUserviceCAPsUseCase.execute(token, agent, "PostalCodesList", commonIstat, PostalCodeResponseHandler(this), CommonsRequestErrorHandler(this, "PostalCodesList", commonIstat))
    }

    override fun getUserviceToponym(user: User) {
        view.showLoading()
        val token = "Bearer ${user.token.result?.sessionId ?: ""}"
        val agent = ModelUtils.appendUserId(user, StringBuilder("Android-"))
        crashlytics.log("New request to StreetPrefixList")
        // Toponym failures are routed to NoLoadingErrorHandler rather than LoadingErrorHandler,
        // which the provinces request uses.
        getUserviceToponymUseCase.execute(token, agent, "StreetPrefixList", ToponymsResponseHandler(this), NoLoadingErrorHandler(this, "StreetPrefixList"))
    }

    /**
     * Runs the base teardown first, then calls clear on each of the seven use cases injected into
     * this presenter.
     */
    override fun destroy() {
        super.destroy()
        getUserviceProvincesUseCase.clear()
        getUserviceCommonsUseCase.clear()
        getUserviceCAPsUseCase.clear()
        getSiglaProvinciaUseCase.clear()
        getComuneUseCase.clear()
        getCAPUseCase.clear()
        getUserviceToponymUseCase.clear()
    }

    /**
     * The title rule depends on the applicant: for "Altro" the free-text otherTitle must be
     * filled, otherwise applicantTitle itself must not be empty. For example, applicantTitle
     * "Altro" with otherTitle "" disables the button even if every address field is complete. A
     * CAP still set to "Seleziona CAP" counts as empty.
     */
    override fun disableOrEnableButton(applicantTitle: String, otherTitle: String, implantsTypology: String, selectedCAP: String, toponym: String, address: String, civicNumber: String, deliveryRequired: Boolean, selectedCAPDelivery: String, toponymDelivery: String, addressDelivery: String, civicNumberDelivery: String, button: Button) {
        if (applicantTitle == "Altro")
            if (otherTitle == "" || implantsTypology == "" || selectedCAP == "Seleziona CAP" || selectedCAP == "" || toponym == "" || address == "" || civicNumber == ""){
                button.isEnabled = false
            }
            else {
                // Delivery fields are checked only when delivery is required. The button is
                // enabled only if the delivery CAP, toponym, address and civic number are all
                // filled. When delivery is not required, the main fields alone decide.
                if (deliveryRequired) {
                    button.isEnabled =
                        !(selectedCAPDelivery == "Seleziona CAP" || selectedCAPDelivery == "" || toponymDelivery == "" || addressDelivery == "" || civicNumberDelivery == "")
                }
                else
                    button.isEnabled = true
            }
        else
            if (applicantTitle == "" || implantsTypology == "" || selectedCAP == "Seleziona CAP" || selectedCAP == "" || toponym == "" || address == "" || civicNumber == ""){
                button.isEnabled = false
            }
            else {
                if (deliveryRequired) {
                    button.isEnabled =
                        !(selectedCAPDelivery == "Seleziona CAP" || selectedCAPDelivery == "" || toponymDelivery == "" || addressDelivery == "" || civicNumberDelivery == "")
                }
                else
                    button.isEnabled = true
            }
    }

    /**
     * Besides toggling enablement, it recolours the text: grey when disabled and the accent colour
     * when enabled. It resolves colours through the context inherited from BasePresenter.
     */
    override fun disableOrEnableSave(cap: String, address: String, civicNumber: String, toponym: String, save: TextView) {
        if (cap == "Seleziona CAP" || cap == "" || address == "" || civicNumber == "" || toponym == "") {
            save.isEnabled = false
            save.setTextColor(ContextCompat.getColor(context, R.color.border_dialog_grey))
        }
        else {
            save.isEnabled = true
            save.setTextColor(ContextCompat.getColor(context, R.color.colorAccent))
        }
    }
}
