/*
 * Hosts the fragment_tracking_bottom layout, reads a process and practice ID from its arguments
 * once the view exists, and passes both to the hosting activity when the feedback text is clicked.
 * Its presenter comes from a Kodein module that binds TrackingBottomFragmentPresenter to a
 * TrackingBasePresenter built with this fragment and an injected instance. When UiHelper reports
 * no left drawer, the constraint layout is rewired before the click listener is set.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.tracking

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers
import com.lorrivia.mobile.edistribuzione.presenter.tracking.TrackingBasePresenter
import com.lorrivia.mobile.edistribuzione.presenter.tracking.TrackingBottomFragmentPresenter
import com.lorrivia.mobile.edistribuzione.ui.activity.TrackingListener
import com.lorrivia.mobile.edistribuzione.ui.fragment.BaseFragment
import com.lorrivia.mobile.edistribuzione.ui.util.UiHelper
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider
import app.view2.ErrorSnackbarView

class TrackingBottomFragment: BaseFragment<TrackingBottomFragmentPresenter, ErrorSnackbarView>(),
    ErrorSnackbarView {

    private var trackingListener: TrackingListener? = null
    /**
     * Holds an empty string until initData copies the argument in; the click handler sends these
     * values.
     */
    private var process : String = ""
    private var practiceID: String = ""

    override val presenter: TrackingBottomFragmentPresenter by instance()
    override val fragmentModule = Kodein.Module(allowSilentOverride = false) {
        // allowSilentOverride = false makes a second binding of the same type fail instead of
        // replacing this one.
        bind<TrackingBottomFragmentPresenter>() with provider { TrackingBasePresenter(this@TrackingBottomFragment, instance()) }
    }
    override var layoutResourceId: Int = R.layout.fragment_tracking_bottom

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException if the host activity does not implement
        // TrackingListener, so a wrong host fails here rather than on a click.
        trackingListener = activity as TrackingListener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    // Rearranges the constraints and margins for the layout used when no side drawer is shown.
    private fun createLandscapeLayout() {
        val set = ConstraintSet()
        // Cloning the current root keeps every other constraint, so applyTo below changes only the
        // listed ones.
        set.clone(view!!.findViewById<ConstraintLayout>(ViewIdentifiers.layout_root))
        set.connect(R.id.strip_tracking_last_revised_tv, ConstraintSet.BOTTOM,
            R.id.ppasses_confirmation_purchase_parent_layout, ConstraintSet.BOTTOM)
        set.clear(R.id.strip_tracking_last_revised_tv, ConstraintSet.END)
        set.connect(R.id.strip_tracking_phone_tv, ConstraintSet.TOP,
            R.id.ppasses_confirmation_purchase_parent_layout, ConstraintSet.TOP)
        set.clear(R.id.strip_tracking_phone_tv, ConstraintSet.START)
        set.applyTo(view!!.findViewById<ConstraintLayout>(ViewIdentifiers.layout_root))

        val params: ConstraintLayout.LayoutParams = view!!.findViewById<TextView>(ViewIdentifiers.value_your_experience).layoutParams as ConstraintLayout.LayoutParams
        // The value is in pixels, not dp, and it changes the existing params object in place.
        params.setMarginStart(50)

        val params1: ConstraintLayout.LayoutParams = view!!.findViewById<TextView>(ViewIdentifiers.send_feedback_tv).layoutParams as ConstraintLayout.LayoutParams
        params1.setMarginEnd(50)
    }

    private fun init() {
        // initData must fill process and practiceID before initListeners, and all three need the
        // inflated view, so init runs from onViewCreated.
        initData()
        initView()
        initListeners()
    }

    private fun initData() {
        // requireArguments throws IllegalStateException when there is no bundle, and the !! throws
        // NullPointerException when a key is missing.
        process = requireArguments().getString(KEY_PROCESS)!!
        practiceID = requireArguments().getString(KEY_PRACTICE_ID)!!
    }

    private fun initListeners() {
        view!!.findViewById<TextView>(ViewIdentifiers.send_feedback_tv)
            .setOnClickListener {
                trackingListener?.onSendFeedbackClick(process, practiceID)
            }
    }

    private fun initView() {
        // With a left drawer present, the constraints from the XML are kept unchanged.
        if (!UiHelper.isLeftDrawerPresent(ctx)) {
            createLandscapeLayout()
        }
    }

    companion object {
        const val KEY_PROCESS = "KEY_PROCESS"
        const val KEY_PRACTICE_ID = "KEY_PRACTICE_ID"
    }
}
