/*
 * Drives the meter-readings screen and the load-charts screen for one selected POD, turning user
 * actions into use-case requests and pushing results to the ReadingsView. onViewStartReady loads
 * the user, onPodSelected stores the POD and fetches its supply, and setReadingsService or
 * setLoadChartsService then set a default date window and start the first request. Response and
 * error handler classes receive this presenter and fill its readings lists, info objects and chart
 * values, which showMisuratoreInfo and showReadings render. The shared state is the
 * startDate/endDate pair, which getFormattedStartEndDate turns into ISO newStartDate/newEndDate,
 * plus month, year and day choices read from ChartState.
 */
package com.lorrivia.mobile.edistribuzione.presenter.measures

import android.annotation.SuppressLint
import app.usecase2.GetCurrentUserUseCase
import base.BasePresenter
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.model.ProdottaPodSpinnerItemView
import com.lorrivia.mobile.edistribuzione.model.ReadingsInfo
import com.lorrivia.mobile.edistribuzione.model.ReadingsParcelable
import com.lorrivia.mobile.edistribuzione.model.ReadingsType
import com.lorrivia.mobile.edistribuzione.ui.util.ChartState
import com.lorrivia.mobile.edistribuzione.ui.util.ItalianDateFormat
import com.google.firebase.ktx.Firebase
import app.view2.ReadingsView
import app.model.Pod
import app.model.SendCsvRequest
import app.model.SendEnergyWithDrawnRequest
import app.model.User
import kotlin.jvm.internal.Ref
import app.pod.GetPod
import app.pod.SavePod
import app.crashlytics.CrashlyticsProvider
import scope.PresenterScope
import persistence.Persistence
import app.data.repository.GetSuppliesUseCase
import app.usecase.GetDailyLoadProfileInteractor
import app.usecase.MonthlyLoadProfileInteractor
import app.usecase.MonthlyTimeOfUseInteractor
import app.usecase.ReadingsInteractor
import app.usecase.ReadingsProductionInputInteractor
import app.usecase.SendCsvInteractor
import app.usecase.SendEnergyWithDrawnInteractor
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Receives every use case it calls through the constructor; destroy clears each one before the
 * base presenter is torn down.
 */
