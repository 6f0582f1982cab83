/*
 * Shows one step of a multi-step outage report: a title, a question and three answer buttons, with
 * behaviour chosen by a short action code. When the view is created, it reads its state from the
 * arguments bundle and tells the presenter it is ready. initView then overwrites that state from a
 * NextOutageProcessResponseData when one is passed, sets the toolbar and hands the views to the
 * presenter method for the current action. An answer either records itself and asks the presenter
 * for the next step, or clears stored values and navigates away; loading, timer and error
 * callbacks are forwarded to the host activity.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.interruption.report_interruption

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import app.response.NextOutageProcessResponseData
import app.view2.OutageTimerView
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers
import com.lorrivia.mobile.edistribuzione.model.SummaryReportItemView
import com.lorrivia.mobile.edistribuzione.presenter.report_interruption.QuestionsReportPresenter
import com.lorrivia.mobile.edistribuzione.presenter.report_interruption.QuestionsReportPresenterImpl
import com.lorrivia.mobile.edistribuzione.ui.activity.OutageReportView
import com.lorrivia.mobile.edistribuzione.ui.fragment.BaseFragment
import com.lorrivia.mobile.edistribuzione.ui.util.PodRubricStore
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider

@Suppress("DEPRECATION")
class QuestionsReportFragment : BaseFragment<QuestionsReportPresenter, OutageTimerView>(),
    OutageTimerView {

    /**
     * Argument keys for the bundle; initData reads each one, and a missing or null entry becomes
     * an empty string or an empty list.
     */
    companion object {

        private const val KEY_ACTION = "KEY_ACTION"
        private const val KEY_QUESTION_TITLE = "KEY_QUESTION_TITLE"
        private const val KEY_QUESTION = "KEY_QUESTION"
        private const val KEY_BUTTONS = "KEY_BUTTONS"
    }

    /**
     * Set in onAttach to the host activity; every use is null-safe, so a callback that arrives
     * before attach does nothing.
     */
    var reportInterruptionListener: OutageReportView? = null

    override val presenter: QuestionsReportPresenter by instance()

    /**
     * State shared by initData, initView, the click listeners and onButtonPress; initView may
     * replace all four values after initData has filled them from the arguments.
     */
    var action = ""
    var questionTitle = ""
    var question = ""
    var buttons = arrayListOf<String>()

    override val layoutResourceId: Int
        get() {
            return R.layout.questions_report_fragment
        }

    /**
     * The provider passes this fragment as the presenter's view, with its three other dependencies
     * resolved from Kodein.
     */
    override val fragmentModule: Kodein.Module = Kodein.Module {
        bind<QuestionsReportPresenter>() with provider {
            // The casts to QuestionsReportPresenterImpl elsewhere in this class depend on this
            // binding, which also passes this fragment as the view.
            QuestionsReportPresenterImpl(
                this@QuestionsReportFragment,
                instance(),
                instance(),
                instance()
            )
        }
    }

    private fun init() {
        initData()
        initListeners()
    }

    /**
     * Runs inside onViewCreated, so requireView() already returns the inflated layout; the
     * presenter is told the view is ready only after all four fields are filled.
     */
    private fun initData() {
        action = requireArguments().getString(KEY_ACTION) ?: ""
        // An empty or absent title argument falls back to the host's questionTitle, and the
        // summary link stays in its layout state; an explicit title also makes the summary link
        // visible as a side effect of this expression.
        questionTitle = if (requireArguments().getString(KEY_QUESTION_TITLE)
                .isNullOrEmpty()
        ) {
            reportInterruptionListener?.questionTitle ?: ""
        } else {
            requireView().findViewById<TextView>(ViewIdentifiers.summary_tv).visibility =
                View.VISIBLE
            requireArguments().getString(KEY_QUESTION_TITLE) ?: ""
        }
        question = requireArguments().getString(KEY_QUESTION) ?: ""
        // A missing list becomes an empty, mutable list rather than null.
        buttons = requireArguments().getStringArrayList(KEY_BUTTONS) ?: arrayListOf()

        (presenter as QuestionsReportPresenterImpl).onViewStartReady()
    }

    private fun initListeners() {
        // The fields are read at click time, so the summary receives the values last set by
        // initView rather than the original arguments.
        requireView().findViewById<TextView>(ViewIdentifiers.summary_tv).setOnClickListener {
            reportInterruptionListener?.goToSummaryFragment(
                action,
                questionTitle,
                question,
                buttons
            )
        }

        // The button's label is read when it is clicked, so onButtonPress gets whatever text the
        // button shows at that moment.
        requireView().findViewById<Button>(ViewIdentifiers.btn_1).setOnClickListener {
            onButtonPress(requireView().findViewById<Button>(ViewIdentifiers.btn_1).text.toString())
        }

        requireView().findViewById<Button>(ViewIdentifiers.btn_2).setOnClickListener {
            onButtonPress(requireView().findViewById<Button>(ViewIdentifiers.btn_2).text.toString())
        }

        requireView().findViewById<Button>(ViewIdentifiers.btn_3).setOnClickListener {
            onButtonPress(requireView().findViewById<Button>(ViewIdentifiers.btn_3).text.toString())
        }
    }

    /**
     * For example, with action "NXT", question "Is the whole street dark?" and the label "Yes",
     * the pair is added to the summary and "Yes" is sent to the presenter for the next step.
     */
    fun onButtonPress(buttonText: String) {
        if (action == "NXT") {
            reportInterruptionListener?.addSummaryItem(
                SummaryReportItemView(
                    question,
                    buttonText
                )
            )
            (presenter as QuestionsReportPresenterImpl).executeNextOutageProcess(buttonText)
        }
        else {
            // Any other action clears the stored values first, even when the label matches neither
            // navigation string; such a press then does nothing else.
            PodRubricStore.deleteValuesInShared(ctx)
            // Labels are compared with localized strings, so the buttons must carry exactly these
            // resource texts for navigation to happen.
            when (buttonText) {
                getString(R.string.interruption_button_go_home) -> {
                    reportInterruptionListener?.goToHome()
                }
                getString(R.string.interruption_button_survey) -> {
                    reportInterruptionListener?.goToSurveyFragment()
                }
            }
        }
    }

    private fun setToolbar() {
        // Only the NXT step offers the toolbar cancel; the menu change and the hidden left arrow
        // apply to every step.
        if (action == "NXT") reportInterruptionListener?.setShowToolbarCancel(true)
        else reportInterruptionListener?.setShowToolbarCancel(false)
        reportInterruptionListener?.changeMenu()
        reportInterruptionListener?.hideLeftArrow()
    }

    /**
     * These view callbacks, like hideLoading, resumeTimer, showLoading, stopTimer and
     * onNextOutageError below, do nothing themselves and only pass on to the host activity.
     */
    override fun hideLoading() {
        reportInterruptionListener?.hideLoading()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement OutageReportView, otherwise this cast throws;
        // before attach the listener is null, so every call on it is null-safe.
        reportInterruptionListener = activity as OutageReportView
    }

    /**
     * With null data, the state from the arguments is kept and only the toolbar and the action
     * dispatch run.
     */
    override fun initView(nextOutageProcessResponseData: NextOutageProcessResponseData?) {
        nextOutageProcessResponseData?.run {
            // Empty options are dropped, so ["Yes", "", "No"] becomes ["Yes", "No"].
            val options: ArrayList<String> =
                this.options
                    .filter { it.isNotEmpty() }
                    .toCollection(ArrayList())
            // Inside run, the unqualified action and textMessage resolve to the response's
            // properties, which is why the fragment's own field needs the explicit label.
            this@QuestionsReportFragment.action = action ?: ""
            // The summary link is visible only for NXT; INVISIBLE keeps its layout space for the
            // other actions.
            if (this@QuestionsReportFragment.action == "NXT") requireView().findViewById<TextView>(ViewIdentifiers.summary_tv).visibility =
                View.VISIBLE
            else requireView().findViewById<TextView>(ViewIdentifiers.summary_tv).visibility =
                View.INVISIBLE
            questionTitle = reportInterruptionListener?.questionTitle ?: ""
            question = textMessage ?: ""
            buttons = options
        }
        // Runs whether or not data arrived, using whichever action is current.
        setToolbar()
        // An action code outside these six matches no branch, so the views keep their current
        // contents; every branch except NXT invalidates the host timer before filling the views.
        when (action) {
            "INV" -> {
                // Invalidating the timer before the presenter fills the views ends the timed part
                // of the process for this terminal step.
                reportInterruptionListener?.invalidateTimer()
                (presenter as QuestionsReportPresenterImpl).onActionINVCase(
                    requireView().findViewById<TextView>(ViewIdentifiers.question_title),
                    requireView().findViewById<TextView>(ViewIdentifiers.question_description),
                    question,
                    requireView().findViewById<Button>(ViewIdentifiers.btn_1),
                    requireView().findViewById<Button>(ViewIdentifiers.btn_2),
                    requireView().findViewById<Button>(ViewIdentifiers.btn_3)
                )
            }

            "NXT" -> {
                // the process goes on with a further question, so the timer is kept running
                (presenter as QuestionsReportPresenterImpl).onActionNXTCase(
                    requireView().findViewById<TextView>(ViewIdentifiers.question_title),
                    questionTitle,
                    requireView().findViewById<TextView>(ViewIdentifiers.question_description),
                    question,
                    buttons,
                    requireView().findViewById<Button>(ViewIdentifiers.btn_1),
                    requireView().findViewById<Button>(ViewIdentifiers.btn_2),
                    requireView().findViewById<Button>(ViewIdentifiers.btn_3)
                )
            }

            "OUT" -> {
                reportInterruptionListener?.invalidateTimer()
                (presenter as QuestionsReportPresenterImpl).onActionOUTCase(
                    requireView().findViewById<TextView>(ViewIdentifiers.question_title),
                    requireView().findViewById<TextView>(ViewIdentifiers.question_description),
                    question,
                    requireView().findViewById<Button>(ViewIdentifiers.btn_1),
                    requireView().findViewById<Button>(ViewIdentifiers.btn_2),
                    requireView().findViewById<Button>(ViewIdentifiers.btn_3)
                )
            }

            "END" -> {
                reportInterruptionListener?.invalidateTimer()
                (presenter as QuestionsReportPresenterImpl).onActionENDCase(
                    requireView().findViewById<TextView>(ViewIdentifiers.question_title),
                    requireView().findViewById<TextView>(ViewIdentifiers.question_description),
                    question,
                    requireView().findViewById<Button>(ViewIdentifiers.btn_1),
                    requireView().findViewById<Button>(ViewIdentifiers.btn_2),
                    requireView().findViewById<Button>(ViewIdentifiers.btn_3)
                )
            }

            "SUR" -> {
                reportInterruptionListener?.invalidateTimer()
                (presenter as QuestionsReportPresenterImpl).onActionSURCase(
                    requireView().findViewById<TextView>(ViewIdentifiers.question_title),
                    requireView().findViewById<TextView>(ViewIdentifiers.question_description),
                    question,
                    requireView().findViewById<Button>(ViewIdentifiers.btn_1),
                    requireView().findViewById<Button>(ViewIdentifiers.btn_2),
                    requireView().findViewById<Button>(ViewIdentifiers.btn_3)
                )
            }

            "ERR" -> {
                reportInterruptionListener?.invalidateTimer()
                (presenter as QuestionsReportPresenterImpl).onActionERRCase(
                    requireView().findViewById<TextView>(ViewIdentifiers.question_title),
                    requireView().findViewById<TextView>(ViewIdentifiers.question_description),
                    question,
                    requireView().findViewById<Button>(ViewIdentifiers.btn_1),
                    requireView().findViewById<Button>(ViewIdentifiers.btn_2),
                    requireView().findViewById<Button>(ViewIdentifiers.btn_3)
                )
            }
        }
    }

    override fun onNextOutageError() {
        reportInterruptionListener?.onNextOutageError()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    override fun resumeTimer() {
        reportInterruptionListener?.resumeTimer()
    }

    override fun showLoading() {
        reportInterruptionListener?.showLoading()
    }

    override fun stopTimer() {
        reportInterruptionListener?.stopTimer()
    }
}
