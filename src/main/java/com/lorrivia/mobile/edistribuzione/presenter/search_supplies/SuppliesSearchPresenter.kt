/*
 * Drives a supply search form in three cascading steps and a final search. It loads provinces,
 * then the cities of a chosen province, then the postal codes of a chosen city code, and fills a
 * view spinner at each step with a placeholder entry first. The final search either opens a POD
 * list or shows an error popup. Every request builds a Bearer header from the user's session id,
 * logs the method name to Crashlytics and, on failure, records an exception before deferring to
 * controlTokenFlow.
 */
package com.lorrivia.mobile.edistribuzione.presenter.search_supplies

import activity.ResetPswActivityCompanion
import base.BasePresenter
import com.lorrivia.mobile.edistribuzione.model.Provincia
import com.lorrivia.mobile.edistribuzione.model.SuppliesFilter
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.model.GetSuppliesRequest
import app.model.Municipality
import app.model.Pod
import app.model.StringHelper
import app.model.User
import com.google.firebase.ktx.Firebase
import retrofit2.HttpException
import persistence.Persistence
import app.data.repository.GetSuppliesUseCase
import app.crashlytics.CrashlyticsProvider
import app.view2.PodSearchFormView
import app.usecase.GetCapsSuppliesInteractor
import app.usecase.GetCitiesSuppliesInteractor
import app.usecase.ProvincesSuppliesInteractor

/**
 * Each callback casts the inherited view to PodSearchFormView before driving it, and the interface
 * methods are called from the form.
 */