class MeasuresPresenter(
    view: ReadingsView,
    persistence: Persistence,
    private val getCurrentUserUseCase: GetCurrentUserUseCase,
    internal val getSuppliesUseCase: GetSuppliesUseCase,
    private val getPODUseCase: GetPod,
    private val savePODUseCase: SavePod,
    private val getReadingsUseCase: ReadingsInteractor,
    private val getReadingsProductionInputUseCase: ReadingsProductionInputInteractor,
    private val getSendEnergyWithDrawnUseCase: SendEnergyWithDrawnInteractor,
    private val getMonthlyTimeOfUseUseCase: MonthlyTimeOfUseInteractor,
    internal val getMonthlyLoadProfileUseCase: MonthlyLoadProfileInteractor,
    private val getDailyLoadProfileUseCase: GetDailyLoadProfileInteractor,
    private val getSendCsvUseCase: SendCsvInteractor
) : BasePresenter<ReadingsView>(view, persistence, PresenterScope()), MeasuresActivityPresenter {

    /**
     * Each request method writes a breadcrumb here, naming the service, before it calls its use
     * case.
     */
    internal var crashlytics =
        CrashlyticsProvider.getCrashlytics(Firebase)
    private val dateFormat = ItalianDateFormat()


    internal var selectedPod = Pod()
    internal var user = User()
    /**
     * Display-format bounds of the chosen range; getFormattedStartEndDate parses them with the
     * "dd/MM/yyyy HH:mm:s" pattern, so a value without the time part fails to parse.
     */
    internal var startDate = ""
    internal var endDate = ""
    private var selectedEnergy = ""
    /**
     * ISO yyyy-MM-dd copies of startDate/endDate sent to the services; a failed parse leaves the
     * previous values in place.
     */
    private var newStartDate = ""
    private var newEndDate = ""
    /**
     * Two-digit month set by getMonthlyLoadProfile and later reused by getStatusCsvSent and
     * getDailyLoadProfile, which therefore depend on the monthly profile having been requested
     * first.
     */
    internal var monthSelected = ""
    private var lastDayMonthSelected = ""
    /**
     * Meter constant passed with the POD selection and forwarded unchanged to the readings graph.
     */
    private var meterConstant = ""


    /**
     * Chooses which of the three readings/info pairs is shown; reading it before resetReadings,
     * getReadingsImmessa or a tab click has set it throws UninitializedPropertyAccessException.
     */
    private lateinit var selectedReadingsType: ReadingsType
    /**
     * true renders readings as a graph, false as a table; toggled by onShowGraphClick and
     * onShowTableClick.
     */
    private var showGraph = true
    internal var infoPrelevata: ReadingsInfo? = null
    internal var infoImmessa: ReadingsInfo? = null
    internal var infoProdotta: ReadingsInfo? = null
    /**
     * Production POD the PRODOTTA readings are narrowed to; null means no narrowing.
     */
    private var selectedPodProdotta: String? = null
    internal var readingsPrelevata = listOf<ReadingsParcelable>()
    internal var readingsImmessa = listOf<ReadingsParcelable>()
    internal var readingsProdotta = listOf<ReadingsParcelable>()


    /**
     * Saves the POD for the user's id; the success item is dropped through EmptyItemConsumer and
     * failures go to the load-profile error callbacks.
     */
    internal fun executeSavePOD(user: User, pod: Pod, refresh: Boolean) {
        savePODUseCase.execute(
            user.id,
            pod,
            true,
            refresh,
            EmptyItemConsumer,
            LoadProfileGenericErrorCallback(this),
            LoadProfileNetworkErrorCallback(this)
        )
    }

    /**
     * Requests MONTHLY_TIME_OF_USE over the whole chosen range and hands the chart month's bounds,
     * the token, the energy and empty holders to MonthlyTimeOfUseResponseHandler for the follow-up
     * work.
     */
    @SuppressLint("SimpleDateFormat")
    private fun getMonthlyLoadProfile() {
        view.showLoading()
        val token = "Bearer ${user.token.result?.sessionId ?: ""}"
        getFormattedStartEndDate()

        // ChartState holds an Italian month abbreviation, lowercased to match
        // getSelectedMonthNumber; "Feb" becomes "02", which getLastDayMonthSelected maps to "28"
        // or "29".
        monthSelected = getSelectedMonthNumber(ChartState.currentMonthValueFirstGraph.lowercase(Locale.ROOT))

        lastDayMonthSelected = getLastDayMonthSelected(monthSelected)

        // periodStart and periodEnd
        val periodStart = "${ChartState.dynamicYearNumber}-$monthSelected-01"
        // With dynamicYearNumber Y and month "04", the period runs from Y-04-01 to Y-04-30.
        val periodEnd = "${ChartState.dynamicYearNumber}-$monthSelected-$lastDayMonthSelected"



        val values = arrayListOf<String>()
        values.clear()
        // Mutable holders passed to the response handler so it can store its results outside this
        // method.
        val valuesA = Ref.ObjectRef<String>()
        val valuesB = Ref.ObjectRef<String>()
        val valuesC = Ref.ObjectRef<String>()
        crashlytics.log("New request to MONTHLY_TIME_OF_USE")
        // Without a PED_POD nothing is requested: the loader is hidden and the view shows an error
        // and closes.
        if (selectedPod.PED_POD == null) {
            view.hideLoading()
            view.showErrorDataAndClose()
            return
        }
        val podId = selectedPod.PED_POD!!
        getMonthlyTimeOfUseUseCase.execute(
            token,
            "MONTHLY_TIME_OF_USE",
            podId,
            newStartDate,
            newEndDate,
            selectedEnergy,
            MonthlyTimeOfUseResponseHandler(
                valuesA,
                valuesB,
                valuesC,
                this,
                token,
                periodStart,
                periodEnd,
                selectedEnergy,
                values
            ),
            MonthlyTimeOfUseErrorHandler(this, "MONTHLY_TIME_OF_USE", selectedEnergy)
        )
    }

    /**
     * Loads injected-energy readings for the POD's POD_Scambio, not its PED_POD; the !! throws if
     * the pod or that field is null. The error handler also gets the pod and the refresh flag.
     */
    internal fun getReadingsImmessa(pod: Pod?, refresh: Boolean) {
        selectedReadingsType = ReadingsType.IMMESSA
        view.selectTabImmessa()
        getFormattedStartEndDate()
        val token = "Bearer ${user.token.result?.sessionId ?: ""}"
        crashlytics.log("New request to GET_READINGS_PRODUCTION")
        val podId = pod?.POD_Scambio!!
        getReadingsProductionInputUseCase.execute(
            token,
            "GET_READINGS_PRODUCTION",
            podId,
            newStartDate,
            newEndDate,
            ReadingsImmessaResponseHandler(this),
            ImmessaReadingsErrorHandler(this, "GET_READINGS_PRODUCTION", pod, refresh)
        )
    }

    /**
     * Loads production readings for the POD's PED_POD after clearing the chart-attached flags and
     * all cached readings, and resets the view to the production tab with the readings hidden
     * while loading.
     */
    private fun getReadingsProduction(pod: Pod?) {
        ChartState.firstGraphAttached = false
        ChartState.secondGraphAttached = false
        ChartState.thirdGraphAttached = false
        resetReadings(ReadingsType.PRODOTTA)
        view.attachReadingsDatesSelection(startDate, endDate, pod?.meteringPointType)
        view.selectTabProdotta()
        view.showLoading()
        view.showDescriptionTabButtons()
        view.hideReadings()
        view.hideTabButtons()
        getFormattedStartEndDate()
        val token = "Bearer ${user.token.result?.sessionId ?: ""}"
        crashlytics.log("New request to GET_READINGS_PRODUCTION")
        val podId = pod?.PED_POD!!
        getReadingsProductionInputUseCase.execute(
            token,
            "GET_READINGS_PRODUCTION",
            podId,
            newStartDate,
            newEndDate,
            ReadingsProdottaResponseHandler(this, pod),
            ProdottaReadingsErrorHandler(this, "GET_READINGS_PRODUCTION", pod)
        )
    }

    /**
     * Asks the service to send the daily load-profile CSV for the month chosen on the charts; both
     * bounds come from monthSelected and lastDayMonthSelected, and the local startDate/endDate
     * hide the fields of the same name.
     */
    private fun getStatusCsvSent() {
        view.showLoading()
        val token = "Bearer ${user.token.result?.sessionId ?: ""}"
        val startDate = "${ChartState.dynamicYearNumber}-$monthSelected-01"
        val endDate = "${ChartState.dynamicYearNumber}-$monthSelected-$lastDayMonthSelected"
        val sendCsv = SendCsvRequest(
            selectedPod.PED_POD,
            startDate,
            endDate,
            selectedEnergy
        )
        crashlytics.log("New request to SEND_DAILY_LOAD_PROFILE")
        getSendCsvUseCase.execute(
            token,
            "SEND_DAILY_LOAD_PROFILE",
            sendCsv,
            SendCsvResultHandler(this),
            SendNewCsvErrorHandler(this, "SEND_DAILY_LOAD_PROFILE", sendCsv)
        )
    }

    /**
     * Fetches the supply for the POD's PED_POD; when PED_POD is null no request is made and the
     * loader shown above stays visible.
     */
    private fun getSupplyByPod(pod: Pod) {
        view.showLoading()
        pod.PED_POD?.let {
            getPODUseCase.execute(
                user.id,
                it,
                GetSuppliesRequestHandler(this, pod),
                HideLoadingErrorAction(this),
                NetworkErrorHandler(this)
            )
        }

    }

    /**
     * Sets the default readings window: from the first day of the month five months back to the
     * last day of the current month, six months in all. In August it runs from 1 March to 31
     * August. Then loads production readings for metering point type "M2" and withdrawn readings
     * for every other type.
     */
    internal fun setReadingsService(pod: Pod) {

        val currentDate = dateFormat.format(Date())
        // The formatted date is read as dd/MM/yyyy, so characters 3 to 5 are the month and 6 to 10
        // the year.
        val currentMonth = currentDate.substring(3, 5).toInt()
        val currentYear = currentDate.substring(6, 10).toInt()

        // substring(2) keeps the date from its first slash on, and "01" replaces the day.
        startDate = "01" + dateFormat.format(getSixMonthsAgoDate()).substring(2)

        val calendar = Calendar.getInstance()
        calendar[Calendar.YEAR] = currentYear
        // Calendar months count from zero, so the one-based month is reduced by one.
        calendar[Calendar.MONTH] = currentMonth - 1
        calendar[Calendar.DATE] = 1
        val lastDay = calendar.getActualMaximum(Calendar.DATE)
        calendar[Calendar.DAY_OF_MONTH] = lastDay
        val lastDate = calendar.time
        endDate = dateFormat.format(lastDate)

        view.attachReadingsDatesSelection(startDate, endDate, pod.meteringPointType)
        if (pod.meteringPointType != "M2") getReadings()
        else getReadingsProduction(pod)
    }

    override fun onPodSelected(podItem: Pod, meterConstant: String) {
        selectedPod = podItem
        this.meterConstant = meterConstant
        getSupplyByPod(podItem)
    }

    /**
     * Returns true when a reading should be hidden: only in the PRODOTTA view with a production
     * POD chosen, and only for readings of another podId.
     */
    private fun applyProdottaPodFilter(reading: ReadingsParcelable): Boolean {
        return if (selectedReadingsType == ReadingsType.PRODOTTA && selectedPodProdotta != null) {
            selectedPodProdotta != reading.podId

        } else false
    }

    /**
     * Describes the meter by its most recent reading, the last in the list; missing code or serial
     * become "".
     */
    internal fun createInfoImmessa(readings: List<ReadingsParcelable>): ReadingsInfo? {
        if (readings.isEmpty()) return null
        return ReadingsInfo(
            readings.last().meterCode ?: "",
            readings.last().meterSerialNumber ?: ""
        )
    }

    /**
     * When the first and last readings have different meter codes, the meter was changed inside
     * the range. For codes [A, A, B, B] the info holds B as current, A as previous, and the change
     * date of the third reading, the first one whose code differs from A.
     */
    internal fun createInfoPrelevata(readings: List<ReadingsParcelable>): ReadingsInfo? {
        if (readings.isEmpty()) return null
        val meterCode = readings.last().meterCode ?: ""
        val meterSerialNumber = readings.last().meterSerialNumber ?: ""
        return if (readings.first().meterCode != meterCode) {
            val previousMeterCode = readings.first().meterCode
            val previousMeterSerialNumber = readings.first().meterSerialNumber
            // first reading taken by the current meter
            val previousMeterChangeDate = readings.first { it.meterCode != previousMeterCode }.readingDate
            ReadingsInfo(
                meterCode,
                meterSerialNumber,
                previousMeterChangeDate,
                previousMeterCode,
                previousMeterSerialNumber
            )
        } else {
            ReadingsInfo(meterCode, meterSerialNumber)
        }
    }

    /**
     * Builds one spinner item per distinct podId in first-seen order; for a repeated podId the
     * serial from its last reading wins. It also selects the first POD, so production readings
     * start out narrowed to it.
     */
    internal fun createInfoProdotta(readings: List<ReadingsParcelable>): ReadingsInfo? {
        if (readings.isEmpty()) return null
        val parcelablesMap = readings.associate {
            it.podId to it.meterSerialNumber
        }
        val parcelablesList = parcelablesMap.entries.map {
            ProdottaPodSpinnerItemView(it.key, it.value)
        }
        selectedPodProdotta = parcelablesList.firstOrNull()?.pod
        return ReadingsInfo(prodottaPodItemViewList = ArrayList(parcelablesList))
    }

    /**
     * Requests the daily load profile for one day, where start and end are the same date built
     * from ChartState's year, monthSelected and the day chosen on the third graph.
     */
    private fun getDailyLoadProfile() {
        view.showLoading()
        val token = "Bearer ${user.token.result?.sessionId ?: ""}"
        val values = arrayListOf<String>()

        val tempMonth = monthSelected

        // periodStart and periodEnd
        val tempLastDay = getFormattedDay()
        val startDate = "${ChartState.dynamicYearNumber}-$tempMonth-$tempLastDay"
        val endDate = "${ChartState.dynamicYearNumber}-$tempMonth-$tempLastDay"

        crashlytics.log("New request to DAILY_LOAD_PROFILE")
        val podId = selectedPod.PED_POD!!
        getDailyLoadProfileUseCase.execute(
            token,
            "DAILY_LOAD_PROFILE",
            podId,
            startDate,
            endDate,
            selectedEnergy,
            DailyLoadProfileCallback(this, values),
            DailyLoadProfileErrorCallback(
                this,
                "DAILY_LOAD_PROFILE",
                endDate,
                selectedEnergy
            )
        )
    }

    /**
     * Pads a one-digit day: "7" becomes "07", "12" stays as it is.
     */
    private fun getFormattedDay(): String {
        val currentDayValueThirdGraph = ChartState.currentDayValueThirdGraph

        return if (currentDayValueThirdGraph.length == 1) "0$currentDayValueThirdGraph"
        else currentDayValueThirdGraph
    }

    /**
     * Converts startDate and endDate into newStartDate and newEndDate; each request method calls
     * it before sending dates. On a parse failure the view shows an error and goes back.
     */
    private fun getFormattedStartEndDate() {
        val startDateFormat = SimpleDateFormat("dd/MM/yyyy HH:mm:s", Locale.ITALY)
        val endDateFormat = SimpleDateFormat("dd/MM/yyyy HH:mm:s", Locale.ITALY)
        val outFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ITALY)
        try {
            val start = startDateFormat.parse(startDate)!!

            val end = endDateFormat.parse(endDate)!!

            newStartDate = outFormat.format(start)
            newEndDate = outFormat.format(end)

        } catch (e: java.lang.Exception) {
            view.showErrorAndGoBack()
        }

    }

    /**
     * Month length for a two-digit month number, "" for anything else. February follows the
     * Gregorian leap rule on ChartState.currentYearValueFirstGraph: 2024 gives 29, 1900 gives 28,
     * 2000 gives 29.
     */
    @SuppressLint("SetTextI18n")
    private fun getLastDayMonthSelected(monthNumber: String): String {

        return when (monthNumber) {
            "01" -> "31"
            "02" -> if (ChartState.currentYearValueFirstGraph.toInt() % 4 == 0 && ChartState.currentYearValueFirstGraph.toInt() % 100 != 0 || (ChartState.currentYearValueFirstGraph.toInt() % 400 == 0)) {
                "29"
            } else {
                "28"
            }
            "03" -> "31"
            "04" -> "30"
            "05" -> "31"
            "06" -> "30"
            "07" -> "31"
            "08" -> "31"
            "09" -> "30"
            "10" -> "31"
            "11" -> "30"
            "12" -> "31"
            else -> {""}
        }
    }

    /**
     * Chooses which published slots prelevataIsEmpty looks at: "EA" when measType and publishingTs
     * are both non-empty, "A1" when only measType is, "" otherwise, and "" makes the reading count
     * as empty.
     */
    private fun getMagnitude(reading: ReadingsParcelable): String {
        return when {
            ((reading.measType == null || reading.measType == "") && (reading.publishingTs == null || reading.publishingTs == "")) -> ""
            ((reading.measType != null && reading.measType != "") && (reading.publishingTs != null && reading.publishingTs != "")) -> "EA"
            ((reading.measType != null && reading.measType != "") && (reading.publishingTs == null || reading.publishingTs == "")) -> "A1"
            else -> ""
        }
    }

    /**
     * Requests the time-of-use chart over the chosen range, using energy "A1" when none has been
     * picked; four empty lists go to TimeOfUseGraphHandler to be filled with the series.
     */
    private fun getMonthlyTimeOfUse() {
        view.showLoading()
        val token = "Bearer" + " " + (user.token.result?.sessionId ?: "")
        val energy = try {
            selectedEnergy.ifEmpty { "A1" }
        } catch (e: UninitializedPropertyAccessException) {
            "A1"
        }
        getFormattedStartEndDate()
        val valuesA = arrayListOf<String?>()
        val valuesB = arrayListOf<String?>()
        val valuesC = arrayListOf<String?>()
        val valuesD = arrayListOf<String?>()
        valuesA.clear()
        valuesB.clear()
        valuesC.clear()
        valuesD.clear()
        crashlytics.log("New request to MONTHLY_TIME_OF_USE")
        // Falls back to "" instead of throwing when the POD has no PED_POD.
        val podId = selectedPod.PED_POD ?: ""
        getMonthlyTimeOfUseUseCase.execute(
            token,
            "MONTHLY_TIME_OF_USE",
            podId,
            newStartDate,
            newEndDate,
            energy,
            TimeOfUseGraphHandler(this, valuesA, valuesB, valuesC, valuesD),
            TimeOfUseErrorHandler(this, "MONTHLY_TIME_OF_USE", energy)
        )
    }

    /**
     * Loads withdrawn-energy readings for the selected PED_POD after clearing the chart flags and
     * caches, switching the description to the withdrawn tab, and hiding the readings while
     * loading.
     */
    private fun getReadings() {
        ChartState.firstGraphAttached = false
        ChartState.secondGraphAttached = false
        ChartState.thirdGraphAttached = false
        resetReadings(ReadingsType.PRELEVATA)
        view.showDescriptionTabButtons()
        view.setReadingsTabDescriptionPrelevata()
        view.showLoading()
        view.hideReadings()
        view.hideTabButtons()
        val token = "Bearer ${user.token.result?.sessionId ?: ""}"
        getFormattedStartEndDate()
        crashlytics.log("New request to GET_READINGS")
        val podId = selectedPod.PED_POD!!
        getReadingsUseCase.execute(
            token,
            "GET_READINGS",
            podId,
            newStartDate,
            newEndDate,
            ReadingsResponseHandler(this),
            ReadingsErrorHandler(this, "GET_READINGS")
        )
    }

    /**
     * Maps Italian three-letter month abbreviations to two-digit numbers, for example "ago" to
     * "08"; any other text gives "".
     */
    private fun getSelectedMonthNumber(monthLetters: String): String{
       return when (monthLetters){
           "gen" ->
               "01"
           "feb" ->
               "02"
           "mar" ->
               "03"
           "apr" ->
               "04"
           "mag" ->
               "05"
           "giu" ->
               "06"
           "lug" ->
               "07"
           "ago" ->
               "08"
           "set" ->
               "09"
           "ott" ->
               "10"
           "nov" ->
               "11"
           "dic" ->
               "12"
           else -> {""}
       }
    }

    /**
     * Asks the service to send the readings of the given POD over the current range; the readings
     * type goes into the request as its enum name.
     */
    private fun getSendEnergyWithDrawn(pod: String, type: ReadingsType) {
        view.showLoading()
        val token = "Bearer ${user.token.result?.sessionId ?: ""}"
        getFormattedStartEndDate()
        val sendEnergy = SendEnergyWithDrawnRequest(pod, newStartDate, newEndDate, type.toString())
        crashlytics.log("New request to SEND_ENERGY_WITH_DRAWN")
        getSendEnergyWithDrawnUseCase.execute(
            token,
            "SEND_ENERGY_WITH_DRAWN",
            sendEnergy,
            SendReadingsResultHandler(this),
            SendEnergyWithdrawnErrorHandler(this, "SEND_ENERGY_WITH_DRAWN", sendEnergy)
        )
    }


    /**
     * Goes back only five months because setReadingsService counts the current month as the sixth;
     * only the month and year of the result are kept.
     */
    private fun getSixMonthsAgoDate(): Date {
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.MONTH, -5)
        return calendar.time
    }

    /**
     * Returns true unless some T1, T2 or T3 validated slot holds a non-null value other than -1,
     * so -1 marks a missing value. Readings without slots do not change the result, and an empty
     * list gives true. Slots T1=-1 and T2=5 give false.
     */
    private fun immessaIsEmpty(readings: List<ReadingsParcelable>): Boolean {
        var res = true
        for (i in readings.indices) {
            if (readings[i].validatedSlotsResponse != null && !readings[i].validatedSlotsResponse.isNullOrEmpty()) {
                for (j in readings[i].validatedSlotsResponse!!.indices) {
                    if (readings[i].validatedSlotsResponse?.get(j)?.slotId == "T1" && (readings[i].validatedSlotsResponse?.get(
                            j
                        )?.eattn1 != null)
                    ) res = res && (readings[i].validatedSlotsResponse?.get(j)?.eattn1 == -1)
                    if (readings[i].validatedSlotsResponse?.get(j)?.slotId == "T2" && (readings[i].validatedSlotsResponse?.get(
                            j
                        )?.eattn2 != null)
                    ) res = res && (readings[i].validatedSlotsResponse?.get(j)?.eattn2 == -1)
                    if (readings[i].validatedSlotsResponse?.get(j)?.slotId == "T3" && (readings[i].validatedSlotsResponse?.get(
                            j
                        )?.eattn3 != null)
                    ) res = res && (readings[i].validatedSlotsResponse?.get(j)?.eattn3 == -1)
                }
            }
        }
        return res
    }

    /**
     * Same -1 rule as immessaIsEmpty, but on published slots for F1 to F3, counting only slots
     * whose magnitude matches getMagnitude for their reading.
     */
    private fun prelevataIsEmpty(readings: List<ReadingsParcelable>): Boolean {
        var res = true
        for (i in readings.indices) {
            if (readings[i].publishedSlot != null && !readings[i].publishedSlot.isNullOrEmpty()) {
                val magnitude = getMagnitude(readings[i])
                if (magnitude != "") {
                    for (j in readings[i].publishedSlot!!.indices) {
                        if (readings[i].publishedSlot?.get(j)?.magnitude == magnitude && readings[i].publishedSlot?.get(
                                j
                            )?.slotId == "T1" && (readings[i].publishedSlot?.get(
                                j
                            )?.activeEnergyF1 != null)
                        ) res =
                            res && (readings[i].publishedSlot?.get(j)?.activeEnergyF1 == -1)
                        if (readings[i].publishedSlot?.get(j)?.magnitude == magnitude && readings[i].publishedSlot?.get(
                                j
                            )?.slotId == "T2" && (readings[i].publishedSlot?.get(
                                j
                            )?.activeEnergyF2 != null)
                        ) res =
                            res && (readings[i].publishedSlot?.get(j)?.activeEnergyF2 == -1)
                        if (readings[i].publishedSlot?.get(j)?.magnitude == magnitude && readings[i].publishedSlot?.get(
                                j
                            )?.slotId == "T3" && (readings[i].publishedSlot?.get(
                                j
                            )?.activeEnergyF3 != null)
                        ) res =
                            res && (readings[i].publishedSlot?.get(j)?.activeEnergyF3 == -1)
                    }
                }
            }
        }
        return res
    }

    /**
     * Same rule as immessaIsEmpty, applied to production readings.
     */
    private fun prodottaIsEmpty(readings: List<ReadingsParcelable>): Boolean {
        var res = true
        for (i in readings.indices) {
            if (readings[i].validatedSlotsResponse != null && !readings[i].validatedSlotsResponse.isNullOrEmpty()) {
                for (j in readings[i].validatedSlotsResponse!!.indices) {
                    if (readings[i].validatedSlotsResponse?.get(j)?.slotId == "T1" && (readings[i].validatedSlotsResponse?.get(
                            j
                        )?.eattn1 != null)
                    ) res = res && (readings[i].validatedSlotsResponse?.get(j)?.eattn1 == -1)
                    if (readings[i].validatedSlotsResponse?.get(j)?.slotId == "T2" && (readings[i].validatedSlotsResponse?.get(
                            j
                        )?.eattn2 != null)
                    ) res = res && (readings[i].validatedSlotsResponse?.get(j)?.eattn2 == -1)
                    if (readings[i].validatedSlotsResponse?.get(j)?.slotId == "T3" && (readings[i].validatedSlotsResponse?.get(
                            j
                        )?.eattn3 != null)
                    ) res = res && (readings[i].validatedSlotsResponse?.get(j)?.eattn3 == -1)
                }
            }
        }
        return res
    }

    /**
     * Keeps only withdrawn readings that have a non-empty measType.
     */
    internal fun removeInvalidPrelevataReadings(readings: List<ReadingsParcelable>) =
        readings.filter { it.measType != null && it.measType != "" }.toList()

    /**
     * Keeps only production or injected readings that have a non-empty validFrom.
     */
    internal fun removeInvalidProductionInputReadings(readings: List<ReadingsParcelable>) =
        readings.filter { it.validFrom != null && it.validFrom != "" }.toList()

    /**
     * Sets the active type and drops the cached readings, info and production-POD choice for all
     * three types, so no data from a previous POD or range is shown.
     */
    private fun resetReadings(selectedReadingsType: ReadingsType) {
        this.selectedReadingsType = selectedReadingsType
        selectedPodProdotta = null
        readingsPrelevata = ArrayList()
        readingsImmessa = ArrayList()
        readingsProdotta = ArrayList()
        infoPrelevata = null
        infoImmessa = null
        infoProdotta = null
    }

    /**
     * Sets the same six-month default window as setReadingsService, hides the readings UI and
     * attaches the load-charts date picker and the energy fragment.
     */
    internal fun setLoadChartsService() {
        val currentDate = dateFormat.format(Date())
        val currentMonth = currentDate.substring(3, 5).toInt()
        val currentYear = currentDate.substring(6, 10).toInt()

        startDate = "01" + dateFormat.format(getSixMonthsAgoDate()).substring(2)

        val calendar = Calendar.getInstance()
        calendar[Calendar.YEAR] = currentYear
        calendar[Calendar.MONTH] = currentMonth - 1
        calendar[Calendar.DATE] = 1
        val lastDay = calendar.getActualMaximum(Calendar.DATE)
        calendar[Calendar.DAY_OF_MONTH] = lastDay
        val lastDate = calendar.time

        endDate = dateFormat.format(lastDate)

        view.hideDescriptionTabButtons()
        view.hideTabButtons()
        view.hideReadings()
        view.attachLoadChartsDatesSelection(startDate, endDate)
        view.attachEnergyFragment("1")
    }

    /**
     * Shows the cached data for the active type without a request. The meter info appears only
     * when it exists, and the readings only when the list has at least one slot value other than
     * -1; otherwise the view shows no results.
     */
    internal fun showMisuratoreInfo(refresh: Boolean) {
        val (readings, info) = when (selectedReadingsType) {
            ReadingsType.PRELEVATA -> readingsPrelevata to infoPrelevata
            ReadingsType.IMMESSA -> readingsImmessa to infoImmessa
            ReadingsType.PRODOTTA -> readingsProdotta to infoProdotta
        }
        if (!readings.isEmpty() && !when (selectedReadingsType) {
                ReadingsType.PRELEVATA -> prelevataIsEmpty(readings)
                ReadingsType.IMMESSA -> immessaIsEmpty(readings)
                ReadingsType.PRODOTTA -> prodottaIsEmpty(readings)
            }
        ) {
            info?.let {
                view.showMisuratoreInfo(selectedReadingsType, it)
            }
            showReadings(refresh)
        } else {
            view.showNoResults()
        }
    }

    /**
     * Copies the active list, minus readings of other production PODs, into a new ArrayList before
     * handing it to the graph or the table.
     */
    private fun showReadings(refresh: Boolean) {
        val readings = ArrayList(when (selectedReadingsType) {
            ReadingsType.PRELEVATA -> readingsPrelevata
            ReadingsType.IMMESSA -> readingsImmessa
            ReadingsType.PRODOTTA -> readingsProdotta
        }.filter {
            !applyProdottaPodFilter(it)
        })
        if (showGraph) {
            view.showReadingsGraph(selectedReadingsType, readings, meterConstant, refresh)
        } else {
            view.showReadingsTable(selectedReadingsType, readings, true)
        }
    }

    /**
     * Clears every use case before the base destroy runs.
     */
    override fun destroy() {
        getCurrentUserUseCase.clear()
        getReadingsUseCase.clear()
        getReadingsProductionInputUseCase.clear()
        getSendEnergyWithDrawnUseCase.clear()

        getSuppliesUseCase.clear()
        getPODUseCase.clear()
        savePODUseCase.clear()

        getMonthlyTimeOfUseUseCase.clear()
        getMonthlyLoadProfileUseCase.clear()
        getDailyLoadProfileUseCase.clear()
        getSendCsvUseCase.clear()

        super.destroy()
    }

    /*
        OVERRIDE
     */

    override fun putFirstGraph() {
        getMonthlyTimeOfUse()
    }

    /**
     * Stores the chosen range, refreshes the date picker and reloads the time-of-use chart.
     */
    override fun onDateLoadChartsSelected(startDate: String, endDate: String) {
        this.startDate = startDate
        this.endDate = endDate
        view.attachLoadChartsDatesSelection(this.startDate, this.endDate)
        getMonthlyTimeOfUse()
    }

    /**
     * The pod argument carries a metering point type, with "M2" choosing production readings. Both
     * dates are stored before the order check, so a rejected range still replaces the stored one.
     * Equal dates pass.
     */
    @Throws(ParseException::class)
    override fun onDateReadingsSelected(startDate: String, endDate: String, pod: String?) {
        this.startDate = startDate
        this.endDate = endDate
        val parsedStart = dateFormat.parse(startDate)!!
        val parsedEnd = dateFormat.parse(endDate)

        if (parsedStart.compareTo(parsedEnd) <= 0) {
            if (pod != "M2") getReadings()
            else getReadingsProduction(selectedPod)
        } else {
            view.showError(R.string.error_wrong_date_start_after_end)
        }
    }

    override fun onDetailDayButtonPress() {
        getDailyLoadProfile()
    }

    override fun onDetailMonthButtonPress() {
        getMonthlyLoadProfile()
    }

    /**
     * Stores the energy and reloads the graph whose key is given: "1" time of use, "2" monthly
     * profile, "3" daily profile; other keys only store the energy.
     */
    override fun onEnergySelected(energy: String, graph: String) {
        selectedEnergy = energy
        when(graph){
            "1" -> getMonthlyTimeOfUse()
            "2" -> getMonthlyLoadProfile()
            "3" -> getDailyLoadProfile()
        }
    }

    /**
     * Does nothing when the POD has no POD_Scambio.
     */
    override fun onImmessaBottomButtonPress() {
        selectedPod.POD_Scambio?.let {
            getSendEnergyWithDrawn(it, ReadingsType.IMMESSA)
        }
    }

    /**
     * Switches to data already cached for this tab; no request is made.
     */
    override fun onImmessaClick() {
        selectedReadingsType = ReadingsType.IMMESSA
        view.selectTabImmessa()
        showMisuratoreInfo(true)
    }

    override fun onPrelevataBottomButtonPress() {
        selectedPod.PED_POD?.let {
            getSendEnergyWithDrawn(it, ReadingsType.PRELEVATA)
        }
    }

    override fun onProdottaBottomButtonPress(productionPOD: String) {
        getSendEnergyWithDrawn(productionPOD, ReadingsType.PRODOTTA)
    }

    override fun onProdottaClick() {
        selectedReadingsType = ReadingsType.PRODOTTA
        view.selectTabProdotta()
        showMisuratoreInfo(true)
    }

    /**
     * Narrows production readings to the chosen POD and redraws them from the cache.
     */
    override fun onProdottaPodSelected(podName: String) {
        selectedPodProdotta = podName
        showReadings(true)
    }

    override fun onSendCsvPress() {
        getStatusCsvSent()
    }

    override fun onShowGraphClick() {
        showGraph = true
        showReadings(true)
    }

    override fun onShowTableClick() {
        showGraph = false
        showReadings(true)
    }

    /**
     * Starts the screen by loading the current user; UserUpdateHandler receives the result.
     */
    override fun onViewStartReady() {
        getCurrentUserUseCase.execute(
            UserUpdateHandler(this),
            GenericErrorAction(this),
            NetworkOrGenericErrorHandler(this)
        )
    }
}
