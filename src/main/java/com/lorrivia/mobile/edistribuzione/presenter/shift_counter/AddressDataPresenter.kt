/*
 * Drives the delivery-address page of the shift-counter flow. Four loader methods each show the
 * view's loading state, build a bearer header from the user's session and an "Android-"-prefixed
 * caller id, log a Crashlytics breadcrumb, and call one interactor with a success and an error
 * handler that both hold this presenter. destroy runs the base cleanup and then clears all four
 * interactors, so pending work ends with the presenter. disableOrEnableButton does not depend on
 * the loaders; it only sets the given button from the current field values.
 */
package com.lorrivia.mobile.edistribuzione.presenter.shift_counter

import android.widget.Button
import app.model.StringHelper
import app.model.User
import app.usecase.GetCapInteractor
import app.usecase.GetComuneInteractor
import app.usecase.GetToponymUseCase
import app.usecase.ProvinceAbbreviationInteractor
import app.view2.DeliveryAddressView
import com.lorrivia.mobile.edistribuzione.ui.util.ContactValidator
import com.google.firebase.crashlytics.ktx.crashlytics
import persistence.Persistence
import base.BasePresenter
import state.DeliveryAddressState
import com.google.firebase.ktx.Firebase

/**
 * The view and persistence go to BasePresenter with a fresh DeliveryAddressState; the four
 * interactors are private and are reached only through the request methods and destroy.
 */
class AddressDataPresenter(
    view: DeliveryAddressView,
    persistence: Persistence,
    private val getSiglaProvinciaUseCase: ProvinceAbbreviationInteractor,
    private val getComuneUseCase: GetComuneInteractor,
    private val getCAPUseCase: GetCapInteractor,
    private val getUserviceToponymUseCase: GetToponymUseCase
) : BasePresenter<DeliveryAddressView>(
    view,
    persistence,
    DeliveryAddressState()
), ShiftCounterSecondPageFragmentPresenter {

    /**
     * One Crashlytics instance is shared by the loaders, and each loader logs one line to it
     * before it executes.
     */
    var crashlytics = Firebase.crashlytics

    override fun getProvinces(user: User) {
        getView().showLoading()
        // A missing token result does not stop the call; the header then holds only the "Bearer "
        // prefix.
        val token = "Bearer ".plus(user.token.result?.sessionId ?: "")
        val msisdn: String = StringHelper.appendUserId(user, StringBuilder("Android-"))
        crashlytics.log("New request to GET_PROVINCIA")
        getSiglaProvinciaUseCase
            .execute(token,
                msisdn,
                ProvinceLoadedHandler(this),
                ProvinceRequestErrorHandler(this))
    }

    override fun getCommon(user: User, provinceCode: String) {
        getView().showLoading()
        val token = "Bearer ".plus(user.token.result?.sessionId ?: "")
        val msisdn: String = StringHelper.appendUserId(user, StringBuilder("Android-"))
        crashlytics.log("New request to GET_COMUNE")
        getComuneUseCase.execute(token,
            msisdn,
            provinceCode,
            ComuniLoadedHandler(this),
            ComuneRequestErrorHandler(this, provinceCode)
        )
    }

    override fun getCAPs(user: User, commonIstat: String) {
        getView().showLoading()
        val token = "Bearer ".plus(user.token.result?.sessionId ?: "")
        val msisdn: String = StringHelper.appendUserId(user, StringBuilder("Android-"))
        crashlytics.log("New request to GET_CAP")
        getCAPUseCase.execute(
            msisdn, token,
            commonIstat,
            CapsLoadedHandler(this),
            CapRequestErrorHandler(this, commonIstat)
        )
    }

    override fun getUserviceToponym(user: User) {
        view.showLoading()
        // The fixed request id is sent to the interactor and also appears in the Crashlytics log
        // line.
        val requestID = "StreetPrefixList"
        val token = "Bearer ".plus(user.token.result?.sessionId ?: "")
        val msisdn: String = StringHelper.appendUserId(user, StringBuilder("Android-"))
        crashlytics.log("New request to $requestID")
        getUserviceToponymUseCase.execute(
            token,
            msisdn,
            requestID,
            ToponymLoadedHandler(this),
            ToponymRequestErrorHandler(this)
        )
    }

    /**
     * Base cleanup runs first and then each interactor is cleared; a new interactor added to this
     * class needs its own clear call here.
     */
    override fun destroy() {
        super.destroy()
        getSiglaProvinciaUseCase.clear()
        getComuneUseCase.clear()
        getCAPUseCase.clear()
        getUserviceToponymUseCase.clear()
    }


    override fun disableOrEnableButton(
        reference: String,
        telephone: String,
        applicantRole: String?,
        relationWithSupply: String?,
        peopleWithDisabilitiesOrElderly: Boolean?,
        CAPDelivery: String,
        toponymDelivery: String,
        addressDelivery: String,
        civicNumberDelivery: String,
        button: Button
    ) {
        // Spaces are removed before validation, so "+39 333 123 4567" is checked as
        // "+393331234567"; trim then only strips other whitespace at the ends.
        val prefixtelephone = telephone.replace(" ", "").trim()

        // BT/BM applicants must also have chosen a relation; the delivery address is only required when the flag is set
        val enabled = if (!applicantRole.isNullOrEmpty() && (applicantRole == "BT" || applicantRole == "BM")) {
            // A null flag counts as false, so only an explicit true makes CAP, toponym and address
            // mandatory.
            if (peopleWithDisabilitiesOrElderly != null && peopleWithDisabilitiesOrElderly) {
                reference != "" && ContactValidator.isPhoneOKForValidateInternationalPrefix(prefixtelephone)
                        && CAPDelivery != "" && toponymDelivery != "" && addressDelivery != ""
                        && !relationWithSupply!!.contains("Seleziona")
            } else {
                reference != "" && ContactValidator.isPhoneOKForValidateInternationalPrefix(prefixtelephone)
                        && !relationWithSupply!!.contains("Seleziona")
            }
        } else if (peopleWithDisabilitiesOrElderly != null && peopleWithDisabilitiesOrElderly) {
            reference != "" && ContactValidator.isPhoneOKForValidateInternationalPrefix(prefixtelephone)
                    && CAPDelivery != "" && toponymDelivery != "" && addressDelivery != ""
        } else {
            // This is the minimum every path requires: a non-empty reference and a phone that
            // passes the international-prefix check.
            reference != "" && ContactValidator.isPhoneOKForValidateInternationalPrefix(prefixtelephone)
        }

        button.isEnabled = enabled
    }
}
