/*
 * Shows the third step of the SPID demolition flow. The request in the arguments is listed as rows
 * for POD, address, user email, a linked request entry and send date, and the feedback view and
 * home button are wired up. The host activity, cast to DemolitionGripSPIDListener in onAttach,
 * supplies the user, stepper, toolbar and loading overlay. Setup runs from onViewCreated in a
 * fixed order, so the arguments are read before anything touches the lateinit fields. Tapping a
 * row asks the Kodein-bound DemolitionGripReceiptPresenter for a PDF URL, and as PdfLoadingView
 * the fragment forwards loading state to the activity and opens the URL in openPDF.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.demolition_grip.spid

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.model.SimpleListItemView
import com.lorrivia.mobile.edistribuzione.model.request_object.DemolitionGripSPIDRequest
import com.lorrivia.mobile.edistribuzione.presenter.demolition_grip_spid.DemolitionGripReceiptPresenter
import com.lorrivia.mobile.edistribuzione.presenter.demolition_grip_spid.DemolitionGripSPIDThirdPageFragmentPresenter
import com.lorrivia.mobile.edistribuzione.ui.activity.DemolitionGripSPIDListener
import com.lorrivia.mobile.edistribuzione.ui.adapter.SimpleRecyclerViewAdapter
import com.lorrivia.mobile.edistribuzione.ui.adapter.SimpleListTextListener
import com.lorrivia.mobile.edistribuzione.ui.customview.CustomFeedbackView
import com.lorrivia.mobile.edistribuzione.ui.fragment.BaseFragment
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider
import app.view2.PdfLoadingView
import androidx.core.content.ContextCompat

class DemolitionGripSPIDThirdPageFragment :
    BaseFragment<DemolitionGripSPIDThirdPageFragmentPresenter, PdfLoadingView>(),
    SimpleListTextListener, PdfLoadingView {
    companion object {
        const val KEY_DEMOLITION_GRIP_SPID_REQUEST = "KEY_DEMOLITION_GRIP_SPID_REQUEST"
    }

    // region presenter injection

    override val presenter: DemolitionGripSPIDThirdPageFragmentPresenter by instance<DemolitionGripSPIDThirdPageFragmentPresenter>()

    override val fragmentModule: Kodein.Module = Kodein.Module {
        // The binding builds the concrete DemolitionGripReceiptPresenter with this fragment as its
        // view; onTextClick relies on that when it casts the presenter back to that type.
        bind<DemolitionGripSPIDThirdPageFragmentPresenter>() with provider {
            DemolitionGripReceiptPresenter(
                this@DemolitionGripSPIDThirdPageFragment, instance(),
                instance()
            )
        }

    }

    // endregion

    var demolitionGripSPIDListener: DemolitionGripSPIDListener? = null
    private lateinit var demolitionGripSPIDRequest: DemolitionGripSPIDRequest
    private lateinit var simpleRecyclerViewAdapter: SimpleRecyclerViewAdapter

    override val layoutResourceId: Int = R.layout.fragment_demolition_grip_spid_third

    // region view setup

    private fun init() {
        initData()
        initListeners()
        initView()
        initFeedbackLayout()
    }

    private fun initData() {
        // The request must be present in the arguments: a missing entry makes the !! throw while
        // the view is being created.
        demolitionGripSPIDRequest = requireArguments().getParcelable<DemolitionGripSPIDRequest>(
            KEY_DEMOLITION_GRIP_SPID_REQUEST
        )!!
        simpleRecyclerViewAdapter =
            SimpleRecyclerViewAdapter(ctx, this)
    }

    private fun initFeedbackLayout() {
        // The request's draftID must be non-null here, or the !! throws; menuItem and the fragment
        // manager are passed as null if no listener is attached.
        requireView().findViewById<CustomFeedbackView>(R.id.feedback_layout)
            .initData(
                demolitionGripSPIDRequest.draftID!!,
                demolitionGripSPIDListener?.menuItem,
                demolitionGripSPIDListener?.supportFragmentManger
            )
    }

    private fun initListeners() {
        requireView().findViewById<AppCompatButton>(R.id.go_to_home_button)
            .setOnClickListener {
                // The feedback view's timer is stopped before navigating home.
                requireView().findViewById<CustomFeedbackView>(R.id.feedback_layout)
                    .invalidateTimer()
                demolitionGripSPIDListener?.goToHome()
            }
    }

    private fun initRecyclerView() {
        // Concatenating with "" turns each value into text, so a null pod, address, email or send
        // date is shown as the word null.
        val simpleListItemViewPod = SimpleListItemView(
            image = null,
            value = "" + demolitionGripSPIDRequest.pod,
            title = "Codice POD:"

        )


        val simpleListItemViewAddress = SimpleListItemView(
            image = null,
            value = "" + demolitionGripSPIDRequest.address,
            title = "Indirizzo:"
        )
        val simpleListItemViewEmail = SimpleListItemView(
            image = null,
            value = "" + demolitionGripSPIDListener?.user?.data?.contactData?.email,
            title = "email:"
        )

        // This is the only row with an arrow image and linkedText set, and it has no value of its
        // own.
        val simpleListItemViewDemolitionWork = SimpleListItemView(
            image = R.drawable.baseline_keyboard_arrow_right_24,
            title = "LA TUA RICHIESTA",
            value = null,
            linkedText = true
        )

        val simpleListItemViewSendDate = SimpleListItemView(
            image = null,
            value = "" + demolitionGripSPIDRequest.sendDate,
            title = "Data - ora invio:"
        )

        // The insertion order is the display order: POD, address, email, the request link, then
        // send date.
        simpleRecyclerViewAdapter.add(simpleListItemViewPod)
        simpleRecyclerViewAdapter.add(simpleListItemViewAddress)
        simpleRecyclerViewAdapter.add(simpleListItemViewEmail)
        simpleRecyclerViewAdapter.add(simpleListItemViewDemolitionWork)
        simpleRecyclerViewAdapter.add(simpleListItemViewSendDate)

        requireView().findViewById<RecyclerView>(R.id.recycler_view)
            .apply {
                adapter = simpleRecyclerViewAdapter
                layoutManager =
                    LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
                addItemDecoration(
                    DividerItemDecoration(
                        ctx,
                        DividerItemDecoration.VERTICAL
                    ).apply {
                        // The divider drawable is looked up by resource id, and the !! throws if
                        // that lookup returns null.
                        setDrawable(
                            ContextCompat.getDrawable(
                                ctx,
                                R.drawable.divider_signup_invoice_icon
                            )!!
                        )
                    }
                )
            }
    }

    private fun initView() {
        demolitionGripSPIDListener?.changeMenu()
        demolitionGripSPIDListener?.changeToolbar(false)
        demolitionGripSPIDListener?.showStepper()
        // This marks the stepper as being on its third step, after the toolbar is switched with
        // false.
        demolitionGripSPIDListener?.editStepper("THIRD")
        initRecyclerView()
    }

    // endregion

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement DemolitionGripSPIDListener, or this cast throws while
        // the fragment attaches.
        demolitionGripSPIDListener = activity as DemolitionGripSPIDListener

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    // region OnClick

    override fun onTextClick(simpleListItemView: SimpleListItemView, position: Int) {
        // The item and position are ignored, so a click on any row requests the PDF; the request
        // is made only when both the user and draftID are non-null, and otherwise nothing happens.
        demolitionGripSPIDListener?.user?.let {
            demolitionGripSPIDRequest.draftID?.let { it1 ->
                (presenter as DemolitionGripReceiptPresenter).getPDFUrl(
                    it,
                    it1
                )
            }
        }

    }

    /**
     * The loading callbacks go to the host activity, so nothing is shown if no listener is set.
     */
    override fun showLoading() {
        demolitionGripSPIDListener?.showLoading()
    }

    override fun hideLoading() {
        demolitionGripSPIDListener?.hideLoading()
    }

    override fun openPDF(url: String) {
        val target = Intent(Intent.ACTION_VIEW)
        // Setting the PDF MIME type limits the first attempt to apps that handle PDFs.
        target.setDataAndType(Uri.parse(url), "application/pdf")
        // The read-URI grant only matters for content URIs; it has no effect on a plain web URL.
        target.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        target.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        target.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

        try {
            startActivity(target)
        } catch (e: Exception) {
            // no PDF viewer available: fall back to a generic view of the URL
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            // If no activity accepts the typed intent, the same URL is opened again without a MIME
            // type, so any app that handles the address, such as a browser, can take it.
            startActivity(intent)
        }
    }

// endregion

}
