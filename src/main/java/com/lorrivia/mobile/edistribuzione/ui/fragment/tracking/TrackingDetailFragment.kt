package com.lorrivia.mobile.edistribuzione.ui.fragment.tracking

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.model.TrackingItemView
import com.lorrivia.mobile.edistribuzione.model.VerticalStepperItemView
import com.lorrivia.mobile.edistribuzione.presenter.tracking.TrackingDetailPresenter
import com.lorrivia.mobile.edistribuzione.presenter.tracking.TrackingDetailView
import com.lorrivia.mobile.edistribuzione.ui.activity.TrackingListener
import com.lorrivia.mobile.edistribuzione.ui.adapter.VerticalStepperAdapter
import com.lorrivia.mobile.edistribuzione.ui.adapter.VerticalStepperListener
import com.lorrivia.mobile.edistribuzione.ui.fragment.BaseFragment
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider
import androidx.core.content.ContextCompat
import app.view2.TrackingView
import java.util.Locale

class TrackingDetailFragment : BaseFragment<TrackingDetailView, TrackingView>(),
        TrackingView,
        VerticalStepperListener {

    companion object {
        const val KEY_REQUEST_ID = "KEY_REQUEST_ID"
        const val KEY_REQUEST_TYPE = "KEY_REQUEST_TYPE"
    }

    override val presenter: TrackingDetailView by instance()
    override val layoutResourceId = 2131558641

    private lateinit var verticalStepperAdapter: VerticalStepperAdapter

    private var verticalStepperList = ArrayList<VerticalStepperItemView>()

    private var requestID = ""
    private var reqType = ""

    lateinit var scrollView: ScrollView

    private var trackingListener: TrackingListener? = null

    /**
     * This fragment is passed to the presenter as its view; the other two constructor arguments
     * come from the container.
     */
    public override val fragmentModule = Kodein.Module {
        bind<TrackingDetailView>() with provider { TrackingDetailPresenter(this@TrackingDetailFragment, instance(), instance()) }
    }

    /**
     * Runs from onViewCreated, because initListeners and the later view updates need a non-null
     * view. initData is what starts the presenter's fetch.
     */
    private fun init() {
        initView()
        initData()
        initListeners()
    }

    private fun initData() {
        // Both arguments must be supplied by whoever creates the fragment; a missing key throws
        // here.
        requestID = requireArguments().getString(KEY_REQUEST_ID)!!
        reqType = requireArguments().getString(KEY_REQUEST_TYPE)!!
        // This relies on onAttach having set the listener and on the host returning a ScrollView;
        // a null from either throws.
        scrollView = trackingListener?.getScrollView()!!
        val user = trackingListener?.getUser()
        presenter.getTrackingDetail(user, requestID, reqType)
    }

    private fun initListeners() {
        view!!.findViewById<RecyclerView>(R.id.vertical_stepper_rv).addOnScrollListener(TrackingDetailScrollListener(this))
    }

    private fun initVerticalStepper(tracking: TrackingItemView) {
        // Clearing first keeps a repeated showTracking from appending duplicate steps.
        verticalStepperList.clear()
        verticalStepperList.addAll(presenter.getVerticalStepperByTrackingTrack(tracking))

        verticalStepperAdapter.replace(verticalStepperList)
        val view: RecyclerView = this.view!!.findViewById(R.id.vertical_stepper_rv)
        view.adapter = verticalStepperAdapter
        // Loading is hidden only after the adapter is attached, so the steps are in place when the
        // spinner goes away.
        trackingListener?.hideLoading()
    }

    private fun initView() {
        trackingListener?.changeMenu()
    }

    @SuppressLint("SetTextI18n")
    private fun printData(tracking: TrackingItemView) {
        view!!.findViewById<TextView>(R.id.service_name).text = tracking.reqName

        // Type codes are matched exactly. The name fallback is lowercased with Locale.ROOT so that
        // the match does not depend on the device locale, and a null name gets the default icon.
        val icon: Int = when (tracking.reqType) {
            "AC2" -> 2131230845
            "AC3" -> 2131230860
            "AL1" -> 2131230853
            "AN1" -> 2131230846
            "DM1" -> 2131230859
            "V0X" -> 2131230856
            "AC1" -> 2131230876
            "FOC" -> 2131230870
            "IDI" -> 2131230880
            "IST" -> 2131230881
            "RIM" -> 2131230910
            "PAG" -> 2131230911
            "SP1" -> 2131230916
            "SP2" -> 2131230917
            "STS" -> 2131230909
            "N01" -> 2131230894
            "L01" -> 2131230924
            "V01" -> 2131230939
            "V02" -> 2131230940
            "MP1", "NP1", "N02", "RG1", "RG4", "RG6", "MPS", "LP1", "MC1", "MCU", "A01", "A03", "S01", "S02", "ZP4" -> 2131230927
            // Unknown type codes fall back to the request name
            else -> when (tracking.reqName?.toLowerCase(Locale.ROOT)) {
                "nuovo allacciamento" -> 2131230894
                "allacciamento collettivo" -> 2131230853
                "spostamento del contatore" -> 2131230916
                "spostamento impianto" -> 2131230917
                "verifica contatore" -> 2131230939
                "verifica tensione" -> 2131230940
                "lottizzazione" -> 2131230924
                "conferma di richiesta di verifica" -> 2131230856
                "verifica periodica impianto di terra mt" -> 2131230876
                "dichiarazione di adeguatezza" -> 2131230845
                "fine opere cliente" -> 2131230870
                "richiesta di annullamento" -> 2131230846
                "dichiarazione di conformità (dm 37/08)" -> 2131230860
                "istanza di regolarità urbanistica" -> 2131230881
                "invio documentazione integrativa" -> 2131230880
                "richiesta di rimborso" -> 2131230910
                "tracciato impianti sotterranei" -> 2131230909
                "avvenuto pagamento dell'anticipo" -> 2131230911
                "demolizione presa" -> 2131230859
                else -> 2131230927
            }
        }

        view!!.findViewById<ImageView>(R.id.service_icon).setImageResource(icon)
        view!!.findViewById<TextView>(R.id.service_status).text = tracking.state

        // Exact, case-sensitive match; any other state keeps the color set in the layout.
        if (tracking.state == "In Corso")
            this.view!!.findViewById<TextView>(R.id.service_status)
                    .setTextColor(ContextCompat.getColor(ctx, 2131099688))

        view!!.findViewById<TextView>(R.id.trace_code).text = "Codice rintracciabilit\u00e0: ${tracking.requestID}"
        // Null and empty are treated alike, and both hide the row.
        if (tracking.pod.isNullOrEmpty()) {
            this.view!!.findViewById<TextView>(R.id.pod).visibility = View.GONE
        } else {
            view!!.findViewById<TextView>(R.id.pod).text = "POD: ${tracking.pod}"
        }

        view!!.findViewById<TextView>(R.id.request_date).text = "Data richiesta: ${tracking.requestDate}"
        // The head message is shown only when it is present; otherwise the row keeps the
        // visibility set in the layout.
        if (!tracking.headMessage.isNullOrEmpty()) {
            this.view!!.findViewById<TextView>(R.id.head_message).visibility = View.VISIBLE
            this.view!!.findViewById<TextView>(R.id.head_message).text = "${tracking.headMessage}"
        }

        if (tracking.closeDate.isNullOrEmpty()) {
            this.view!!.findViewById<TextView>(R.id.closure_date).visibility = View.GONE
        } else {
            view!!.findViewById<TextView>(R.id.closure_date).text = "Data chiusura: ${tracking.closeDate}"
        }
        if (tracking.requestMode.isNullOrEmpty()) {
            this.view!!.findViewById<TextView>(R.id.request_mode).visibility = View.GONE
        } else {
            view!!.findViewById<TextView>(R.id.request_mode).text = "Modalit\u00e0 richiesta: ${tracking.requestMode}"
        }

        // A null flag counts as false. This block must stay after the closure-date and
        // request-mode blocks so that it hides those rows even when they were filled in above.
        if (tracking.isProduttori == true) {
            this.view!!.findViewById<View>(R.id.second_horizontal_decor_view).visibility = View.GONE
            this.view!!.findViewById<TextView>(R.id.txt_other_info).visibility = View.GONE
            this.view!!.findViewById<View>(R.id.third_horizontal_decor_view).visibility = View.GONE
            this.view!!.findViewById<TextView>(R.id.closure_date).visibility = View.GONE
            this.view!!.findViewById<TextView>(R.id.request_mode).visibility = View.GONE
        }
    }

    override fun hideLoading() {
        trackingListener?.hideLoading()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement TrackingListener, or this cast throws
        // ClassCastException.
        trackingListener = activity as TrackingListener
    }

    override fun onVerticalStepperActionClick(action: String, pod: String?, requestID: String?) {
        trackingListener?.onVerticalStepperActionClick(action, pod, requestID)
    }


    override fun onVerticalStepperDownloadClick() {
        trackingListener?.onVerticalStepperDownloadClick()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    override fun showBottomFragment(feedbackProcess: String, practiceID: String) {
        trackingListener?.showBottomFragment(feedbackProcess, practiceID)
    }

    override fun showErrorAndGoBack() {
        trackingListener?.showErrorAndGoBack()
    }

    override fun showLoading() {
        trackingListener?.showLoading()
    }

    override fun showProduttoriError() {
        trackingListener?.showProduttoriError()
    }

    /**
     * The adapter is built here, before initVerticalStepper runs, because that method reads the
     * lateinit adapter and would throw if it were not yet assigned.
     */
    override fun showTracking(isProduttori: Boolean, tracking: TrackingItemView) {
        verticalStepperAdapter = VerticalStepperAdapter(ctx, isProduttori, this)
        printData(tracking)
        initVerticalStepper(tracking)
    }
}
