/*
 * Shows the last step of a tension-verification request after it has been sent. When the view is
 * created, it reads the submitted request from the arguments and sets up the host activity's menu
 * and stepper through VerifyTensionListener. It then lists the user's email, the send date and a
 * linked request row, and starts the feedback view with the draft ID. Tapping the linked row asks
 * PdfReceiptUrlPresenter for a receipt URL, and the presenter answers through openPDF, showLoading
 * and hideLoading. onAttach sets the listener before onViewCreated runs init, and every listener
 * call is null-safe.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.verify_tension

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
import com.lorrivia.mobile.edistribuzione.model.request_object.VerifyTensionRequest
import com.lorrivia.mobile.edistribuzione.presenter.verify_tension.PdfReceiptUrlPresenter
import com.lorrivia.mobile.edistribuzione.presenter.verify_tension.VerifyTensionFourthPageFragmentPresenter
import com.lorrivia.mobile.edistribuzione.ui.activity.VerifyTensionListener
import com.lorrivia.mobile.edistribuzione.ui.adapter.SimpleRecyclerViewAdapter
import com.lorrivia.mobile.edistribuzione.ui.adapter.SimpleListTextListener
import com.lorrivia.mobile.edistribuzione.ui.customview.CustomFeedbackView
import com.lorrivia.mobile.edistribuzione.ui.fragment.BaseFragment
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider
import app.view2.VerifyTensionFourthPageView
import androidx.core.content.ContextCompat

class VerifyTensionFourthPageFragment : BaseFragment<VerifyTensionFourthPageFragmentPresenter, VerifyTensionFourthPageView>(),
    VerifyTensionFourthPageView,SimpleListTextListener {

    /**
     * Resolved from Kodein; fragmentModule binds this type to PdfReceiptUrlPresenter, and
     * onTextClick relies on that by casting to it.
     */
    override val presenter: VerifyTensionFourthPageFragmentPresenter by instance()
    private lateinit var simpleRecyclerViewAdapter: SimpleRecyclerViewAdapter
    var verifyTensionListener: VerifyTensionListener? = null
    private lateinit var verifyTensionRequest: VerifyTensionRequest

    override val layoutResourceId: Int = R.layout.fragment_verify_tension_four

    override val fragmentModule = Kodein.Module(allowSilentOverride = false) {
        // A provider binding builds a new PdfReceiptUrlPresenter on each lookup and passes this
        // fragment as its view.
        bind<VerifyTensionFourthPageFragmentPresenter>() with provider { PdfReceiptUrlPresenter(this@VerifyTensionFourthPageFragment, instance(), instance()) }
    }

    companion object {
        private const val KEY_VERIFY_TENSION_REQUEST = "KEY_VERIFY_TENSION_REQUEST"
    }

    /**
     * initData must run first, because initView and initFeedbackLayout read the lateinit request
     * and adapter and would throw if they were unset.
     */
    private fun init() {
        initData()
        initView()
        initListeners()
        initFeedbackLayout()
    }

    private fun initData(){
        // Requires arguments holding a VerifyTensionRequest under this key; missing arguments, a
        // null value or another Parcelable type throw here.
        verifyTensionRequest = requireArguments().getParcelable<Parcelable>(KEY_VERIFY_TENSION_REQUEST)!! as VerifyTensionRequest
        simpleRecyclerViewAdapter = SimpleRecyclerViewAdapter(ctx, this)
    }

    private fun initFeedbackLayout() {
        // A request without a draftID throws at the !! before the feedback view is set up.
        requireView().findViewById<CustomFeedbackView>(R.id.feedback_layout).initData(
            verifyTensionRequest.draftID!!,
            verifyTensionListener?.getMenuItem(),
            verifyTensionListener?.supportFragmentManger
        )
    }

    private fun initListeners() {
        // This runs in initListeners, which comes after initView, so the listener's menu and
        // stepper setup has already happened when the button becomes active.
        requireView().findViewById<AppCompatButton>(R.id.go_to_home_button).setOnClickListener {
            // Stop the feedback timer before leaving the flow
            requireView().findViewById<CustomFeedbackView>(R.id.feedback_layout).invalidateTimer()
            verifyTensionListener?.goToHome()
        }
    }

    private fun initRecyclerView() {
        val theString = "email:\n" + verifyTensionListener?.getUser()?.data?.contactData?.email
        var sendDate:String? = ""
        sendDate += verifyTensionRequest.sendDate
        var image:Int? = R.drawable.guasto_electro_window_icon

        simpleRecyclerViewAdapter.add(SimpleListItemView(image = null, title = theString, value = null))
        simpleRecyclerViewAdapter.add(SimpleListItemView(image = null, title = "Data - ora invio:", value = sendDate))
        // Only this row sets linkedText. Taps on it come back through onTextClick, because
        // initData gave the adapter this fragment as its SimpleListTextListener.
        simpleRecyclerViewAdapter.add(SimpleListItemView(image = image, title = "LA TUA RICHIESTA", value = null,linkedText = true))
        requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter = simpleRecyclerViewAdapter
        // A vertical layout that is not reversed shows the three rows in the order they were
        // added: email, date, then request.
        requireView().findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)

        val dividerItemDecoration = DividerItemDecoration(ctx, DividerItemDecoration.VERTICAL)
        val drawable = ContextCompat.getDrawable(ctx, R.drawable.recycler_horizontal_divider)
        // The !! throws if the divider drawable cannot be loaded.
        drawable!!.let { dividerItemDecoration.setDrawable(it) }
        requireView().findViewById<RecyclerView>(R.id.recycler_view).addItemDecoration(dividerItemDecoration)

    }

    private fun initView() {
        verifyTensionListener?.changeMenu()
        verifyTensionListener?.hideLeftArrow()
        verifyTensionListener?.showStepper()
        // Tells the stepper that the flow is on its fourth step.
        verifyTensionListener?.editStepper("FOURTH")
        initRecyclerView()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement VerifyTensionListener, or this cast throws
        // ClassCastException.
        verifyTensionListener = activity as VerifyTensionListener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    override fun onTextClick(simpleListItemView: SimpleListItemView, pstn:Int) {
        // The row index and item are ignored. The PDF is requested only when a user exists, and
        // nothing happens if draftID is null.
        if (verifyTensionListener?.getUser() !== null){
            verifyTensionRequest.draftID?.let { (presenter as PdfReceiptUrlPresenter).getPDFUrl(verifyTensionListener?.getUser()!!, it) }
        }
    }

    override fun showLoading() {
        verifyTensionListener?.showLoading()
    }
    override fun hideLoading() {
        verifyTensionListener?.hideLoading()
    }
    /**
     * Called by the presenter with the receipt URL.
     */
    override fun openPDF(url: String) {
        try {
            val target = Intent(Intent.ACTION_VIEW)
            target.setDataAndType(Uri.parse(url), "application/pdf")
            target.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            target.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            target.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

            // Tries a viewer registered for application/pdf first, for example one that accepts
            // the read-URI grant.
            startActivity(target)
        } catch (e: Exception) {
            // Fall back to a generic viewer for the URL
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            // If the typed intent fails, for example because no PDF viewer is installed, this
            // retries with an untyped VIEW of the URL. This second call is not guarded, so it can
            // still throw.
            startActivity(intent)
        }
    }
}
