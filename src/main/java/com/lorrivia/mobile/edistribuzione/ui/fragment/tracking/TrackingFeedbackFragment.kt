/*
 * Shows a feedback questionnaire for one practice and sends the answers through the presenter.
 * When the view is created, it reads the process and practice ID from the arguments and asks the
 * presenter to start loading. The presenter calls back through DialogInfoView: it shows and hides
 * the loading state, delivers the questions, returns to the detail screen or reports an error. The
 * questions are sorted, all but the last become rated list rows tracked in answersMap, and the
 * last becomes the free-text question. Rating clicks and free text decide whether the send button
 * is enabled.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.tracking

import com.lorrivia.mobile.edistribuzione.R
import android.content.Context
import android.os.Bundle
import android.text.InputType
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dialog.DialogInfo
import app.dialog.SendFeedbackUseCase
import persistence.Persistence
import app.response.GetDialogInfoResponseData
import app.usecase2.GetCurrentUserUseCase
import app.view2.DialogInfoView
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers
import com.lorrivia.mobile.edistribuzione.model.FeedbackListItemView
import com.lorrivia.mobile.edistribuzione.presenter.tracking.FeedbackPresenter
import com.lorrivia.mobile.edistribuzione.presenter.tracking.TrackingFeedbackPresenter
import com.lorrivia.mobile.edistribuzione.ui.activity.TrackingListener
import com.lorrivia.mobile.edistribuzione.ui.adapter.FeedbackAdapter
import com.lorrivia.mobile.edistribuzione.ui.adapter.FeedbackRatingListener
import com.lorrivia.mobile.edistribuzione.ui.fragment.BaseFragment
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider

class TrackingFeedbackFragment: BaseFragment<TrackingFeedbackPresenter, DialogInfoView>(), DialogInfoView, FeedbackRatingListener {

    private lateinit var feedbackRecyclerViewAdapter: FeedbackAdapter
    /**
     * Maps each rated question ID to its current rating; 0 means not yet rated.
     */
    lateinit var answersMap: HashMap<String, Int>
    var trackingListener: TrackingListener? = null
    /**
     * Fixed scope passed with the process to the presenter when loading starts.
     */
    private var scope = "TRACKING_APP"
    private var process = ""
    var practiceID = ""
    var openAnswerID = ""

    companion object {
        private const val KEY_PROCESS = "KEY_PROCESS"
        private const val KEY_PRACTICE_ID = "KEY_PRACTICE_ID"
    }

    override val layoutResourceId = R.layout.fragment_tracking_feedback

    /**
     * Builds the presenter with this fragment as its view; allowSilentOverride = false makes a
     * silent rebinding fail instead of replacing this binding.
     */
    override val fragmentModule: Kodein.Module = Kodein.Module(allowSilentOverride = false) {
        bind<TrackingFeedbackPresenter>() with provider { FeedbackPresenter(this@TrackingFeedbackFragment, instance<Persistence>(), instance<GetCurrentUserUseCase>(), instance<DialogInfo>(), instance<SendFeedbackUseCase>()) }
    }

    override val presenter: TrackingFeedbackPresenter by injector.instance()

    /**
     * Both arguments must be present, or the !! throws. This must run before initView, which hands
     * process to the presenter and may lead to showDialogInfo using the adapter and answersMap.
     */
    private fun initData() {
        process = requireArguments().getString(KEY_PROCESS)!!
        practiceID = requireArguments().getString(KEY_PRACTICE_ID)!!
        feedbackRecyclerViewAdapter = FeedbackAdapter(this)
        answersMap = HashMap()
        openAnswerID = ""
    }

    /**
     * Hides the body and footer, shows the spinner, and shows the text only when a description is
     * given. FLAG_NOT_TOUCHABLE blocks all touches on the window until hideLoading clears it.
     */
    override fun showLoading(loadingDescription: String) {
        requireView().findViewById<ProgressBar>(ViewIdentifiers.loading).visibility = View.VISIBLE
        if(loadingDescription != "") {
            requireView().findViewById<TextView>(ViewIdentifiers.loading_text_view).visibility = View.VISIBLE
            requireView().findViewById<TextView>(ViewIdentifiers.loading_text_view).text = loadingDescription
        } else {
            requireView().findViewById<TextView>(ViewIdentifiers.loading_text_view).visibility = View.INVISIBLE
        }
        requireView().findViewById<LinearLayout>(ViewIdentifiers.body_container).visibility = View.GONE
        requireView().findViewById<LinearLayout>(ViewIdentifiers.footer).visibility = View.GONE
        activity?.window?.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }

    override fun hideLoading() {
        requireView().findViewById<ProgressBar>(ViewIdentifiers.loading).visibility = View.GONE
        requireView().findViewById<TextView>(ViewIdentifiers.loading_text_view).visibility = View.GONE
        requireView().findViewById<LinearLayout>(ViewIdentifiers.body_container).visibility = View.VISIBLE
        requireView().findViewById<LinearLayout>(ViewIdentifiers.footer).visibility = View.VISIBLE
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }

    private fun initView() {
        trackingListener?.changeMenu()
        requireView().findViewById<EditText>(ViewIdentifiers.txt_data_free_answer).imeOptions = EditorInfo.IME_ACTION_DONE
        requireView().findViewById<EditText>(ViewIdentifiers.txt_data_free_answer).setRawInputType(InputType.TYPE_CLASS_TEXT)
        presenter.onViewStartReady(scope,process)
    }

    /**
     * The host activity must implement TrackingListener, or this cast throws.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        trackingListener = activity as TrackingListener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    /**
     * The order matters: data first, then the view, which starts loading, then listeners on the
     * ready views.
     */
    private fun init() {
        initData()
        initView()
        initListeners()
    }

    private fun initListeners() {
        requireView().findViewById<EditText>(ViewIdentifiers.txt_data_free_answer).addTextChangedListener(TrackingFeedbackTextWatcher(this))
        // Sends the ratings, the current free text and the open question's ID for this practice.
        requireView().findViewById<AppCompatButton>(ViewIdentifiers.send_button).setOnClickListener {
            presenter.sendFeedback(
                    practiceID,
                    answersMap,
                    requireView().findViewById<EditText>(ViewIdentifiers.txt_data_free_answer).text.toString(),
                    openAnswerID
            )
        }
        requireView().findViewById<TextView>(ViewIdentifiers.return_button).setOnClickListener {
            trackingListener?.onBackPressed()
        }
    }

    override fun returnToDetail() {
        trackingListener?.onBackPressed()
    }

    /**
     * Clears earlier ratings before refilling. An empty list throws at last(), because the last
     * entry is needed as the open question.
     */
    override fun showDialogInfo(answerList: List<GetDialogInfoResponseData>) {
        answersMap.clear()
        val newAnswers = answerList.sortedWith(TrackingPriorityComparator())
        initRecyclerView(newAnswers)
        requireView().findViewById<TextView>(ViewIdentifiers.txt_title_free_answer).text = newAnswers.last().question
    }

    // All entries but the last are rated in the list; the last one is the open question.
    private fun initRecyclerView(newAnswers: List<GetDialogInfoResponseData>) {
        // For example, with four sorted entries, indices 0 to 2 become rated rows and index 3 is
        // the open question. Rows whose ID is null or empty are still shown but never enter
        // answersMap.
        for (i in 0 until newAnswers.size - 1) {
            newAnswers[i].id?.let {
                if (it.isNotEmpty())
                    answersMap[it] = 0
            }
            feedbackRecyclerViewAdapter.add(FeedbackListItemView(newAnswers[i].id, newAnswers[i].question, newAnswers[i].priority))
        }
        requireView().findViewById<RecyclerView>(ViewIdentifiers.rv_questions).adapter = feedbackRecyclerViewAdapter
        requireView().findViewById<RecyclerView>(ViewIdentifiers.rv_questions).layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        // The open question's ID must be non-null, or the !! throws.
        openAnswerID = newAnswers.last().id!!
    }

    /**
     * Stores the rating under the row's ID, which must be non-null. It then rechecks the send
     * button against the current free text.
     */
    override fun onRatingClick(feedbackListItemView: FeedbackListItemView, value: Int) {
        answersMap[feedbackListItemView.id!!] = value
        checkMandatorySendButton(requireView().findViewById<EditText>(ViewIdentifiers.txt_data_free_answer).text.toString())
    }

    /**
     * Enables sending when at least one rating is positive or the text is non-empty. For example,
     * {a=0, b=3} with empty text enables it, while {a=0, b=0} with empty text disables it.
     */
    internal fun checkMandatorySendButton(s: String) {
        requireView().findViewById<AppCompatButton>(ViewIdentifiers.send_button).isEnabled = (isAllSelectedLamp || s.isNotEmpty())
    }

    /**
     * hideLoading runs first so the touch-blocking flag is cleared before the listener handles the
     * error.
     */
    override fun showErrorAndGoBack() {
        hideLoading()
        trackingListener?.showErrorAndGoBack()
    }

    /**
     * True when at least one rating in answersMap is greater than 0. It copies only the positive
     * entries into a local map and checks that the map is not empty.
     */
    private val isAllSelectedLamp: Boolean
        get() {
            val localAnswersMap = mutableMapOf<String, Int>()
            for ((key, value) in answersMap) {
                if (value > 0) {
                    localAnswersMap[key] = value
                }
            }
            return localAnswersMap.isNotEmpty()
        }
}
