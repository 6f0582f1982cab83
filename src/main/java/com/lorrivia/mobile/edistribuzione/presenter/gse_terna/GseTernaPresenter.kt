/*
 * Presenter for a compliance status screen. It loads the current user when the view starts.
 * Picking a pod sets the month's last day as the date and fetches that pod's supply. It then
 * requests compliance status for the pod and month, and chooses which readings tab and which graph
 * or table to show. Requests reach the use cases with callback objects built around this
 * presenter, and they read shared state: user, selectedPod, date, complianceStatus and
 * selectedReadingsType. onViewStartReady must set user, and onPodSelected must set selectedPod,
 * before any request, or the lateinit fields throw.
 */
package com.lorrivia.mobile.edistribuzione.presenter.gse_terna

import app.data.repository.GetSuppliesUseCase
import app.model.Pod
import app.model.SendComplianceStatusRequest
import app.model.User
import app.pod.GetPod
import app.pod.SavePod
import app.usecase.GetComplianceStatusInteractor
import app.usecase.SendComplianceStatusInteractor
import app.usecase2.GetCurrentUserUseCase
import com.lorrivia.mobile.edistribuzione.model.ComplianceStatusParcelable
import com.lorrivia.mobile.edistribuzione.model.ReadingsType
import com.lorrivia.mobile.edistribuzione.ui.util.ItalianDateFormat
import persistence.Persistence
import app.crashlytics.CrashlyticsProvider
import base.BasePresenter
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import schedulers.GseTernaSchedulers
import app.view2.ComplianceStatusView
import com.google.firebase.ktx.Firebase

