/*
 * Drives a three-step cascade of lookups that fill the spinners: provinces, then the cities of a
 * chosen province code, then the postal codes of a chosen city ISTAT code. Each request method
 * shows loading, builds a Bearer header and a client id, logs the method name, and hands success
 * and error lambdas to its use case. A reply counts as success only when its meta code is 0 and
 * its list is non-empty. Success fills the matching spinner with a placeholder entry first, while
 * any failure records an exception and sends the user back to the services menu. destroy clears
 * all three use cases.
 */
package com.lorrivia.mobile.edistribuzione.presenter.subdivision

import android.widget.Button
import com.google.firebase.ktx.Firebase
import app.model.Municipality
import app.model.StringHelper
import app.model.User
import persistence.Persistence
import base.BasePresenter
import com.google.firebase.crashlytics.ktx.crashlytics
import app.response.GetUserviceCAPsResponse
import app.response.GetUserviceCommonsResponse
import app.response.GetUserviceProvincesResponse
import app.support.PresenterSupport
import app.usecase.GetProvincesUseCase
import app.usecase.UserServiceCapsInteractor
import app.usecase.UserServiceCommonsInteractor
import app.view2.SpinnerFillView
import com.lorrivia.mobile.edistribuzione.model.Provincia
import com.google.firebase.crashlytics.FirebaseCrashlytics
import retrofit2.HttpException

