/*
 * Shows the final confirmation step of the flow. It reads a required draft ID and lists four
 * label/value rows from the arguments (practice code, POD, email and send time) in a RecyclerView.
 * It shows or hides an optional message and wires the home button. init() runs its steps in order,
 * so initData sets draftID before initFeedbackLayout hands it, with the host's menu item and
 * fragment manager, to the CustomFeedbackView. The host activity, captured in onAttach, receives
 * the menu, toolbar and stepper changes and the final navigation home.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.foc

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.RecyclerView
import app.view2.BaseSimpleView
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers
import com.lorrivia.mobile.edistribuzione.model.FocListItemView
import com.lorrivia.mobile.edistribuzione.presenter.foc.FocDetailPresenter
import com.lorrivia.mobile.edistribuzione.presenter.foc.FOCThirdPageFragmentPresenter
import com.lorrivia.mobile.edistribuzione.ui.activity.FOCListener
import com.lorrivia.mobile.edistribuzione.ui.adapter.FocAdapter
import com.lorrivia.mobile.edistribuzione.ui.customview.CustomFeedbackView
import com.lorrivia.mobile.edistribuzione.ui.fragment.BaseFragment
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider

class FOCThirdPageFragment : BaseFragment<FOCThirdPageFragmentPresenter, BaseSimpleView>(), BaseSimpleView {

    companion object {
        internal const val KEY_DATE = "KEY_DATE"
        internal const val KEY_EMAIL = "KEY_EMAIL"
        internal const val KEY_MESSAGE = "KEY_MESSAGE"
        internal const val KEY_POD = "KEY_POD"
        internal const val KEY_PRACTICE_CODE = "KEY_PRACTICE_CODE"
        internal const val KEY_DRAFT_ID = "KEY_DRAFT_ID"
    }

    private var focListener: FOCListener? = null
    override val layoutResourceId = R.layout.fragment_foc_3
    override val fragmentModule: Kodein.Module = Kodein.Module {
        bind<FOCThirdPageFragmentPresenter>() with provider {
            FocDetailPresenter(
                this@FOCThirdPageFragment,
                instance()
            )
        }
    }

    /**
     * The adapter is created once per fragment instance, not once per view.
     */
    private val focRecyclerViewAdapter = FocAdapter()
    /**
     * The field stays empty until initData copies the draft ID from the arguments.
     */
    private var draftID: String = ""
    override val presenter: FOCThirdPageFragmentPresenter by injector.instance()

    private fun init() {
        initData()
        initView()
        initListeners()
        // This must come after initData, because it passes draftID on.
        initFeedbackLayout()
    }

    private fun initData() {
        // KEY_DRAFT_ID is mandatory: if it is missing, !! throws when the view is created.
        draftID = requireArguments().getString(KEY_DRAFT_ID)!!
    }

    private fun initFeedbackLayout() {
        // If no host listener is set, both the menu item and the fragment manager are passed as
        // null.
        requireView().findViewById<CustomFeedbackView>(ViewIdentifiers.feedback_layout).initData(
            draftID,
            focListener?.getMenuItem(),
            focListener?.getSupportFragmentManger()
        )
    }

    private fun initListeners() {
        requireView().findViewById<AppCompatButton>(ViewIdentifiers.go_to_home_button)
            .setOnClickListener { view -> handleGoHomeClick(view) }
    }

    /**
     * The feedback view's timer is invalidated first, then the host is asked to go home. With no
     * listener, only the timer step runs.
     */
    fun handleGoHomeClick(view: View) {
        requireView().findViewById<CustomFeedbackView>(ViewIdentifiers.feedback_layout)
            .invalidateTimer()
        focListener?.goToHome()
    }

    private fun initView() {
        focListener?.changeMenu()
        focListener?.changeToolbar(false)
        focListener?.showStepper()
        // Unlike the second page, the toolbar is switched with false here.
        focListener?.editStepper("THIRD")
        // The adapter outlives the view, so rows from an earlier view are dropped first.
        focRecyclerViewAdapter.clear()
        // Rows appear in the order they are added: practice code, POD, email, then date.
        focRecyclerViewAdapter.add(
            FocListItemView(
                "Codice di Rintracciabilità:",
                "" + requireArguments().getString(
                    KEY_PRACTICE_CODE
                )
            )
        )
        focRecyclerViewAdapter.add(FocListItemView(
            "Codice POD:", "" + requireArguments().getString(
                KEY_POD))
        )
        focRecyclerViewAdapter.add(FocListItemView(
            "e-mail:", "" + requireArguments().getString(
                KEY_EMAIL)
        ))
        focRecyclerViewAdapter.add(FocListItemView("Data - ora invio:",
            "" + requireArguments().getString(KEY_DATE)))
        requireView().findViewById<RecyclerView>(ViewIdentifiers.focRecyclerView)
            .adapter = focRecyclerViewAdapter
        // Only an exact empty string hides the message. A missing key gives null, which is not
        // equal to "", so the TextView stays visible with empty text.
        if (requireArguments().getString(KEY_MESSAGE) == "")
            requireView().findViewById<TextView>(ViewIdentifiers.message).visibility = View.GONE
        else
            requireView().findViewById<TextView>(ViewIdentifiers.message)
                .text = requireArguments().getString(
                KEY_MESSAGE
            )
    }

    /**
     * This runs before onViewCreated, so init() can rely on focListener already being set.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The hosting activity must implement FOCListener
        focListener = activity as FOCListener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }
}
