/*
 * Backs the new-connection form: it loads provinces, cities, postal codes and street prefixes
 * through seven interactors, and decides when the form's button and save link are enabled. Every
 * fetch method follows the same steps: show loading, build a bearer header and an "Android-" user
 * agent from the user, log the request name, then run its interactor. Each interactor gets success
 * and error callback objects built with this presenter, so response handling lives in those
 * classes rather than here. destroy must clear all seven interactors. The two enable methods only
 * compare strings and set widget state, with no network calls.
 */
package com.lorrivia.mobile.edistribuzione.presenter.new_connection

import android.widget.Button
import android.widget.TextView
import base.BasePresenter
import com.lorrivia.mobile.edistribuzione.R
import androidx.core.content.ContextCompat
import app.crashlytics.CrashlyticsProvider
import defaults.UserviceLookupDefaults
import com.google.firebase.ktx.Firebase
import app.model.StringHelper
import app.model.User
import persistence.Persistence
import app.usecase.GetCapInteractor
import app.usecase.GetComuneInteractor
import app.usecase.GetProvincesUseCase
import app.usecase.GetToponymUseCase
import app.usecase.ProvinceAbbreviationInteractor
import app.usecase.UserServiceCapsInteractor
import app.usecase.UserServiceCommonsInteractor
import app.view2.NewConnectionFormView

