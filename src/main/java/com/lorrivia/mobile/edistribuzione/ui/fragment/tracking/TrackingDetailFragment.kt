/*
 * Shows the detail of one tracked request: the request id and type come from the fragment
 * arguments, the presenter is asked for the detail, and the result is drawn as header fields above
 * a vertical stepper of steps. Control runs from onViewCreated through init, which starts the
 * presenter request; the presenter answers through showTracking, which builds the stepper adapter,
 * fills the header, then fills the stepper. The host activity must implement TrackingListener,
 * since loading, errors, menu changes, the scroll view and stepper clicks all go through it.
 */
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

/**
 * Acts as the presenter's view and as the stepper's click listener, forwarding most callbacks to
 * the host activity.
 */
class TrackingDetailFragment : BaseFragment<TrackingDetailView, TrackingView>(),
        TrackingView,
        VerticalStepperListener {

    /**
     * Argument keys read in initData; both must be present as strings, or the !! there throws a
     * NullPointerException.
     */
    companion object {
        const val KEY_REQUEST_ID = "KEY_REQUEST_ID"
        const val KEY_REQUEST_TYPE = "KEY_REQUEST_TYPE"
    }

    /**
     * Resolved through Kodein from fragmentModule, which hands this fragment to
     * TrackingDetailPresenter as its view.
     */
    override val presenter: TrackingDetailView by instance()
    override val layoutResourceId = R.layout.fragment_tracking_detail

    /**
     * Assigned only in showTracking, so initVerticalStepper must not run before it or the lateinit
     * access throws.
     */
    private lateinit var verticalStepperAdapter: VerticalStepperAdapter

    /**
     * Reused for every update: initVerticalStepper clears and refills it before handing it to the
     * adapter.
     */
    private var verticalStepperList = ArrayList<VerticalStepperItemView>()

    /**
     * Empty until initData replaces it with the argument value.
     */
    private var requestID = ""
    private var reqType = ""

    /**
     * Assigned in initData from the host activity's scroll view.
     */
    lateinit var scrollView: ScrollView

    /**
     * Set in onAttach; it is null before attachment, so every ?. call made earlier does nothing.
     */
    private var trackingListener: TrackingListener? = null

    /**
     * With a provider binding, a new TrackingDetailPresenter is built on each retrieval, taking
     * this fragment and two injected instances.
     */
    public override val fragmentModule = Kodein.Module {
        bind<TrackingDetailView>() with provider { TrackingDetailPresenter(this@TrackingDetailFragment, instance(), instance()) }
    }

    /**
     * initData starts the presenter request, so the menu change in initView happens before any
     * result arrives.
     */
    private fun init() {
        initView()
        initData()
        initListeners()
    }

    private fun initData() {
        // A missing argument makes the !! throw a NullPointerException here.
        requestID = requireArguments().getString(KEY_REQUEST_ID)!!
        reqType = requireArguments().getString(KEY_REQUEST_TYPE)!!
        // Throws a NullPointerException if the listener is not set yet or returns no scroll view.
        scrollView = trackingListener?.getScrollView()!!
        // A null user is passed to the presenter unchanged.
        val user = trackingListener?.getUser()
        presenter.getTrackingDetail(user, requestID, reqType)
    }

    private fun initListeners() {
        // Safe to use view!! here because init runs from onViewCreated, after the view exists.
        view!!.findViewById<RecyclerView>(R.id.vertical_stepper_rv).addOnScrollListener(TrackingDetailScrollListener(this))
    }

    /**
     * Replaces the steps with those the presenter derives from the tracking, attaches the adapter
     * to the list, and ends the loading state started by the presenter.
     */
    private fun initVerticalStepper(tracking: TrackingItemView) {
        verticalStepperList.clear()
        verticalStepperList.addAll(presenter.getVerticalStepperByTrackingTrack(tracking))

        verticalStepperAdapter.replace(verticalStepperList)
        val view: RecyclerView = this.view!!.findViewById(R.id.vertical_stepper_rv)
        view.adapter = verticalStepperAdapter
        trackingListener?.hideLoading()
    }

    private fun initView() {
        trackingListener?.changeMenu()
    }

    @SuppressLint("SetTextI18n")
    private fun printData(tracking: TrackingItemView) {
        view!!.findViewById<TextView>(R.id.service_name).text = tracking.reqName

        // The type code is matched first; codes listed as generic get the generic icon directly.
        // Any other code falls back to the lower-cased request name, e.g. type "XYZ" with name
        // "Verifica Tensione" becomes "verifica tensione" and selects ic_service_verifica_ten. A
        // null or unmatched name gives the generic icon.
        val icon: Int = when (tracking.reqType) {
            "AC2" -> R.drawable.ic_service_dic_ade
            "AC3" -> R.drawable.ic_service_dic_conf
            "AL1" -> R.drawable.ic_service_allacciamento_collettivo
            "AN1" -> R.drawable.ic_service_ann_richiesta
            "DM1" -> R.drawable.ic_service_dem_presa
            "V0X" -> R.drawable.ic_service_conf_rich_verifica
            "AC1" -> R.drawable.ic_service_com_imp_terra
            "FOC" -> R.drawable.ic_service_foc
            "IDI" -> R.drawable.ic_service_invio_int_doc
            "IST" -> R.drawable.ic_service_invio_istanza
            "RIM" -> R.drawable.ic_service_ric_rimborso
            "PAG" -> R.drawable.ic_service_ris_pag_ant
            "SP1" -> R.drawable.ic_service_spostamento_contatore
            "SP2" -> R.drawable.ic_service_spost_imp
            "STS" -> R.drawable.ic_service_trac_imp_sott
            "N01" -> R.drawable.ic_service_nuovo_all
            "L01" -> R.drawable.ic_service_lottizzazione
            "V01" -> R.drawable.ic_service_verifica_cont
            "V02" -> R.drawable.ic_service_verifica_ten
            "MP1", "NP1", "N02", "RG1", "RG4", "RG6", "MPS", "LP1", "MC1", "MCU", "A01", "A03", "S01", "S02", "ZP4" -> R.drawable.ic_service_generic
            // Unknown type codes fall back to the request name
            else -> when (tracking.reqName?.toLowerCase(Locale.ROOT)) {
                "nuovo allacciamento" -> R.drawable.ic_service_nuovo_all
                "allacciamento collettivo" -> R.drawable.ic_service_allacciamento_collettivo
                "spostamento del contatore" -> R.drawable.ic_service_spostamento_contatore
                "spostamento impianto" -> R.drawable.ic_service_spost_imp
                "verifica contatore" -> R.drawable.ic_service_verifica_cont
                "verifica tensione" -> R.drawable.ic_service_verifica_ten
                "lottizzazione" -> R.drawable.ic_service_lottizzazione
                "conferma di richiesta di verifica" -> R.drawable.ic_service_conf_rich_verifica
                "verifica periodica impianto di terra mt" -> R.drawable.ic_service_com_imp_terra
                "dichiarazione di adeguatezza" -> R.drawable.ic_service_dic_ade
                "fine opere cliente" -> R.drawable.ic_service_foc
                "richiesta di annullamento" -> R.drawable.ic_service_ann_richiesta
                "dichiarazione di conformità (dm 37/08)" -> R.drawable.ic_service_dic_conf
                "istanza di regolarità urbanistica" -> R.drawable.ic_service_invio_istanza
                "invio documentazione integrativa" -> R.drawable.ic_service_invio_int_doc
                "richiesta di rimborso" -> R.drawable.ic_service_ric_rimborso
                "tracciato impianti sotterranei" -> R.drawable.ic_service_trac_imp_sott
                "avvenuto pagamento dell'anticipo" -> R.drawable.ic_service_ris_pag_ant
                "demolizione presa" -> R.drawable.ic_service_dem_presa
                else -> R.drawable.ic_service_generic
            }
        }

        view!!.findViewById<ImageView>(R.id.service_icon).setImageResource(icon)
        view!!.findViewById<TextView>(R.id.service_status).text = tracking.state

        // The comparison is exact and case sensitive; any other state keeps the layout's default
        // text colour.
        if (tracking.state == "In Corso")
            this.view!!.findViewById<TextView>(R.id.service_status)
                    .setTextColor(ContextCompat.getColor(ctx, R.color.trackpay_state_highlight))

        view!!.findViewById<TextView>(R.id.trace_code).text = "Codice rintracciabilit\u00e0: ${tracking.requestID}"
        // The POD line is hidden when the value is null or empty rather than showing an empty
        // label.
        if (tracking.pod.isNullOrEmpty()) {
            this.view!!.findViewById<TextView>(R.id.pod).visibility = View.GONE
        } else {
            view!!.findViewById<TextView>(R.id.pod).text = "POD: ${tracking.pod}"
        }

        view!!.findViewById<TextView>(R.id.request_date).text = "Data richiesta: ${tracking.requestDate}"
        // The head message view is made visible only when text exists; otherwise it keeps whatever
        // visibility the layout gives it.
        if (!tracking.headMessage.isNullOrEmpty()) {
            this.view!!.findViewById<TextView>(R.id.head_message).visibility = View.VISIBLE
            this.view!!.findViewById<TextView>(R.id.head_message).text = "${tracking.headMessage}"
        }

        // The closure date is hidden for requests that are not closed, i.e. with no close date.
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

        // The flag is nullable, so == true treats null as false. When it is true, this hides the
        // other-info section, including the closure date and request mode even if they were filled
        // above.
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
        // Throws a ClassCastException if the host activity does not implement TrackingListener.
        trackingListener = activity as TrackingListener
    }

    /**
     * Stepper actions are passed to the activity with the pod and request id that the adapter
     * supplies.
     */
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

    override fun showTracking(isProduttori: Boolean, tracking: TrackingItemView) {
        // A new adapter is built on each result, so the isProduttori flag of the latest response
        // always applies. It must exist before initVerticalStepper runs.
        verticalStepperAdapter = VerticalStepperAdapter(ctx, isProduttori, this)
        printData(tracking)
        initVerticalStepper(tracking)
    }
}
