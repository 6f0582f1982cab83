/*
 * Displays the results of a practice search as a list, using a saved list, a filter object and an
 * optional order code taken from the fragment arguments. When the view is created, the fragment
 * clears its lists and reads its arguments and the host's scroll view. It then wires the search
 * button and scroll listener and either shows the saved list directly or asks the presenter to
 * load results. The load goes by order code when one is present and by the filter fields
 * otherwise. The presenter answers through the view methods to fill the list, pass results on for
 * saving, toggle loading and open error popups, while the host activity supplies the user and
 * handles navigation.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.tracking

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.model.TrackingFilter
import com.lorrivia.mobile.edistribuzione.model.TrackingItemView
import com.lorrivia.mobile.edistribuzione.presenter.tracking.TrackingFilterFragmentPresenter
import com.lorrivia.mobile.edistribuzione.presenter.tracking.TrackingListPresenter
import com.lorrivia.mobile.edistribuzione.ui.activity.TrackingListener
import com.lorrivia.mobile.edistribuzione.ui.adapter.TrackingAdapter
import com.lorrivia.mobile.edistribuzione.ui.adapter.TrackingClickListener
import com.lorrivia.mobile.edistribuzione.ui.fragment.BaseFragment
import com.lorrivia.mobile.edistribuzione.ui.util.DateUtils
import com.lorrivia.mobile.edistribuzione.ui.util.PopupDialogUtils
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider
import app.view2.TrackingListView

/**
 * Serves as the presenter's view and as the adapter's item click listener, so both call back into
 * this same instance.
 */
class TrackingFilterFragment : BaseFragment<TrackingFilterFragmentPresenter, TrackingListView>(), TrackingListView, TrackingClickListener {


    override val layoutResourceId: Int = R.layout.fragment_tracking_filter

    /**
     * Set in onAttach from the host activity; the safe calls elsewhere do nothing while it is
     * null.
     */
    @JvmField internal var trackingListener: TrackingListener? = null
    /**
     * Replaced from the arguments in initData; when it is not empty it is shown without any
     * request.
     */
    private var savedTrackingList = ArrayList<TrackingItemView>()
    /**
     * Holds every item shown and is handed to the adapter; init clears it because initRecyclerView
     * appends with addAll, so a recreated view would otherwise show each item twice.
     */
    private var staticTrackingList = ArrayList<TrackingItemView>()
    private var mutableTrackingList = ArrayList<TrackingItemView>()


    private lateinit var filterObject : TrackingFilter
    private lateinit var orderID : String
    private lateinit var trackingRecyclerViewAdapter: TrackingAdapter
    internal lateinit var scrollView: ScrollView

    override val presenter: TrackingFilterFragmentPresenter by instance()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    /**
     * initData must run first, since the listener and view setup read the adapter, filter and
     * order code it assigns.
     */
    private fun init() {
        staticTrackingList.clear()
        mutableTrackingList.clear()
        initData()
        initListeners()
        initView()
    }

    private fun initData() {
        // Throws if the saved list argument is missing; the later double-bang calls likewise throw
        // when the filter argument or the host's scroll view is null.
        savedTrackingList = requireArguments().getParcelableArrayList<TrackingItemView>(KEY_SAVED_TRACKING_LIST)!!
        scrollView = trackingListener?.getScrollView()!!
        trackingRecyclerViewAdapter = TrackingAdapter(ctx, this)
        filterObject = requireArguments().getParcelable<TrackingFilter>(KEY_INFO_OBJECT)!!
        // A missing order code becomes an empty string, which makes initView pick the filter-based
        // request.
        orderID = requireArguments().getString(KEY_ORDER_ID) ?: ""
    }



    // Stores the presenter's initial date in the filter and returns it
    private fun initDates(type: String): String {
        // Only the two known type strings change the filter; any other value leaves it untouched
        // and yields an empty string.
        var date: String?
        when (type) {
            "startDate" -> {
                date = presenter.getInitialStartDate()
                // Converting to ISO 8601 before storing keeps the request and the displayed period
                // working from the same stored value.
                filterObject.startDate = DateUtils.parseDateToISO8601(date)

                return filterObject.startDate!!
            }
            "endDate" -> {
                date = presenter.getInitialEndDate()
                filterObject.endDate = DateUtils.parseDateToISO8601(date)
                return filterObject.endDate!!
            }
        }
        return ""
    }

    private fun initListeners() {
        requireView().findViewById<ConstraintLayout>(R.id.search_layout).setOnClickListener { trackingListener?.onSearchPracticeClick() }
        requireView().findViewById<RecyclerView>(R.id.tracking_rv).addOnScrollListener(TrackingFilterScrollListener(this))
    }