class UserviceLookupPresenter(
    view: NewConnectionFormView,
    persistence: Persistence,
    private val getUserviceProvincesUseCase: GetProvincesUseCase,
    private val getUserviceCommonsUseCase: UserServiceCommonsInteractor,
    private val getUserviceCAPsUseCase: UserServiceCapsInteractor,
    private val getSiglaProvinciaUseCase: ProvinceAbbreviationInteractor,
    private val getComuneUseCase: GetComuneInteractor,
    private val getCAPUseCase: GetCapInteractor,
    private val getUserviceToponymUseCase: GetToponymUseCase
) : BasePresenter<NewConnectionFormView>(
    view,
    persistence,
    UserviceLookupDefaults()
),
    NewConnectionFirstPageFragmentPresenter {
    /**
     * It is a public mutable field exposed to Java, so the instance used for logging can be
     * replaced after construction.
     */
    @JvmField
    var crashlytics = CrashlyticsProvider.getCrashlytics(Firebase)

    override fun getUserviceProvinces(user: User) {
        getView().showLoading()
        // A missing session id gives an empty token and a header of just "Bearer ". The same holds
        // in every fetch method below.
        val token = user.token.result?.sessionId.orEmpty()
        val authToken = "Bearer $token"
        val userAgent: String = StringHelper.appendUserId(user, StringBuilder("Android-"))

        crashlytics.log("New request to ProvincesList")

        // The "ProvincesList" request name is passed both to the interactor and to the error
        // handler, so the error reporting uses the same name as the call.
        getUserviceProvincesUseCase.execute(
            authToken,
            userAgent,
            "ProvincesList",
            ProvinceListResponseHandler(this),
            RequestErrorHandler(this, "ProvincesList")
        )
    }

    override fun getUserviceCommon(user: User, provinceCode: String) {
        getView().showLoading()
        val token = user.token.result?.sessionId.orEmpty()
        val authToken = "Bearer $token"
        val userAgent: String = StringHelper.appendUserId(user, StringBuilder("Android-"))

        crashlytics.log("New request to CitiesList")

        // provinceCode goes both to the interactor and to the error callback, so a failed lookup
        // can be tied to the province that was asked for.
        getUserviceCommonsUseCase.execute(
            authToken,
            userAgent,
            "CitiesList",
            provinceCode,
            CitySuccessCallback(this),
            ProvinceGenericErrorCallback(
                this,
                "CitiesList",
                provinceCode
            )
        )
    }

    override fun getUserviceCAPs(user: User, commonIstat: String) {
        getView().showLoading()
        val token = user.token.result?.sessionId.orEmpty()
        val authToken = "Bearer $token"
        val userAgent: String = StringHelper.appendUserId(user, StringBuilder("Android-"))

        crashlytics.log("New request to PostalCodesList")

        // commonIstat is handed to the error callback as well, the same way provinceCode is for
        // the city list.
        getUserviceCAPsUseCase.execute(
            authToken,
            userAgent,
            "PostalCodesList",
            commonIstat,
            PostalCodeSuccessCallback(this),
            CommonsGenericErrorCallback(
                this,
                "PostalCodesList",
                commonIstat
            )
        )
    }

    override fun getProvinces(user: User) {
        getView().showLoading()
        val token = user.token.result?.sessionId.orEmpty()
        val authToken = "Bearer $token"
        val userAgent: String = StringHelper.appendUserId(user, StringBuilder("Android-"))

        crashlytics.log("New request to GET_PROVINCIA")

        // Unlike the list requests above, this call passes no request name, and its error callback
        // gets no input value.
        getSiglaProvinciaUseCase.execute(
            authToken,
            userAgent,
            ProvinceSuccessCallback(this),
            ProvinceErrorCallback(this)
        )
    }

    override fun getCAPs(user: User, commonIstat: String) {
        getView().showLoading()
        val token = user.token.result?.sessionId.orEmpty()
        val authToken = "Bearer $token"
        val userAgent: String = StringHelper.appendUserId(user, StringBuilder("Android-"))

        crashlytics.log("New request to GET_CAP")

        getCAPUseCase.execute(
            userAgent,
            authToken,
            commonIstat,
            GetCapSuccessCallback(this),
            GetCapErrorCallback(this, commonIstat)
        )
    }

    override fun getCommon(user: User, provinceCode: String) {
        getView().showLoading()
        val token = user.token.result?.sessionId.orEmpty()
        val authToken = "Bearer $token"
        val userAgent: String = StringHelper.appendUserId(user, StringBuilder("Android-"))

        crashlytics.log("New request to GET_COMUNE")

        // The success and error callbacks are built with this presenter, and the error callback
        // also gets provinceCode.
        getComuneUseCase.execute(
            authToken,
            userAgent,
            provinceCode,
            ComuneSuccessCallback(this),
            ComuneErrorCallback(this, provinceCode)
        )
    }

    override fun getUserviceToponym(user: User) {
        getView().showLoading()
        val token = user.token.result?.sessionId.orEmpty()
        val authToken = "Bearer $token"
        val userAgent: String = StringHelper.appendUserId(user, StringBuilder("Android-"))

        crashlytics.log("New request to StreetPrefixList")

        // The street prefix request takes no input beyond the auth header and user agent, like the
        // province list.
        getUserviceToponymUseCase.execute(
            authToken,
            userAgent,
            "StreetPrefixList",
            StreetPrefixListResponseHandler(this),
            StreetPrefixListErrorHandler(this)
        )
    }

    /**
     * The base destroy runs first, then each of the seven interactors is cleared. Any interactor
     * added to the constructor needs its own clear call here.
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
     * Sets button.isEnabled from the form fields, where an empty string counts as missing. The
     * first two branches differ only in which field stands for the property type. The else branch
     * instead requires useType itself to be non-empty.
     */
    override fun disableOrEnableButton(
        useType: String,
        immobileType: String,
        other: String,
        powerNeed: String,
        isOl: Boolean,
        otherPower: String,
        CAP: String,
        toponym: String,
        address: String,
        civicNumber: String,
        hasChangedDelivery: Boolean,
        CAPDelivery: String,
        toponymDelivery: String,
        addressDelivery: String,
        civicNumberDelivery: String,
        button: Button
    ) {
        // Delivery fields only count when the delivery address was changed, the other power only when isOl is set
        when (useType) {
            "Abitazione", "Locale non abitativo" -> {
                // For these two use types, the type is taken from immobileType. For example,
                // useType "Abitazione" with immobileType "" disables the button even if every
                // other field is filled.
                val isTypeNull = immobileType == ""
                button.isEnabled =
                    if (hasChangedDelivery) {
                        // For example, with hasChangedDelivery true and isOl true, all eleven
                        // fields must be non-empty. Leaving only otherPower empty disables the
                        // button.
                        if (isOl) {
                            !isTypeNull && powerNeed != "" && otherPower != "" && CAP != "" && toponym != "" && address != "" && civicNumber != "" && CAPDelivery != "" && toponymDelivery != "" && addressDelivery != "" && civicNumberDelivery != ""
                        } else {
                            !isTypeNull && powerNeed != "" && CAP != "" && toponym != "" && address != "" && civicNumber != "" && CAPDelivery != "" && toponymDelivery != "" && addressDelivery != "" && civicNumberDelivery != ""
                        }

                    } else {
                        if (isOl) {
                            // The delivery fields are left out here, so empty delivery values do
                            // not block the button while hasChangedDelivery is false.
                            !isTypeNull && powerNeed != "" && otherPower != "" && CAP != "" && toponym != "" && address != "" && civicNumber != ""
                        } else {
                            !isTypeNull && powerNeed != "" && CAP != "" && toponym != "" && address != "" && civicNumber != ""
                        }

                    }
            }

            "Altro (es. Pozzo, Cancello elettrico)" -> {
                // For this use type, the free-text other field takes the place of immobileType. An
                // empty other disables the button regardless of immobileType.
                val isTypeNull = other == ""
                button.isEnabled =
                    if (hasChangedDelivery) {
                        if (isOl) {
                            !isTypeNull && powerNeed != "" && otherPower != "" && CAP != "" && toponym != "" && address != "" && civicNumber != "" && CAPDelivery != "" && toponymDelivery != "" && addressDelivery != "" && civicNumberDelivery != ""
                        } else {
                            !isTypeNull && powerNeed != "" && CAP != "" && toponym != "" && address != "" && civicNumber != "" && CAPDelivery != "" && toponymDelivery != "" && addressDelivery != "" && civicNumberDelivery != ""
                        }
                    } else {
                        if (isOl) {
                            !isTypeNull && powerNeed != "" && otherPower != "" && CAP != "" && toponym != "" && address != "" && civicNumber != ""
                        } else {
                            !isTypeNull && powerNeed != "" && CAP != "" && toponym != "" && address != "" && civicNumber != ""
                        }
                    }
            }

            else -> {
                // Any other value, including "", lands here. Because an empty useType counts as
                // missing, the button stays disabled until a use type is chosen.
                val isUtenzaNull = useType == ""
                button.isEnabled =
                    if (hasChangedDelivery) {
                        if (isOl) {
                            // This is a negated chain of "== """ checks, which is logically the
                            // same as the chain of "!= """ checks in the branches above. It
                            // requires the same fields, with useType in place of the type field.
                            !(isUtenzaNull || powerNeed == "" || otherPower == "" || CAP == "" || toponym == "" || address == "" || civicNumber == "" || CAPDelivery == "" || toponymDelivery == "" || addressDelivery == "" || civicNumberDelivery == "")
                        } else {
                            !(isUtenzaNull || powerNeed == "" || CAP == "" || toponym == "" || address == "" || civicNumber == "" || CAPDelivery == "" || toponymDelivery == "" || addressDelivery == "" || civicNumberDelivery == "")
                        }
                    } else {
                        if (isOl) {
                            !(isUtenzaNull || powerNeed == "" || otherPower == "" || CAP == "" || toponym == "" || address == "" || civicNumber == "")
                        } else {
                            // For example, useType "X" with powerNeed, CAP, toponym, address and
                            // civicNumber filled enables the button when both flags are false,
                            // even if otherPower is empty.
                            !(isUtenzaNull || powerNeed == "" || CAP == "" || toponym == "" || address == "" || civicNumber == "")
                        }
                    }
            }
        }
    }

    override fun disableOrEnableSave(
        CAP: String,
        toponym: String,
        address: String,
        civicNumber: String,
        save: TextView
    ) {
        // The "Seleziona CAP" text is treated like an empty CAP, so leaving the selector on that
        // text keeps saving disabled.
        if (CAP == "Seleziona CAP" || CAP == "" || address == "" || civicNumber == "" || toponym == "") {
            save.isEnabled = false
            // The text colour changes together with isEnabled, so a disabled save link also looks
            // disabled.
            save.setTextColor(ContextCompat.getColor(context, R.color.enelDisabledGreen))
        } else {
            save.isEnabled = true
            // Once all four fields have real values, the link is enabled and drawn in the link
            // colour.
            save.setTextColor(ContextCompat.getColor(context, R.color.enel_text_link))
        }
    }
}
