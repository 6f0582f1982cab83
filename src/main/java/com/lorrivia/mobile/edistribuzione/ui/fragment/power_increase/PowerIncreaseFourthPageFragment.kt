/*
 * Fourth and final screen of the power-increase flow: it shows a summary list (the user's email,
 * the send date and a linked "your request" row) and opens a PDF receipt on request. onAttach
 * stores the host activity as a PowerIncreaseListener. onViewCreated then runs init, which reads
 * the request from the arguments, sets up the host's menu and stepper, fills the list, wires the
 * home button and prepares the feedback view. Tapping the linked row asks the presenter for the
 * PDF URL. The presenter replies through openPDF and the showLoading/hideLoading callbacks.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.power_increase

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.model.SimpleListItemView
import com.lorrivia.mobile.edistribuzione.model.request_object.PowerIncreaseRequest
import com.lorrivia.mobile.edistribuzione.presenter.power_increase.PdfReceiptPresenter
import com.lorrivia.mobile.edistribuzione.presenter.power_increase.PowerIncreaseFourthPageFragmentPresenter
import com.lorrivia.mobile.edistribuzione.ui.activity.PowerIncreaseListener
import com.lorrivia.mobile.edistribuzione.ui.adapter.SimpleRecyclerViewAdapter
import com.lorrivia.mobile.edistribuzione.ui.adapter.SimpleListTextListener
import com.lorrivia.mobile.edistribuzione.ui.customview.CustomFeedbackView
import com.lorrivia.mobile.edistribuzione.ui.fragment.BaseFragment
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider
import app.view2.PdfView

class PowerIncreaseFourthPageFragment : BaseFragment<PowerIncreaseFourthPageFragmentPresenter, PdfView>(), PdfView,
    SimpleListTextListener {


    private var powerIncreaseListener: PowerIncreaseListener? = null
    private lateinit var powerIncreaseRequest: PowerIncreaseRequest
    private lateinit var simpleRecyclerViewAdapter: SimpleRecyclerViewAdapter
    override val layoutResourceId: Int = R.layout.fragment_power_increase_page4
    /**
     * Bound with provider, so each lookup builds a new PdfReceiptPresenter around this fragment as
     * its view, with persistence and the URL use case resolved from Kodein.
     */
    override val fragmentModule: Kodein.Module = Kodein.Module {
        bind<PowerIncreaseFourthPageFragmentPresenter>() with provider {
            PdfReceiptPresenter(
                view = this@PowerIncreaseFourthPageFragment,
                persistence = this.instance(),
                getPDFReceiptUrlUseCase = this.instance()
            )
        }

    }
    override val presenter: PowerIncreaseFourthPageFragmentPresenter by injector.instance()


    /**
     * initData must run first, because initView and initFeedbackLayout both read
     * powerIncreaseRequest and the adapter it creates.
     */
    private fun init() {
        initData()
        initView()
        initListeners()
        initFeedbackLayout()
    }

    private fun initData() {

        // The request argument is required: a missing value throws NullPointerException, and a
        // Parcelable of another type throws ClassCastException.
        powerIncreaseRequest = requireArguments()
            .getParcelable<Parcelable>(KEY_POWER_INCREASE_REQUEST)!! as PowerIncreaseRequest
        simpleRecyclerViewAdapter = SimpleRecyclerViewAdapter(ctx, this)
    }

    private fun initFeedbackLayout() {
        // draftID is forced non-null here, unlike onTextClick, which checks it. The menu item and
        // fragment manager stay null if there is no listener.
        requireView().findViewById<CustomFeedbackView>(R.id.feedback_layout).initData(
            draftID = powerIncreaseRequest.draftID!!,
            menuItem = powerIncreaseListener?.getMenuItem(),
            supportFragmentManager = powerIncreaseListener?.getSupportFragmentManger()
        )
    }

    private fun initListeners() {
        requireView().findViewById<AppCompatButton>(R.id.go_to_home_button).setOnClickListener {
            // The feedback view's timer is invalidated before leaving, so it doesn't keep running
            // after navigation to home.
            requireView().findViewById<CustomFeedbackView>(R.id.feedback_layout).invalidateTimer()
            powerIncreaseListener?.goToHome()
        }
    }

    private fun initRecyclerView() {

        // The template inserts whatever the safe-call chain yields, so any null link shows as
        // text, giving "email:\nnull".
        simpleRecyclerViewAdapter.add(
            SimpleListItemView(
                image = null,
                title = "email:\n${powerIncreaseListener?.user?.data?.contactData?.email}",
                value = null
            )
        )

        simpleRecyclerViewAdapter.add(
            SimpleListItemView(
                image = null,
                title = "Data - ora invio:",
                value = "${powerIncreaseRequest.sendDate}"
            )
        )

        // Of the three rows, this is the only one with linkedText set, and it is the one meant to
        // lead to onTextClick.
        simpleRecyclerViewAdapter.add(
            SimpleListItemView(
                image = R.drawable.ic_analysis_white,
                title = "LA TUA RICHIESTA",
                value = null,
                linkedText = true
            )
        )

        requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter =
            simpleRecyclerViewAdapter

        requireView().findViewById<RecyclerView>(R.id.recycler_view).layoutManager =
            LinearLayoutManager(
                activity,
                RecyclerView.VERTICAL,
                false
            )

        val dividerItemDecoration =
            DividerItemDecoration(
                ctx,
                DividerItemDecoration.VERTICAL
            )
        // getDrawable is forced non-null, so a missing divider resource throws at this point.
        dividerItemDecoration.setDrawable(
            androidx.core.content.ContextCompat.getDrawable(
                ctx,
                R.drawable.divider_inner_list
            )!!
        )
        requireView().findViewById<RecyclerView>(R.id.recycler_view).addItemDecoration(
            dividerItemDecoration
        )
    }


    private fun initView() {
        powerIncreaseListener?.changeMenu()
        powerIncreaseListener?.hideLeftArrow()
        powerIncreaseListener?.showStepper()
        // Passes the step identifier that the host stepper uses to mark this page as the fourth
        // one.
        powerIncreaseListener?.editStepper("FOURTH")
        initRecyclerView()
    }



    override fun hideLoading() {
        powerIncreaseListener?.hideLoading()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException if the host doesn't implement PowerIncreaseListener
        // (or if there is no activity), so after attach the listener is set.
        powerIncreaseListener = activity as PowerIncreaseListener
    }

    override fun onTextClick(simpleListItemView: SimpleListItemView, position: Int) {
        // Both the user and the draft ID must be present, or the tap is ignored. The cast to
        // PdfReceiptPresenter holds because fragmentModule binds that type.
        if (powerIncreaseListener?.user != null && powerIncreaseRequest.draftID != null)
            (presenter as PdfReceiptPresenter).getPDFUrl(
                powerIncreaseListener?.user!!,
                powerIncreaseRequest.draftID!!
            )

    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    override fun openPDF(url: String) {
        try {
            // The first attempt asks for a viewer of the "application/pdf" type, starting it in a
            // new task with CLEAR_TOP and read-URI permission.
            val intent = Intent(Intent.ACTION_VIEW)
            intent.setDataAndType(
                Uri.parse(url),
                "application/pdf"
            )
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(intent)
        } catch (e: Exception) {
            // No PDF viewer available: let the system open the URL
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            startActivity(intent)
        }
    }

    override fun showLoading() {
        powerIncreaseListener?.showLoading()
    }

    companion object {

        private const val KEY_POWER_INCREASE_REQUEST = "KEY_POWER_INCREASE_REQUEST"

    }

}
