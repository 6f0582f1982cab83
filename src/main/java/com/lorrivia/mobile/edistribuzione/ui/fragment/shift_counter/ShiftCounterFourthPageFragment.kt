/*
 * Shows the fourth shift counter step: a list with the user's email, the send date and a request
 * row, plus a feedback view and a home button. onAttach captures the host as ShiftCounterListener,
 * and onViewCreated then runs init, which reads the ShiftCounterRequest from the arguments before
 * any setup uses it. A text click asks the presenter, a PdfReceiptPresenter built by this
 * fragment's module, for the receipt URL, which comes back through openPDF.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.shift_counter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.model.SimpleListItemView
import com.lorrivia.mobile.edistribuzione.model.request_object.ShiftCounterRequest
import com.lorrivia.mobile.edistribuzione.presenter.shift_counter.PdfReceiptPresenter
import com.lorrivia.mobile.edistribuzione.presenter.shift_counter.ShiftCounterFourthPageFragmentPresenter
import com.lorrivia.mobile.edistribuzione.ui.activity.ShiftCounterListener
import com.lorrivia.mobile.edistribuzione.ui.adapter.SimpleRecyclerViewAdapter
import com.lorrivia.mobile.edistribuzione.ui.adapter.SimpleListTextListener
import com.lorrivia.mobile.edistribuzione.ui.customview.CustomFeedbackView
import com.lorrivia.mobile.edistribuzione.ui.fragment.BaseFragment
import com.github.salomonbrys.kodein.Kodein
import androidx.core.content.ContextCompat
import app.view2.PdfLoadingView5

class ShiftCounterFourthPageFragment : BaseFragment<ShiftCounterFourthPageFragmentPresenter, PdfLoadingView5>(), PdfLoadingView5,
    SimpleListTextListener {

    /**
     * Resolved through fragmentModule, whose binding yields a PdfReceiptPresenter for this
     * presenter type; that is what lets onTextClick cast it.
     */
    override val presenter: ShiftCounterFourthPageFragmentPresenter by injector.Instance(ShiftCounterFourthPageFragmentPresenterTypeReference(), null)
    /**
     * With allowSilentOverride = false, the module rejects a binding that replaces an existing one
     * without an explicit override.
     */
    override val fragmentModule: Kodein.Module = Kodein.Module(allowSilentOverride = false,
        init = ShiftCounterFragmentModuleConfig(this))
    override val layoutResourceId: Int = R.layout.fragment_shift_counter_fourth_page

    private var shiftCounterListener: ShiftCounterListener? = null
    /**
     * Both lateinit fields are set in initData, and reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var shiftCounterRequest: ShiftCounterRequest
    private lateinit var simpleRecyclerViewAdapter: SimpleRecyclerViewAdapter

    /**
     * Order matters: initData must run first because initView, initRecyclerView and
     * initFeedbackLayout read shiftCounterRequest and the adapter.
     */
    private fun init() {
        initData()
        initView()
        initListeners()
        initFeedbackLayout()
    }

    private fun initData() {
        // Throws if the fragment has no arguments, the key is missing, or the stored Parcelable is
        // not a ShiftCounterRequest.
        shiftCounterRequest = requireArguments().getParcelable<Parcelable>(KEY_SHIFT_COUNTER_REQUEST)!! as ShiftCounterRequest
        simpleRecyclerViewAdapter = SimpleRecyclerViewAdapter(ctx, this)
    }

    private fun initFeedbackLayout() {
        val feedbackLayout = requireView().findViewById<CustomFeedbackView>(R.id.feedback_layout)
        // A request without a draftID fails here on the !!, while the menu item and fragment
        // manager may be null.
        feedbackLayout.initData(
            shiftCounterRequest.draftID!!,
            shiftCounterListener?.menuItem,
            shiftCounterListener?.supportFragmentManger
        )
    }

    private fun initListeners() {
        // The feedback view's timer is invalidated before the host navigates home.
        requireView().findViewById<AppCompatButton>(R.id.go_to_home_button).setOnClickListener {
            requireView().findViewById<CustomFeedbackView>(R.id.feedback_layout).invalidateTimer()
            shiftCounterListener?.goToHome()
        }
    }

    private fun initRecyclerView() {
        // Rows appear in insertion order: email, send date, then the request row. A null anywhere
        // in the user-to-email chain is printed as the word null after "email:".
        simpleRecyclerViewAdapter.add(
            SimpleListItemView(
                image = null,
                title = "email:\n${shiftCounterListener?.user?.data?.contactData?.email}",
                value = null))
        simpleRecyclerViewAdapter.add(
            SimpleListItemView(
                image = null,
                title = "Data - ora invio:",
                value = "${shiftCounterRequest.sendDate}"))
        simpleRecyclerViewAdapter.add(
            SimpleListItemView(
                image = R.drawable.calendar_minus,
                title = "LA TUA RICHIESTA",
                value = null,
                linkedText = true))
        requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter = simpleRecyclerViewAdapter
        requireView().findViewById<RecyclerView>(R.id.recycler_view).layoutManager =
            LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        val itemDecorator = DividerItemDecoration(ctx, DividerItemDecoration.VERTICAL)
        itemDecorator.setDrawable(ContextCompat.getDrawable(ctx, R.drawable.divider_with_color_white)!!)
        requireView().findViewById<RecyclerView>(R.id.recycler_view).addItemDecoration(itemDecorator)
    }

    private fun initView() {
        // Sets up the host's chrome for this step: it changes the menu, hides the back arrow,
        // shows the stepper and sets it to FOURTH.
        shiftCounterListener?.changeMenu()
        shiftCounterListener?.hideLeftArrow()
        shiftCounterListener?.showStepper()
        shiftCounterListener?.editStepper("FOURTH")
        initRecyclerView()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement ShiftCounterListener, or attach fails. Because this runs
        // before onViewCreated, the listener calls in initView can reach the activity.
        this.shiftCounterListener = activity as ShiftCounterListener
    }

    /**
     * Ignores the clicked item and position, so every text click is treated the same. Without a
     * user or a draftID nothing happens; otherwise the request goes to the presenter cast to
     * PdfReceiptPresenter.
     */
    override fun onTextClick(simpleListItemView: SimpleListItemView, position: Int) {
        if (shiftCounterListener?.user != null && shiftCounterRequest.draftID != null) {
            (presenter as PdfReceiptPresenter).getPDFUrl(shiftCounterListener?.user!!, shiftCounterRequest.draftID!!)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    /**
     * First tries a view intent typed as application/pdf, in a new task with CLEAR_TOP. The catch
     * takes any Exception, not only ActivityNotFoundException, and retries with an untyped view
     * intent.
     */
    override fun openPDF(url: String) {
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.setDataAndType(android.net.Uri.parse(url), "application/pdf")
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(intent)

        } catch (activityNotFoundException: Exception) {
            // No PDF viewer available: open the URL with a generic view intent
            startActivity(Intent(Intent.ACTION_VIEW, android.net.Uri.parse(url)))
        }
    }

    override fun hideLoading() {
        shiftCounterListener?.hideLoading()
    }

    override fun showLoading() {
        shiftCounterListener?.showLoading()
    }

    companion object {

        /**
         * Argument key under which the ShiftCounterRequest parcelable must be stored for initData.
         */
        private const val KEY_SHIFT_COUNTER_REQUEST = "KEY_SHIFT_COUNTER_REQUEST"
    }
}
