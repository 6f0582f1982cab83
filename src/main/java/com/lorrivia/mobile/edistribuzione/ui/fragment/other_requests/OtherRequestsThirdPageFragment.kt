/*
 * Shows a read-only summary of a sent request as a list of label and value rows, and sets up a
 * feedback view for the request's draft. The request comes from the fragment arguments. The host
 * activity is reached through OtherRequestsListener, which is captured in onAttach before
 * onViewCreated runs init. init needs a fixed order: initData fills the request and adapter that
 * every later step reads, and the rows are built inside initView. Any missing required value makes
 * a !! throw.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.other_requests

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.core.content.ContextCompat
import app.view2.ThinErrorView
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers
import com.lorrivia.mobile.edistribuzione.model.SimpleListItemView
import com.lorrivia.mobile.edistribuzione.model.request_object.OtherRequestsRequest
import com.lorrivia.mobile.edistribuzione.model.request_object.OtherRequestsRequestAttachment
import com.lorrivia.mobile.edistribuzione.presenter.other_requests.OtherRequestsDetailPresenter
import com.lorrivia.mobile.edistribuzione.presenter.other_requests.OtherRequestsThirdPageFragmentPresenter
import com.lorrivia.mobile.edistribuzione.ui.activity.OtherRequestsListener
import com.lorrivia.mobile.edistribuzione.ui.adapter.SimpleRecyclerViewAdapter
import com.lorrivia.mobile.edistribuzione.ui.customview.CustomFeedbackView
import com.lorrivia.mobile.edistribuzione.ui.fragment.BaseFragment
import com.lorrivia.mobile.edistribuzione.ui.util.FileUtils
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider

class OtherRequestsThirdPageFragment :
    BaseFragment<OtherRequestsThirdPageFragmentPresenter, ThinErrorView>(),
    ThinErrorView {

    /**
     * Set in onAttach. The host activity must implement OtherRequestsListener, or the cast there
     * throws.
     */
    private var otherRequestsListener: OtherRequestsListener? = null

    override val layoutResourceId = R.layout.fragment_other_requests_third

    private lateinit var otherRequestsRequest: OtherRequestsRequest

    private lateinit var otherRequestsRequestAttachments: List<OtherRequestsRequestAttachment>

    private lateinit var simpleRecyclerViewAdapter: SimpleRecyclerViewAdapter

    /**
     * Resolved lazily from the injector, so the provider below runs once for each fragment
     * instance.
     */
    override val presenter: OtherRequestsThirdPageFragmentPresenter by injector.instance()

    override val fragmentModule = Kodein.Module {
        // A provider binding creates a new OtherRequestsDetailPresenter on every lookup, with this
        // fragment as its view.
        bind<OtherRequestsThirdPageFragmentPresenter>() with provider {
            OtherRequestsDetailPresenter(
                this@OtherRequestsThirdPageFragment,
                this.kodein.instance()
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        otherRequestsListener = activity as OtherRequestsListener
    }

    /**
     * initData must come first, because initFeedbackLayout and initRecyclerView read its lateinit
     * fields.
     */
    private fun init() {
        initData()
        initListeners()
        initView()
        initFeedbackLayout()
    }

    private fun initData() {
        // Throws if the arguments hold no request under KEY_REQUEST.
        otherRequestsRequest = requireArguments().getParcelable(KEY_REQUEST)!!
        otherRequestsRequestAttachments = otherRequestsRequest.otherRequestsAttachments
        simpleRecyclerViewAdapter = SimpleRecyclerViewAdapter(ctx, null)
    }

    private fun initFeedbackLayout() {
        // The request must carry a draft id here. menuId and fragmentManager are null when no
        // listener is attached.
        val draftID = otherRequestsRequest.draftID!!
        val menuId = otherRequestsListener?.menuItem
        val fragmentManager = otherRequestsListener?.supportFragmentManger
        requireView().findViewById<CustomFeedbackView>(ViewIdentifiers.feedback_layout).initData(draftID, menuId, fragmentManager)
    }

    private fun initListeners() {
        // The feedback view's timer is stopped before navigating home.
        requireView().findViewById<AppCompatButton>(ViewIdentifiers.go_to_home_button).setOnClickListener {
            requireView().findViewById<CustomFeedbackView>(ViewIdentifiers.feedback_layout).invalidateTimer()
            otherRequestsListener?.goToHome()
        }
    }

    private fun initRecyclerView() {
        // Rows are added in a fixed order. Optional rows are skipped when their value is absent.
        // Concatenating with "" turns each value into text.
        if (otherRequestsRequest.pod != null)
            simpleRecyclerViewAdapter.add(
                SimpleListItemView(
                    null,
                    "Codice POD:",
                    "" + otherRequestsRequest.pod
                )
            )
        if (otherRequestsRequest.requestID != null)
            simpleRecyclerViewAdapter.add(
                SimpleListItemView(
                    null,
                    "Codice di Rintracciabilit\u00e0:",
                    "" + otherRequestsRequest.requestID
                )
            )
        // Attachments without a fileName are skipped. A named attachment with a null fileType or
        // fileTypology throws.
        for (i in otherRequestsRequestAttachments.indices) {
            if (otherRequestsRequestAttachments[i].fileName != null) {
                simpleRecyclerViewAdapter.add(
                    SimpleListItemView(
                        FileUtils.getDrawableByFileType(otherRequestsRequestAttachments[i].fileType!!),
                        otherRequestsRequestAttachments[i].fileName!!,
                        "",
                        fileTypology = otherRequestsRequestAttachments[i].fileTypology!!
                    )
                )
            }
        }
        // Throws if no listener is attached or the listener returns null. An empty email only
        // skips the row.
        val email = otherRequestsListener?.getEmailFromFullUser()!!
        if (email != "")
            simpleRecyclerViewAdapter.add(
                SimpleListItemView(
                    null,
                    "email:",
                    email
                )
            )
        // The note row appears only when the note is neither empty nor null.
        if (otherRequestsRequest.note != "")
            if (otherRequestsRequest.note != null)
                simpleRecyclerViewAdapter.add(
                    SimpleListItemView(
                        null,
                        "Note: ",
                        "" + otherRequestsRequest.note
                    )
                )
        // The send date row is always added. Concatenation renders a null date as the text "null".
        simpleRecyclerViewAdapter.add(
            SimpleListItemView(
                null,
                "Data - ora invio:",
                "" + otherRequestsRequest.sendDate
            )
        )
        // The adapter is attached only after every row has been added.
        requireView().findViewById<RecyclerView>(ViewIdentifiers.attachments_recycler_view).adapter =
            simpleRecyclerViewAdapter
        requireView().findViewById<RecyclerView>(ViewIdentifiers.attachments_recycler_view).layoutManager =
            LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        val itemDecorator = DividerItemDecoration(ctx, DividerItemDecoration.VERTICAL)
        // Throws if the divider drawable cannot be loaded.
        itemDecorator.setDrawable(ContextCompat.getDrawable(ctx, R.drawable.horizontal_divider_1)!!)
        requireView().findViewById<RecyclerView>(ViewIdentifiers.attachments_recycler_view).addItemDecoration(itemDecorator)
    }

    private fun initView() {
        // Each call to the host is skipped when no listener is attached. These calls set the
        // stepper to the "THIRD" step before the list is built.
        otherRequestsListener?.changeMenu()
        otherRequestsListener?.changeToolbar(false)
        otherRequestsListener?.showStepper()
        otherRequestsListener?.editStepper("THIRD")
        initRecyclerView()
    }

    companion object {
        /**
         * The same literal as the request key that OtherRequestsFirstPageFragmentFactory writes.
         */
        const val KEY_REQUEST = "KEY_REQUEST"
    }
}