class SuppliesSearchPresenter(
    view: PodSearchFormView,
    persistence: Persistence,
    private val getSuppliesUseCase: GetSuppliesUseCase,
    private val getSuppliesProvincesUseCase: ProvincesSuppliesInteractor,
    private val getCitiesSuppliesUseCase: GetCitiesSuppliesInteractor,
    private val getCAPsSuppliesUseCase: GetCapsSuppliesInteractor
) : BasePresenter<PodSearchFormView>(view, persistence, ResetPswActivityCompanion()), SuppliesSearchView {
    /**
     * Obtained once per presenter from CrashlyticsProvider; being a var, it can be replaced after
     * construction.
     */
    var crashlytics: FirebaseCrashlytics = CrashlyticsProvider.getCrashlytics(Firebase)

    /**
     * Requests postal codes for a city identified by commonIstat and feeds them to the CAP
     * spinner.
     */
    override fun getSuppliesCAPs(user: User, commonIstat: String) {
        (view as PodSearchFormView).showLoading()
        // When the session id is null, the header carries only the "Bearer " prefix and the
        // request is still sent.
        val token = "Bearer ${user.token.result?.sessionId ?: ""}"
        // StringHelper receives a builder already holding "Android-" and returns the user id sent
        // with the request.
        val userId = StringHelper.appendUserId(user, StringBuilder("Android-"))
        // The same label is passed to the interactor, set as a Crashlytics key and placed in error
        // messages.
        val method = "getSuppliesCAPs"
        crashlytics.log("New request to $method")
        getCAPsSuppliesUseCase.execute(
            token,
            userId,
            method,
            commonIstat,
            {
                // Success needs meta code 0 and a non-empty list; code 0 with an empty list takes
                // the error branch and sends the user home.
                if (it.meta?.code == 0 && it.data?.postalCodeList?.isNotEmpty() == true) {
                    val list = arrayListOf<String>().apply {
                        // The placeholder takes index 0, so codes ["00100","00118"] become a
                        // three-item list; codes keep server order, while cities and provinces are
                        // sorted.
                        this.add("Seleziona CAP")
                        for (cap in it.data?.postalCodeList!!.toList()) {
                            this.add(cap)
                        }
                    }
                    (view as PodSearchFormView).initCAPsSpinner(list)
                } else {
                    (view as PodSearchFormView).hideLoading()
                    (view as PodSearchFormView).showErrorAndGoToHome()
                }
            },
            {
                // The key is set before recording, so the report names the failing method.
                crashlytics.setCustomKey("method_user", method)
                if (it is HttpException) {
                    val errorStringBuilder = StringBuilder("Error code ")
                    // StringHelper writes the HTTP response code and the separator into the
                    // builder, given the exception.
                    StringHelper.appendResponseCode(
                        it,
                        errorStringBuilder,
                        " for request "
                    )
                    // The builder is finished with the method name, so the message ends in "for
                    // request getSuppliesCAPs".
                    val errorString = errorStringBuilder.append(method).toString()
                    crashlytics.recordException(Exception(errorString))
                } else {
                    crashlytics.recordException(Exception("Error for request $method"))
                }
                (view as PodSearchFormView).hideLoading()
                // Only when controlTokenFlow returns false does the presenter show the error and
                // leave for home; otherwise the base class handles the failure.
                if (!controlTokenFlow(it)) {
                    (view as PodSearchFormView).showErrorAndGoToHome()
                }
            }
        )
    }

    /**
     * Requests the cities of a province and feeds them to the commons spinner, keyed by ISTAT
     * code.
     */
    override fun getSuppliesCities(user: User, provinceCode: String) {
        (view as PodSearchFormView).showLoading()
        val token = "Bearer ${user.token.result?.sessionId ?: ""}"
        val userId = StringHelper.appendUserId(user, StringBuilder("Android-"))
        val method = "getSuppliesCities"
        crashlytics.log("New request to $method")
        getCitiesSuppliesUseCase.execute(
            token,
            userId,
            method,
            provinceCode,
            {
                // The same rule applies: meta code 0 and a non-empty city list, or the user is
                // sent home.
                if (it.meta?.code == 0 && it.data?.cityList?.isNotEmpty() == true) {
                    val list = arrayListOf<Municipality>().apply {
                        // The placeholder has an empty code, so the form can tell it apart from a
                        // real city.
                        this.add(Municipality("", "Seleziona comune"))
                        // Cities are ordered by SuppliesCityComparator; entries missing either
                        // istatCode or city are dropped, so three cities with one null name yield
                        // the placeholder plus two.
                        for (city in it.data?.cityList!!.sortedWith(SuppliesCityComparator())) {
                            if (city.istatCode != null && city.city != null) {
                                this.add(
                                    Municipality(
                                        city.istatCode!!,
                                        city.city!!
                                    )
                                )
                            }
                        }
                    }
                    (view as PodSearchFormView).initCommonsSpinner(list)
                } else {
                    (view as PodSearchFormView).hideLoading()
                    (view as PodSearchFormView).showErrorAndGoToHome()
                }
            },
            {
                crashlytics.setCustomKey("method_user", method)
                if (it is HttpException) {
                    val errorStringBuilder = StringBuilder("Error code ")
                    StringHelper.appendResponseCode(
                        it,
                        errorStringBuilder,
                        " for request "
                    )
                    val errorString = errorStringBuilder.append(method).toString()
                    crashlytics.recordException(Exception(errorString))
                } else {
                    crashlytics.recordException(Exception("Error for request $method"))
                }
                (view as PodSearchFormView).hideLoading()
                if (!controlTokenFlow(it)) {
                    (view as PodSearchFormView).showErrorAndGoToHome()
                }
            }
        )
    }

    /**
     * Loads the first level of the cascade, the provinces, with no parameter besides the user.
     */
    override fun getSuppliesProvinces(user: User) {
        (view as PodSearchFormView).showLoading()
        val token = "Bearer ${user.token.result?.sessionId ?: ""}"
        val userId = StringHelper.appendUserId(user, StringBuilder("Android-"))
        val method = "getSuppliesProvinces"
        crashlytics.log("New request to $method")
        getSuppliesProvincesUseCase.execute(
            token,
            userId,
            method,
            {
                // Unlike the city and CAP paths, this success path hides the loading indicator
                // before filling the spinner.
                if (it.meta?.code == 0 && it.data?.provinceList?.isNotEmpty() == true) {
                    (view as PodSearchFormView).hideLoading()
                    val list = arrayListOf<Provincia>().apply {
                        // Provincia takes the name first and the acronym second; the placeholder's
                        // acronym is empty.
                        this.add(Provincia("Seleziona Provincia", ""))
                        for (province in it.data?.provinceList!!.sortedWith(SuppliesProvinceComparator())) {
                            // Provinces missing a name or an acronym are skipped after sorting
                            // with SuppliesProvinceComparator.
                            if (province.province != null && province.provincialAcronym != null) {
                                this.add(
                                    Provincia(
                                        province.province!!,
                                        province.provincialAcronym!!
                                    )
                                )
                            }
                        }
                    }
                    (view as PodSearchFormView).initProvincesSpinner(list)
                } else {
                    (view as PodSearchFormView).hideLoading()
                    (view as PodSearchFormView).showErrorAndGoToHome()
                }
            },
            {
                crashlytics.setCustomKey("method_user", method)
                if (it is HttpException) {
                    val errorStringBuilder = StringBuilder("Error code ")
                    StringHelper.appendResponseCode(
                        it,
                        errorStringBuilder,
                        " for request "
                    )
                    val errorString = errorStringBuilder.append(method).toString()
                    crashlytics.recordException(Exception(errorString))
                } else {
                    crashlytics.recordException(Exception("Error for request $method"))
                }
                (view as PodSearchFormView).hideLoading()
                if (!controlTokenFlow(it)) {
                    (view as PodSearchFormView).showErrorAndGoToHome()
                }
            }
        )
    }

    /**
     * Submits the full search request and disables back navigation while it runs.
     */
    override fun getSuppliesUseCase(user: User, getSupplies: GetSuppliesRequest) {
        (view as PodSearchFormView).showLoading()
        (view as PodSearchFormView).setBackPressEnabled(false)
        val token = "Bearer ${user.token.result?.sessionId ?: ""}"
        // This label is only logged and used in error reports; the use case receives the token and
        // the request, not the label.
        val method = "GET_SUPPLIES"
        crashlytics.log("New request to $method")
        getSuppliesUseCase.execute(
            token,
            getSupplies,
            {
                // This branch is chosen by the meta status string, not by the numeric code checked
                // in the spinner loaders.
                when (it.meta?.status) {
                    "OK" -> {
                        if (it.data != null) {
                            // Only the first data element is read; its pods are opened when
                            // non-empty and flagPodLimit is null or "COMPLETA". Any other flag,
                            // such as "X" with five pods, or an empty pod list, asks the user to
                            // refine the search.
                            if (it.data?.firstOrNull()?.pods?.isNullOrEmpty() == false && it.data!![0].flagPodLimit == null) {
                                val pods = arrayListOf<Pod>()
                                // The pods are copied into a fresh ArrayList, which openPODList
                                // requires as its type.
                                for (pod in it.data!![0]!!.pods.orEmpty()) {
                                    pods.add(pod)
                                }
                                (view as PodSearchFormView).openPODList(pods)
                            } else if (it.data?.firstOrNull()?.pods?.isNullOrEmpty() == false && it.data!![0].flagPodLimit == "COMPLETA") {
                                val pods = arrayListOf<Pod>()
                                for (pod in it.data!![0].pods.orEmpty()) {
                                    pods.add(pod)
                                }
                                (view as PodSearchFormView).openPODList(pods)
                            } else {
                                (view as PodSearchFormView).showPopupErrorRefineSearch()
                            }
                        } else {
                            (view as PodSearchFormView).hideLoading()
                            (view as PodSearchFormView).showGenericError()
                        }
                    }
                    "KO" -> {
                        (view as PodSearchFormView).hideLoading()
                        // The exact server message is compared; any other KO message, including a
                        // variant in wording, shows the generic popup.
                        if (it.meta?.message == "La fornitura richiesta non è stata trovata.") {
                            (view as PodSearchFormView).showPopupErrorRefineSearch()
                        } else {
                            (view as PodSearchFormView).showPopupError()
                        }
                    }
                    else -> {
                        (view as PodSearchFormView).hideLoading()
                        (view as PodSearchFormView).showPopupError()
                    }
                }
            },
            {
                crashlytics.setCustomKey("method_user", method)
                if (it is HttpException) {
                    val errorStringBuilder = StringBuilder("Error code ")
                    // Here appendResponseCodeString returns the finished message, and the method
                    // name travels inside the separator text.
                    val errorString = StringHelper.appendResponseCodeString(
                        it,
                        errorStringBuilder,
                        " for request $method"
                    )
                    crashlytics.recordException(Exception(errorString))
                } else {
                    // Non-HTTP failures are recorded through StringHelper rather than directly on
                    // crashlytics.
                    StringHelper.recordException("Error for request $method", crashlytics)
                }
                // Loading is hidden and the generic error shown only when controlTokenFlow
                // declines the failure.
                if (!controlTokenFlow(it)) {
                    (view as PodSearchFormView).hideLoading()
                    (view as PodSearchFormView).showGenericError()
                }
            }
        )
    }

    /**
     * The base class is torn down first, then the three spinner interactors are cleared;
     * getSuppliesUseCase is not cleared here.
     */
    override fun destroy() {
        super.destroy()
        getSuppliesProvincesUseCase.clear()
        getCitiesSuppliesUseCase.clear()
        getCAPsSuppliesUseCase.clear()
    }

    /**
     * Mutates the given filter in place, nulling all six search fields so that a new search starts
     * empty.
     */
    override fun eraseSuppliesObject(supplies: SuppliesFilter) {
        supplies.pod = null
        supplies.province = null
        supplies.istatCode = null
        supplies.common = null
        supplies.CAP = null
        supplies.tensionTypology = null
    }
}