class GseTernaPresenter(
    view: ComplianceStatusView,
    persistence: Persistence,
    private val getCurrentUserUseCase: GetCurrentUserUseCase,
    internal val getSuppliesUseCase: GetSuppliesUseCase,
    private val getPODUseCase: GetPod,
    private val savePODUseCase: SavePod,
    private val getComplianceStatusUseCase: GetComplianceStatusInteractor,
    private val getSendComplianceStatusUseCase: SendComplianceStatusInteractor
) : BasePresenter<ComplianceStatusView>(view, persistence, GseTernaSchedulers()), GSETernaActivityPresenter {
    /**
     * Set only by onPodSelected. getComplianceStatus and getSendComplianceStatus read it.
     */
    private lateinit var selectedPod: Pod
    /**
     * Assigned only in the success callback of onViewStartReady.
     */
    internal lateinit var user: User
    /**
     * Parsed later with the pattern dd/MM/yyyy HH:mm:s, so onDateSelected must pass text in that
     * shape.
     */
    internal lateinit var date: String
    /**
     * Read by showGSETernaInfo, so resetComplianceStatus, selectValorizedTab or a tab click must
     * set it first.
     */
    private lateinit var selectedReadingsType: ReadingsType
    private var selectedIncentive: String? = null
    private var selectedPodProdotta: String? = null
    internal val crashlytics = CrashlyticsProvider.getCrashlytics(Firebase)

    private val dateFormat = ItalianDateFormat()
    private var showGraph: Boolean = true
    /**
     * Replaced by a new empty list on every resetComplianceStatus; the tab and display logic read
     * it.
     */
    internal var complianceStatus: ArrayList<ComplianceStatusParcelable> = ArrayList()

    /**
     * runGetSupply is passed through unchanged; outcomes arrive at the three callback objects.
     */
    internal fun executeSavePOD(user: User, defaultSelectedPod: Pod, runGetSupply: Boolean) {
        savePODUseCase.execute(
            user.id, defaultSelectedPod, true, runGetSupply, PodsEmptyAction, ComplianceGenericErrorAction(this), ComplianceErrorHandler(this))
    }

    /**
     * If PED_POD is null, no request is sent and the loading indicator shown here stays up.
     * Network errors are left to checkAndDisplayNetworkError; any other error hides loading and
     * shows a generic error.
     */
    private fun getSupplyByPod(podItem: Pod) {
        view.showLoading()
        podItem.PED_POD?.let { podId ->
            getPODUseCase.execute(
                user.id, podId, PodRequestAction(this, podItem), ComplianceLoadErrorAction(this)
            ) { error ->
                if (!checkAndDisplayNetworkError(error)) {
                    view.hideLoading()
                    view.showGenericError()
                }
            }
        }
    }

    override fun onPodSelected(podItem: Pod) {
        selectedPod = podItem
        val dateNow = dateFormat.format(Date())
        // Characters 3–4 are read as the month and 6–9 as the year, so the formatted text must
        // begin dd/MM/yyyy; month text "03" gives 3.
        var monthNow = dateNow.subSequence(3, 5).toString().toInt()
        val yearNow = dateNow.subSequence(6, 10).toString().toInt()

        // Last day of the current month
        val calendar = Calendar.getInstance()
        // Calendar months are zero-based, so the pre-decrement turns 3 into 2, which is March,
        // with the day set to 1.
        calendar.set(yearNow, --monthNow, 1)
        // Jumps to the month's real last day, so February gets 28 or 29. The time of day stays the
        // current one.
        calendar.set(Calendar.DATE, calendar.getActualMaximum(Calendar.DATE))
        date = dateFormat.format(calendar.time)

        getSupplyByPod(selectedPod)
    }

    internal fun getComplianceStatus() {
        // Clearing first means the tab logic never sees the previous pod's or month's entries.
        resetComplianceStatus()

        view.showDescriptionTabButtons()

        view.showLoading()
        view.hideComplianceStatus()
        view.hideTabButtons()
        // A missing session id still sends the header, as "Bearer " with nothing after it.
        val token = user.token.result?.sessionId ?: ""
        val bearerToken = "Bearer $token"

        val dateFormat = SimpleDateFormat("dd/MM/yyyy HH:mm:s", Locale.ITALY)
        val dateFormatEncoding = SimpleDateFormat("yyyy-MM", Locale.ITALY)
        var dataFine = ""
        try {
            // If parsing fails, dataFine stays empty and the request is still sent with an empty
            // month.
            val output = dateFormat.parse(date)!!
            // Keeps only year and month: a date with day 31 and month 03 becomes the year followed
            // by "-03".
            dataFine = dateFormatEncoding.format(output)
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        crashlytics.log("New request to GET_COMPLIANCE_STATUS")
        // Throws if the selected pod has no PED_POD.
        getComplianceStatusUseCase.execute(bearerToken, "GET_COMPLIANCE_STATUS", selectedPod.PED_POD!!, dataFine, ComplianceStatusLoadedAction(this),
            ComplianceStatusErrorAction(this, "GET_COMPLIANCE_STATUS", dataFine))
    }

    /**
     * Derives the month the same way as getComplianceStatus, but does not reset complianceStatus
     * or change the tabs.
     */
    private fun getSendComplianceStatus() {
        view.showLoading()
        val token = user.token.result?.sessionId ?: ""
        val bearerToken = "Bearer $token"

        val dateFormat = SimpleDateFormat("dd/MM/yyyy HH:mm:s", Locale.ITALY)
        val dateFormatEncoding = SimpleDateFormat("yyyy-MM", Locale.ITALY)
        var dataFine = ""
        try {
            val output = dateFormat.parse(date)!!
            dataFine = dateFormatEncoding.format(output)
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        val sendComplianceStatusRequest = SendComplianceStatusRequest(selectedPod.PED_POD, dataFine)
        crashlytics.log("New request to SEND_COMPLIANCE_STATUS")
        getSendComplianceStatusUseCase.execute(
            bearerToken, "SEND_COMPLIANCE_STATUS", sendComplianceStatusRequest, SendComplianceStatusResultAction(this), SendComplianceStatusErrorAction(this, "SEND_COMPLIANCE_STATUS", sendComplianceStatusRequest))
    }

    private fun resetComplianceStatus() {
        selectedPodProdotta = null
        selectedReadingsType = ReadingsType.PRELEVATA
        complianceStatus = ArrayList()
    }

    internal fun selectValorizedTab() {
        // Priority is PRELEVATA, then IMMESSA, then PRODOTTA, and a total counts only when
        // non-null and non-zero. For example, intake totals of all 0.0 with one input total of 5.0
        // select IMMESSA. When nothing counts, it falls back to PRELEVATA.
        val hasPrelevataValues = complianceStatus.any { it.intakeEnergyTot != null && it.intakeEnergyTot != 0.0 }
        if (hasPrelevataValues) {
            selectedReadingsType = ReadingsType.PRELEVATA
            view.selectTabPrelevata()
        } else {
            val hasImmessaValues = complianceStatus.any { it.inputEnergyTot != null && it.inputEnergyTot != 0.0 }
            if (hasImmessaValues) {
                selectedReadingsType = ReadingsType.IMMESSA
                view.selectTabImmessa()
            } else {
                val hasProdottaValues = complianceStatus.any { it.producedEnergyTot != null && it.producedEnergyTot != 0.0 }
                if (hasProdottaValues) {
                    selectedReadingsType = ReadingsType.PRODOTTA
                    view.selectTabProdotta()
                } else {
                    selectedReadingsType = ReadingsType.PRELEVATA
                    view.selectTabPrelevata()
                }
            }
        }
    }

    internal fun showGSETernaInfo(forceShow: Boolean) {
        // hasValues is true when no entry has a non-null, non-zero total for the selected type.
        // Any other ReadingsType also yields true.
        val hasValues: Boolean = when (selectedReadingsType) {
            ReadingsType.PRELEVATA -> complianceStatus.none {
                (it.intakeEnergyTot != null && it.intakeEnergyTot != 0.0)
            }
            ReadingsType.IMMESSA -> complianceStatus.none {
                (it.inputEnergyTot != null && it.inputEnergyTot != 0.0)
            }
            ReadingsType.PRODOTTA -> complianceStatus.none {
                (it.producedEnergyTot != null && it.producedEnergyTot != 0.0)
            }
            else -> true
        }

        if (complianceStatus.isEmpty() || hasValues) {
            view.showNoResults()
        } else {
            showGraphOrTable(forceShow)
        }
    }

    /**
     * The table is always given true as its last argument, while the graph receives forceShow.
     */
    private fun showGraphOrTable(forceShow: Boolean) {
        if (showGraph) {
            view.showGraph(selectedReadingsType, complianceStatus, selectedIncentive, forceShow)
        } else {
            view.showTable(selectedReadingsType, complianceStatus, selectedIncentive, true)
        }
    }

    /**
     * Clears all six use cases before the base class tears down.
     */
    override fun destroy() {
        getCurrentUserUseCase.clear()
        getSuppliesUseCase.clear()
        getPODUseCase.clear()
        savePODUseCase.clear()
        getComplianceStatusUseCase.clear()
        getSendComplianceStatusUseCase.clear()
        super.destroy()
    }

    /**
     * Replaces the month computed by onPodSelected and refetches at once.
     */
    override fun onDateSelected(date: String) {
        this.date = date
        getComplianceStatus()
    }

    /**
     * This tab click, like the other two, only switches the type and attaches the incentive
     * fragment with the current list. None of them calls showGSETernaInfo.
     */
    override fun onImmessaClick() {
        selectedReadingsType = ReadingsType.IMMESSA
        view.selectTabImmessa()
        view.attachIncentiveFragment(complianceStatus)
    }

    /**
     * The incentive is stored for later graph and table calls and forces a redraw.
     */
    override fun onIncentiveSelected(incentive: String) {
        selectedIncentive = incentive
        showGSETernaInfo(true)
    }

    override fun onPrelevataClick() {
        selectedReadingsType = ReadingsType.PRELEVATA
        view.selectTabPrelevata()
        view.attachIncentiveFragment(complianceStatus)
    }

    override fun onProdottaClick() {
        selectedReadingsType = ReadingsType.PRODOTTA
        view.selectTabProdotta()
        view.attachIncentiveFragment(complianceStatus)
    }

    override fun onProdottaPodSelected(podName: String) {
        selectedPodProdotta = podName
        showGSETernaInfo(true)
    }

    /**
     * The graph/table choice persists across later redraws until the other button is clicked.
     */
    override fun onShowGraphClick() {
        showGraph = true
        showGSETernaInfo(true)
    }

    override fun onShowTableClick() {
        showGraph = false
        showGSETernaInfo(true)
    }

    /**
     * The second callback shows a generic error. The third does so only for errors that
     * checkAndDisplayNetworkError does not handle.
     */
    override fun onViewStartReady() {
        getCurrentUserUseCase.execute(
            { user ->
                this.user = user },
            {
                view.showGenericError()
            },
            { error ->
                if (!checkAndDisplayNetworkError(error)) {
                    view.showGenericError()
                }
            })
    }

    /**
     * Exposes the private send path through the interface.
     */
    override fun sendComplianceStatus() {
        getSendComplianceStatus()
    }
}
