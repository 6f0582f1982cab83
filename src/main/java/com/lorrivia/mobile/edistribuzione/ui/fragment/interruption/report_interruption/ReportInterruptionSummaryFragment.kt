/*
 * Shows the user a list of summary items for an interruption report and lets them go back to the
 * question that led here. onAttach takes the hosting activity as the listener. onViewCreated then
 * reads the question values from the arguments, loads the summary list from the listener into the
 * adapter and sets up the RecyclerView. The close button passes those same stored values back to
 * the listener so that the question screen can be rebuilt.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.interruption.report_interruption

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.view2.BaseLayoutView
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.model.SummaryReportItemView
import com.lorrivia.mobile.edistribuzione.presenter.report_interruption.ReportInterruptionSummaryPresenter
import com.lorrivia.mobile.edistribuzione.presenter.report_interruption.ReportInterruptionDetailPresenter
import com.lorrivia.mobile.edistribuzione.ui.activity.OutageReportView
import com.lorrivia.mobile.edistribuzione.ui.adapter.SummaryReportAdapter
import com.lorrivia.mobile.edistribuzione.ui.fragment.BaseFragment
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider
import kotlinx.android.synthetic.main.fragment_report_interruption_summary.*
import androidx.core.content.ContextCompat

/**
 * Questo fragment è specifico per la valorizzazione della sommario delle domande e risposte fornite
 * dall'utente.
 *
 * @property presenter [ReportInterruptionSummaryPresenter]
 * @property reportInterruptionListener [OutageReportView]
 * @property summaryReportAdapter [SummaryReportAdapter]
 * @property summaryReportList List<[SummaryReportItemView]>
 * @property action Action
 * @property questionTitle Question Title
 * @property question Question
 * @property buttons Buttons
 */
class ReportInterruptionSummaryFragment :
    BaseFragment<ReportInterruptionSummaryPresenter, BaseLayoutView>(), BaseLayoutView {

    /**
     * Resolved through fragmentModule, which binds this type to a
     * ReportInterruptionDetailPresenter built with this fragment.
     */
    override val presenter: ReportInterruptionSummaryPresenter by instance()
    var reportInterruptionListener: OutageReportView? = null
    private lateinit var summaryReportAdapter: SummaryReportAdapter
    private lateinit var summaryReportList: List<SummaryReportItemView>
    /**
     * These four values start empty and are overwritten in initData; the close button reuses them
     * unchanged.
     */
    var action: String = ""
    var questionTitle: String = ""
    var question: String = ""
    var buttons: ArrayList<String> = arrayListOf()

    override val layoutResourceId: Int = R.layout.fragment_report_interruption_summary
    override val fragmentModule = Kodein.Module {
        // The provider builds a new presenter each time the binding is resolved, passing this
        // fragment as its view and an injected dependency.
        bind<ReportInterruptionSummaryPresenter>() with provider {
            ReportInterruptionDetailPresenter(
                this@ReportInterruptionSummaryFragment,
                this.instance()
            )
        }
    }

    /**
     * the hosting activity becomes the report interruption listener
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws if the host activity does not implement OutageReportView, so only such
        // activities can host this fragment.
        reportInterruptionListener = activity as OutageReportView
    }

    //region View Life Cycle

    /**
     * view is ready
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    //endregion

    //region Private Functions

    /**
     * initialize all things!
     */
    private fun init() {
        // The order matters: initView uses summaryReportAdapter and summaryReportList, which are
        // lateinit and set only by initData, so running initView first would throw.
        initData()
        initView()
        initListeners()
    }

    /**
     * initialize all data!
     */
    private fun initData() {
        // requireArguments throws if the fragment has no arguments; a missing key falls back to an
        // empty string or an empty list.
        action = requireArguments().getString(KEY_ACTION) ?: ""
        questionTitle = requireArguments().getString(KEY_QUESTION_TITLE) ?: ""
        question = requireArguments().getString(KEY_QUESTION) ?: ""
        buttons = requireArguments().getStringArrayList(KEY_BUTTONS) ?: arrayListOf()
        summaryReportAdapter = SummaryReportAdapter()
        // If no listener is attached, the summary starts as an empty list instead of failing.
        summaryReportList = reportInterruptionListener?.getSummaryList() ?: arrayListOf()
    }

    /**
     * initialize all listener!
     */
    private fun initListeners() {
        close_button.setOnClickListener {
            // Sends back the values read in initData, so the question screen is shown again with
            // the same action, title, text and buttons.
            reportInterruptionListener?.openQuestionsFragment(
                action,
                questionTitle,
                question,
                buttons
            )
        }
    }

    /**
     * initialize all view!
     */
    private fun initView() {
        // The data is loaded before the adapter is attached, so the first layout already shows the
        // full summary.
        summaryReportAdapter.replace(summaryReportList)
        rv_summary.adapter = summaryReportAdapter
        rv_summary.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        val dividerItemDecoration = DividerItemDecoration(ctx, RecyclerView.VERTICAL)
        // The !! throws if the divider drawable cannot be loaded from ctx.
        dividerItemDecoration.setDrawable(
            ContextCompat.getDrawable(
                ctx,
                R.drawable.divider_vertical_gray
            )!!
        )
        rv_summary.addItemDecoration(dividerItemDecoration)
        // Asks the host to update its menu only after the list has been set up.
        reportInterruptionListener?.changeMenu()
    }

    //endregion

    //region Companion

    /**
     * Companion
     */
    companion object {

        //region Key

        private const val KEY_ACTION = "KEY_ACTION"
        /**
         * These keys name the argument entries that initData reads.
         */
        private const val KEY_QUESTION_TITLE = "KEY_QUESTION_TITLE"
        private const val KEY_QUESTION = "KEY_QUESTION"
        private const val KEY_BUTTONS = "KEY_BUTTONS"

        //endregion
    }

//endregion
}