class SubdivisionFirstPageFragmentPresenterImpl(
    view: SpinnerFillView,
    persistence: Persistence,
    private val getUserviceProvincesUseCase: GetProvincesUseCase,
    private val getUserviceCommonsUseCase: UserServiceCommonsInteractor,
    private val getUserviceCAPsUseCase: UserServiceCapsInteractor,
) : BasePresenter<SpinnerFillView>(view, persistence, PresenterSupport()), SubdivisionFirstPageFragmentPresenter {

    /**
     * Shared by the three request methods and their error lambdas; it is declared var, so it can
     * be reassigned after construction.
     */
    var crashlytics : FirebaseCrashlytics = Firebase.crashlytics

    override fun getUserviceProvinces(user: User) {
        this.view.showLoading()
        // A missing session ID gives an empty token, so the header becomes just "Bearer " rather
        // than failing here.
        val token = user.token.result?.sessionId ?: ""
        val authorization = "Bearer $token"
        // The client id is "Android-" with the user id appended by StringHelper.
        val cid = StringHelper.appendUserId(user, StringBuilder("Android-"))
        val method = "ProvincesList"
        crashlytics.log("New request to $method")
        getUserviceProvincesUseCase.execute(authorization, cid, method, { response: GetUserviceProvincesResponse ->
            val provinceList = response.data?.provinceList
            // A null meta also fails this test, because null != 0 is true in Kotlin.
            if(response.meta?.code != 0 || provinceList.isNullOrEmpty()) {
                this.view.hideLoading()
                this.view.showErrorAndGoToServicesMenu()
            } else {
                val provList = ArrayList<Provincia>()
                // The placeholder has an empty acronym and always sits at index 0, ahead of the
                // sorted entries.
                provList.add(Provincia("Seleziona Provincia", ""))
                provinceList.sortedWith(ProvinceComparator()).forEach { single ->
                    val province = single.province
                    val prov = single.provincialAcronym
                    // Entries missing either the name or the acronym are dropped silently.
                    if (province != null && prov != null)
                        provList.add(Provincia(province, prov))
                }
                this.view.initProvincesSpinner(provList)
            }
        }, { error: Throwable ->
            crashlytics.setCustomKey("method_user", method)
            // For an HttpException the message reads "Error code ", then the response code
            // appended by StringHelper, then " for request ProvincesList". Any other throwable
            // gives "Error for request ProvincesList".
            crashlytics.recordException(if (error is HttpException) {
                val builder = StringBuilder("Error code ")
                StringHelper.appendResponseCode(error, builder, " for request ")
                Exception(builder.append(method).toString())
            } else {
                Exception("Error for request $method")
            })
            this.view.hideLoading()
            // When controlTokenFlow returns true, the error counts as handled there and no menu
            // redirect happens.
            if(!controlTokenFlow(error))
                this.view.showErrorAndGoToServicesMenu()
        })
    }

    override fun getUserviceCommon(user: User, provinceCode: String) {
        this.view.showLoading()
        val token = user.token.result?.sessionId ?: ""
        val authorization = "Bearer $token"
        val cid = StringHelper.appendUserId(user, StringBuilder("Android-"))
        val method = "CitiesList"
        crashlytics.log("New request to $method")
        // provinceCode is passed to the use case ahead of the two callbacks.
        getUserviceCommonsUseCase.execute(authorization, cid, method, provinceCode, {
            response: GetUserviceCommonsResponse ->
            val commonsList = response.data?.cityList
            if(response.meta?.code != 0 || commonsList.isNullOrEmpty()) {
                this.view.hideLoading()
                this.view.showErrorAndGoToServicesMenu()
            } else {
                val comList = ArrayList<Municipality>()
                comList.add(Municipality("", "Seleziona comune"))
                commonsList.sortedWith(CityComparator()).forEach { single ->
                    val city = single.city
                    val province = single.istatCode
                    if (city != null && province != null)
                        comList.add(Municipality(province, city))
                }
                this.view.initCommonsSpinner(comList)
            }
        }, { error: Throwable ->
            crashlytics.setCustomKey("method_user", method)
            crashlytics.recordException(if (error is HttpException) {
                val builder = StringBuilder("Error code ")
                StringHelper.appendResponseCode(error, builder, " for request ")
                Exception(builder.append(method).toString())
            } else {
                Exception("Error for request $method")
            })
            this.view.hideLoading()
            if(!controlTokenFlow(error))
                this.view.showErrorAndGoToServicesMenu()
        })
    }

    override fun getUserviceCAPs(user: User, commonIstat: String) {
        this.view.showLoading()
        val token = user.token.result?.sessionId ?: ""
        val authorization = "Bearer $token"
        val cid = StringHelper.appendUserId(user, StringBuilder("Android-"))
        val method = "PostalCodesList"
        crashlytics.log("New request to $method")
        getUserviceCAPsUseCase.execute(authorization, cid, method, commonIstat, {
            response: GetUserviceCAPsResponse ->
            val commonsList = response.data?.postalCodeList
            // Uses the same success test as the other two lookups.
            if(response.meta?.code != 0 || commonsList.isNullOrEmpty()) {
                this.view.hideLoading()
                this.view.showErrorAndGoToServicesMenu()
            } else {
                val capsList = ArrayList<String>()
                // A single postal code is offered directly; otherwise a placeholder entry comes first
                if(commonsList.size == 1) {
                    capsList.add(commonsList[0])
                } else {
                    capsList.add("Seleziona CAP")
                    // Codes are sorted as strings, so ["20100", "00118"] becomes ["Seleziona CAP",
                    // "00118", "20100"].
                    commonsList.sorted().forEach { cap ->
                        capsList.add(cap)
                    }
                }
                // A single reply such as ["00118"] reaches the spinner with no placeholder.
                this.view.initCAPsSpinner(capsList)
            }
        }, { error: Throwable ->
            crashlytics.setCustomKey("method_user", method)
            crashlytics.recordException(if (error is HttpException) {
                val builder = StringBuilder("Error code ")
                StringHelper.appendResponseCode(error, builder, " for request ")
                Exception(builder.append(method).toString())
            } else {
                Exception("Error for request $method")
            })
            this.view.hideLoading()
            if(!controlTokenFlow(error))
                this.view.showErrorAndGoToServicesMenu()
        })
    }

    /**
     * The parent teardown runs first, then each use case is cleared.
     */
    override fun destroy() {
        super.destroy()
        getUserviceProvincesUseCase.clear()
        getUserviceCommonsUseCase.clear()
        getUserviceCAPsUseCase.clear()
    }

    /**
     * For example, CAP "Seleziona CAP" with address "Via Roma" leaves the button disabled, while
     * "00118" with the same address enables it.
     */
    override fun disableOrEnableButton(CAP: String, address: String, button: Button) {
        // Both fields must be non-empty. The CAP is also checked with startsWith against "Seleziona", the
        // word that opens the CAP placeholder entry.
        button.isEnabled = CAP.isNotEmpty() && address.isNotEmpty() && !CAP.startsWith("Seleziona")
    }
}
