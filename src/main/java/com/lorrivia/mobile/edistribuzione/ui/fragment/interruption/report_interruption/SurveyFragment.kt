/*
 * Runs an outage survey: once the view exists it creates the adapter and an empty answer map, then
 * asks the presenter to start, and the presenter, built with this fragment as its view, answers
 * through the QuestionsView overrides. Received questions are sorted with PriorityComparator;
 * every item but the last becomes a rating row, and the last becomes the free-text question.
 * Rating clicks and text edits update answersMap and re-check whether the send button is enabled.
 * Sending passes the case ID, ratings, free text and open-answer ID to the presenter, and going
 * home is delegated to the host activity.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.interruption.report_interruption

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.content.Context
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.response.GetSurveyOutageResponseData
import app.view2.QuestionsView
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.model.FeedbackListItemView
import com.lorrivia.mobile.edistribuzione.presenter.report_interruption.SurveyPresenter
import com.lorrivia.mobile.edistribuzione.presenter.report_interruption.SurveyOutagePresenter
import com.lorrivia.mobile.edistribuzione.ui.activity.OutageReportView
import com.lorrivia.mobile.edistribuzione.ui.adapter.FeedbackAdapter
import com.lorrivia.mobile.edistribuzione.ui.adapter.FeedbackRatingListener
import com.lorrivia.mobile.edistribuzione.ui.fragment.BaseFragment
import com.lorrivia.mobile.edistribuzione.ui.util.PopupDialogUtils
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider
import kotlinx.android.synthetic.main.fragment_survey.*
import androidx.core.content.ContextCompat

class SurveyFragment : BaseFragment<SurveyPresenter, QuestionsView>(), QuestionsView, FeedbackRatingListener {
    var reportInterruptionListener: OutageReportView? = null
    /**
     * Holds the id of the last sorted question, the free-text one; it stays empty until questions
     * arrive.
     */
    var openAnswerID: String = ""
    private lateinit var feedbackRecyclerViewAdapter: FeedbackAdapter
    /**
     * Maps question id to its rating, where 0 means not yet rated; it is created in initData, so
     * it is unset before onViewCreated.
     */
    lateinit var answersMap: HashMap<String,Int>



    override val layoutResourceId: Int = R.layout.fragment_survey

    override val presenter: SurveyPresenter by instance()

    /**
     * The provider builds a SurveyOutagePresenter with this fragment as its view and resolves the
     * other arguments from the container.
     */
    override val fragmentModule: Kodein.Module = Kodein.Module {
        bind<SurveyPresenter>() with provider {
            SurveyOutagePresenter(this@SurveyFragment,
                instance(),
                instance(),
                instance(),
                kodein.instance()     )
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement OutageReportView, or this cast throws
        // ClassCastException.
        reportInterruptionListener  = activity as OutageReportView

    }

    /**
     * Send is enabled when any question has a positive rating or the free text is non-empty, e.g.
     * all ratings 0 and tip "" disables it, while tip "a" enables it.
     */
    internal fun checkMandatorySendButton(tip: String) {
        send_button.isEnabled = isAllSelectedLamp() || tip.count() > 0
    }

    //Inizializza la vista
    private fun init() {
        // Order matters: initData must create the adapter and map before initView starts the
        // presenter, whose callbacks fill them.
        initData()
        initView()
        initListeners()
    }

    //Inizializza i dati
    private fun initData() {
        feedbackRecyclerViewAdapter = FeedbackAdapter(this)
        answersMap = HashMap()
    }

    //Inizializza i listener
    private fun initListeners() {
        txt_data_free_answer.addTextChangedListener(SurveyTextWatcher(this))

        // The case ID is null when no host listener is attached.
        send_button.setOnClickListener {
            (presenter as SurveyOutagePresenter).executeSendSurveyOutage(
                reportInterruptionListener?.getNextOutageCaseID(),
                answersMap,
                txt_data_free_answer.text.toString(),
                openAnswerID
            )
        }
        close_button.setOnClickListener {
            goToHome()
        }

    }
    private fun initRecyclerView(listItems: List<GetSurveyOutageResponseData>) {
        //l'ultima domanda è quella a risposta libera e resta fuori dalla lista
        for (i in 0 until listItems.count() - 1) {
            // Items with a null or empty id still get a row but no map entry.
            if (!listItems[i].id.isNullOrEmpty()) {
                answersMap.put(listItems[i].id!!, 0)
            }
            feedbackRecyclerViewAdapter.add(FeedbackListItemView(listItems[i].id, listItems[i].question, listItems[i].priority)
            )
        }
        rv_questions.adapter = feedbackRecyclerViewAdapter
        rv_questions.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)

        // Draws the app's divider drawable between vertical rows.
        val itemDecorator = DividerItemDecoration(
            this.getCtx(),
            DividerItemDecoration.VERTICAL
        )
        itemDecorator.setDrawable(
            ContextCompat.getDrawable(
                this.getCtx(),
                R.drawable.recyclerview_line_divider
            )!!
        )
        rv_questions.addItemDecoration(itemDecorator)
        // Expects a non-empty list whose last item has a non-null id.
        openAnswerID = listItems.last().id!!
    }

    //Inizializza la vista
    private fun initView() {
        (presenter as SurveyOutagePresenter).onViewStartReady()
    }


    /**
     * Copies only the ratings above 0, so the result is true as soon as one question is rated.
     */
    private fun isAllSelectedLamp(): Boolean {
        val reivAnswers: LinkedHashMap<String, Int> = LinkedHashMap()
        for ((key, value) in answersMap) {
            if(value > 0) reivAnswers[key] = value
        }
        return reivAnswers.isNotEmpty()
    }

    override fun goToHome() {
        reportInterruptionListener?.goToHome()
    }
    override fun hideLoading() {
        loading.visibility = View.GONE
        loading_text_view.visibility = View.GONE
        body_container.visibility = View.VISIBLE
        footer.visibility = View.VISIBLE
        // Clears the FLAG_NOT_TOUCHABLE set in showLoading, so the window accepts touches again.
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }

    override fun onQuestionsReceived(answerList: MutableList<GetSurveyOutageResponseData>) {
        // Resets ratings so ids from an earlier load do not carry over into the new map.
        answersMap.clear()
        val listaOrdinata = answerList.sortedWith(PriorityComparator())
        initRecyclerView(listaOrdinata)
        txt_title_free_answer.text = listaOrdinata.last().question
    }

    override fun onRatingClick(feedbackListItemView: FeedbackListItemView, value: Int) {
        // Overwrites this question's rating, then re-checks the button against the current free
        // text.
        answersMap.put(feedbackListItemView.id!!, value)
        checkMandatorySendButton(txt_data_free_answer.text.toString())

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    /**
     * The accept listener receives this fragment, so the popup's OK can act on it.
     */
    override fun showErrorAndGoToHome() {
        PopupDialogUtils.showPopup(getCtx(), false, getString(R.string.title_attention), getString(R.string.service_not_available), getString(
                            android.R.string.ok), showAccept = true,
                        acceptedListener = SurveyAcceptListener(this))
    }
    override fun showLoading(loadingDescription: String) {
        loading.visibility = View.VISIBLE
        // For an empty description the label becomes INVISIBLE, which keeps its layout space,
        // rather than GONE.
        if (loadingDescription != "") {
            loading_text_view.visibility = View.VISIBLE
            loading_text_view.text = loadingDescription
        } else {
            loading_text_view.visibility = View.INVISIBLE
        }
        body_container.visibility = View.GONE
        footer.visibility = View.GONE
        // Blocks touch input on the whole window until hideLoading clears the flag.
        activity?.window?.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        )
    }

    companion object
}