    @SuppressLint("SetTextI18n")
    private fun initView() {
        trackingListener?.changeMenu()
        // With no filters set the button invites a new search, otherwise it offers to edit the
        // current one.
        if(presenter.areFiltersEmpty(filterObject)){
            requireView().findViewById<ImageView>(R.id.search_icon).setImageResource(R.drawable.ic_lente_completo)
            requireView().findViewById<TextView>(R.id.search_tv).text = "Ricerca pratiche"
        } else {
            requireView().findViewById<ImageView>(R.id.search_icon).setImageResource(R.drawable.ic_modifica)
            requireView().findViewById<TextView>(R.id.search_tv).text = "Modifica ricerca"
        }
        // A null or empty date falls back to initDates, which also writes the value into
        // filterObject. Because both lines run before the branch below, the filter dates are set
        // on every path, including the saved list path. initRecyclerView relies on this when it
        // unwraps them.
        val startDate : String = if(filterObject.startDate != null && filterObject.startDate!!.isNotEmpty()) filterObject.startDate!! else initDates("startDate")
        val endDate : String = if(filterObject.endDate != null && filterObject.endDate!!.isNotEmpty()) filterObject.endDate!! else initDates("endDate")



        // Precedence is the saved list, then a lookup by order code, then a search by filter
        // fields.
        if(savedTrackingList.isNotEmpty()) {
            initRecyclerView(savedTrackingList)
        } else {
            if(orderID.isNotEmpty()) {
                presenter.getPracticeByCode(trackingListener?.getUser(), orderID, filterObject)
            } else {

                presenter.getTrackingList(trackingListener?.getUser(),
                    filterObject.requestTypology,
                    filterObject.province,
                    filterObject.istatCode,
                    startDate,
                    endDate,
                    filterObject.state,
                    filterObject)
            }
        }

    }





    @SuppressLint("SetTextI18n")
    override fun initRecyclerView(trackingList: ArrayList<TrackingItemView>) {

        if(filterObject.headerMessage.isNullOrEmpty()){
            requireView().findViewById<TextView>(R.id.txt_header_message).visibility = View.GONE
        } else {
            requireView().findViewById<TextView>(R.id.txt_header_message).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.txt_header_message).text = filterObject.headerMessage

        }

        // Both lists grow by the incoming items, and the adapter then receives the full static
        // list.
        staticTrackingList.addAll(trackingList)
        mutableTrackingList.addAll(staticTrackingList)

        trackingRecyclerViewAdapter.replace(staticTrackingList)

        // The period text appears only when the filter has no request ID. The count comes from the
        // adapter after replace, so with five items the header reads a total of five followed by
        // the start and end days taken from the filter.
        requireView().findViewById<TextView>(R.id.total_tracking_tv).text = if(filterObject.requestID.isNullOrEmpty()) "Totale: (${trackingRecyclerViewAdapter.itemCount}) - Periodo visualizzato dal ${DateUtils.getDayMonthYearDateFromStringDate(filterObject.startDate!!)} al ${DateUtils.getDayMonthYearDateFromStringDate(filterObject.endDate!!)}" else "Totale: (${trackingRecyclerViewAdapter.itemCount})"
        // Attaching the adapter after replace means the list is already filled when the
        // RecyclerView first binds it.
        requireView().findViewById<RecyclerView>(R.id.tracking_rv).adapter = trackingRecyclerViewAdapter
    }

    /**
     * Hands the loaded results to the host, which can later pass them back as the saved list
     * argument.
     */
    override fun saveTrackingList(trackingList: ArrayList<TrackingItemView>) {
        trackingListener?.saveTrackingList(trackingList)
    }


    override fun showLoading() {
        trackingListener?.showLoading()
    }

    override fun hideLoading() {
        trackingListener?.hideLoading()
    }


    @SuppressLint("SetTextI18n")
    override fun showErrorAndGoToFilterFragment() {
        // Offers a retry and a close action; both listener objects keep a reference to this
        // fragment to act on the choice.
        PopupDialogUtils.showPopup(
                context = ctx,
                title = getString(R.string.title_attention),
                msg = "La ricerca effettuata con i filtri impostati non ha prodotto alcun risultato, ti invitiamo a verificare i dati o a modificare i filtri inseriti. Per maggiori informazioni puoi chiamare il nostro Numero Verde 800.000 dal lunedì al venerdì dalle 9 alle 18 e il sabato dalle 9 alle 13.",
                acceptText = getString(R.string.tracking_filter_retry),
                negativeText = "Chiudi",
                acceptedListener = TrackingFilterAcceptListener(this),
                negativeListener = TrackingFilterNegativeListener(this),
                showAccept = true,
                showNegative = true
        )
    }

    override fun showErrorAndGoBack() {
        trackingListener?.showErrorAndGoBack()
    }

    override fun showErrorPracticeSelected() {
        PopupDialogUtils.showPopup(
            context = ctx,
            title = getString(R.string.title_attention),
            msg = "Non è possibile accedere alle informazioni di dettaglio relative allo stato della pratica selezionata." +
                    " Per maggiori informazioni chiamaci al Numero Verde 800.000.",
            acceptText = getString(R.string.ok),
            showAccept = true
        )
    }


    companion object {
        private const val KEY_SAVED_TRACKING_LIST = "KEY_SAVED_TRACKING_LIST"
        private const val KEY_INFO_OBJECT = "KEY_INFO_OBJECT"
        private const val KEY_ORDER_ID = "KEY_ORDER_ID"
    }



    /**
     * Only an explicit false blocks the detail view; null or true proceeds, with missing IDs sent
     * as empty strings.
     */
    override fun onTrackingClick(trackingItem: TrackingItemView, position: Int) {
        if(trackingItem.allowDetail == false){
            showErrorPracticeSelected()
        } else {
            trackingListener?.onTrackingSelected(trackingItem.requestID ?:"", trackingItem.reqType ?:"")
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The cast throws when the host activity does not implement TrackingListener.
        trackingListener = activity as TrackingListener
    }

    override val fragmentModule: Kodein.Module = Kodein.Module {

        // Each lookup builds a TrackingListPresenter with this fragment as its view plus two
        // injected dependencies; the presenter property above is resolved through this binding.
        bind<TrackingFilterFragmentPresenter>() with provider { TrackingListPresenter(this@TrackingFilterFragment, instance(), instance()) }
    }
}
