/*
 * Shows a feedback questionnaire as a dialog and collects the answers for the presenter. Arguments
 * give a draft id, a menu item and a flag for the opt-out checkbox. initView asks the presenter to
 * load questions for the menu item's feedback scope and process, and the presenter replies through
 * showDialogInfo. After sorting, every question but the last becomes a rated row, and the last
 * becomes the free-text question. Ratings are kept in answersMap by question id, and the send
 * button is enabled only when some rating is above zero or the text is not empty.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.others

import android.os.Bundle
import android.os.Parcelable
import android.text.InputType
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.response.GetDialogInfoResponseData
import app.view2.DialogInfoView2
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers.body_container
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers.cb_dont_show_again
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers.close_button
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers.footer
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers.loading
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers.loading_text_view
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers.rv_questions
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers.send_button
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers.txt_data_free_answer
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers.txt_title_free_answer
import com.lorrivia.mobile.edistribuzione.model.FeedbackListItemView
import com.lorrivia.mobile.edistribuzione.model.ServiceMenuItem
import com.lorrivia.mobile.edistribuzione.presenter.feedback.FeedbackPopupPresenter
import com.lorrivia.mobile.edistribuzione.presenter.feedback.FeedbackPresenter
import com.lorrivia.mobile.edistribuzione.ui.adapter.FeedbackAdapter
import com.lorrivia.mobile.edistribuzione.ui.adapter.FeedbackRatingListener
import com.lorrivia.mobile.edistribuzione.ui.fragment.BaseDialogFragment
import com.lorrivia.mobile.edistribuzione.util.PreferencesHelper
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider

class FeedbackPopupFragment: BaseDialogFragment<FeedbackPopupPresenter, DialogInfoView2>(), DialogInfoView2, FeedbackRatingListener {

    companion object {
        /**
         * Argument keys; the draft id and the menu item are read with !!, so initData throws if
         * either is missing.
         */
        private const val KEY_DRAFT_ID = "KEY_DRAFT_ID"
        private const val KEY_SHOW_CHECKBOX = "KEY_SHOW_CHECKBOX"
        private const val KEY_MENU_ITEM = "KEY_MENU_ITEM"
    }

    private lateinit var feedbackRecyclerViewAdapter: FeedbackAdapter
    private var draftID: String = ""
    private lateinit var menuItem: ServiceMenuItem
    /**
     * Id of the last question after sorting, which is the free-text one; it stays empty until
     * showDialogInfo runs.
     */
    private var openAnswerID: String = ""
    /**
     * Maps question id to rating, where 0 means not rated yet; e.g. {"q1": 0, "q2": 3} means only
     * q2 has been rated.
     */
    private lateinit var answersMap: HashMap<String, Int>

    override val layoutResourceId: Int
        get() = R.layout.fragment_feedback_popup

    override val presenter: FeedbackPopupPresenter by injector.instance()

    /**
     * The provider binding builds a FeedbackPresenter with this fragment as its view and four more
     * dependencies resolved from the injector.
     */
    override val fragmentModule: Kodein.Module = Kodein.Module{
            bind<FeedbackPopupPresenter>() with provider {
                FeedbackPresenter(this@FeedbackPopupFragment, instance(), instance(), instance(), instance())
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // init runs after super because every step looks views up through view!!, which is only
        // set once the layout exists.
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    override fun showDialogInfo(answerList: List<GetDialogInfoResponseData>) {
        // Clearing the map first stops ids from an earlier question list from counting toward the
        // send-button rule.
        this.answersMap.clear()
        val sortedAnswerList = answerList.sortedWith(PriorityComparator())
        initRecyclerView(sortedAnswerList)
        // last() throws on an empty list, so at least one question is expected.
        view!!.findViewById<TextView>(txt_title_free_answer).text = sortedAnswerList.last().question
    }


    override fun onRatingClick(feedbackListItemView: FeedbackListItemView, value: Int) {
        // Overwrites any earlier rating for the same question; an item with a null id throws here.
        answersMap[feedbackListItemView.id!!] = value
        //Controllo sullo stato del bottone in base al valore della spia
        checkMandatorySendButton(view!!.findViewById<EditText>(txt_data_free_answer).text.toString())
    }

    /**
     * Inizializza i dati, la vista e i listeners.
     */
    private fun init() {
        // initData must run first, because initView reads menuItem and builds on the arguments it
        // has parsed.
        initData()
        initView()
        initListeners()
    }

    /**
     * Inizializza i dati necessari.
     */
    private fun initData() {
        val bundle = requireArguments()
        draftID = bundle.getString(KEY_DRAFT_ID)!!
        menuItem = bundle.getParcelable<Parcelable>(KEY_MENU_ITEM)!! as ServiceMenuItem
        feedbackRecyclerViewAdapter = FeedbackAdapter(this)
        this.answersMap = HashMap()
        openAnswerID = ""
    }

    /**
     * Inizializza i listeners del campo di testo e dei bottoni.
     */
    private fun initListeners() {
        view!!.findViewById<EditText>(txt_data_free_answer).addTextChangedListener(FeedbackTextWatcher(this))
        view!!.findViewById<AppCompatButton>(send_button).setOnClickListener { onSendClick(this, it) }
        view!!.findViewById<TextView>(close_button).setOnClickListener { onCloseClick(this, it) }
    }

    /**
     * Inizializza la 'RecyclerView' con la lista di domande.
     */
    private fun initRecyclerView(answerList: List<GetDialogInfoResponseData>) {
        // The loop stops before the last element: with 4 questions, indices 0 to 2 become rows and
        // index 3 is the free-text question. A single question yields no rows.
        for (i in 0 until answerList.size-1) {
            // Questions with a null or empty id still get a row but are not tracked, so rating
            // them later would fail the !! in onRatingClick.
            if (!answerList[i].id.isNullOrEmpty()) {
                this.answersMap[answerList[i].id!!] = 0
            }
            feedbackRecyclerViewAdapter.add(
                FeedbackListItemView(
                    answerList[i].id,
                    answerList[i].question,
                    answerList[i].priority
                )
            )
        }
        view!!.findViewById<RecyclerView>(rv_questions).adapter = feedbackRecyclerViewAdapter
        view!!.findViewById<RecyclerView>(rv_questions).layoutManager = LinearLayoutManager(activity,
            LinearLayoutManager.VERTICAL,false)
        // Throws if the free-text question has no id.
        this.openAnswerID = answerList.last().id!!
    }

    /**
     * Inizializza la vista.
     */
    private fun initView() {
        view!!.findViewById<EditText>(txt_data_free_answer).imeOptions = EditorInfo.IME_ACTION_DONE
        view!!.findViewById<EditText>(txt_data_free_answer).setRawInputType(InputType.TYPE_CLASS_TEXT)
        // A missing flag reads as false, which hides the checkbox.
        view!!.findViewById<CheckBox>(cb_dont_show_again).visibility = when (requireArguments().getBoolean(
            KEY_SHOW_CHECKBOX)) {
            true -> View.VISIBLE
            else -> View.GONE
        }
        (presenter as FeedbackPresenter).onViewStartReady(menuItem.feedback!!.scope!!, menuItem.feedback!!.process!!)
    }

    /**
     * Controlla tutti gli elementi della lista per vedere se ne è stato selezionato almeno uno.
     * @return 'true' o 'false'
     */
    private fun isAllSelectedLamp(): Boolean {
        // Despite its name, this is true as soon as any one question has a rating above zero, e.g.
        // {a: 0, b: 2} gives true.
        return answersMap.filterValues { it > 0 }.keys.isNotEmpty()
    }

    /**
     * Controlla sullo stato del bottone in base al valore della spia.
     */
    internal fun checkMandatorySendButton(tip: String) {
        // It is internal so that other classes in the module can call it; empty text with all
        // ratings at 0 disables sending.
        view!!.findViewById<AppCompatButton>(send_button).isEnabled = (isAllSelectedLamp() || tip.isNotEmpty())
    }

    /**
     * Disabilita l'apertura automatica del feedback
     */
    private fun disableAutomaticMode() {
        // Stores the string "YES" under this preference key, which is what marks the feedback as
        // not to open by itself.
        PreferencesHelper.setString(requireContext(), "FEEDBACK_AUTOAPPEAR_DISABLED", "YES")
    }


    override fun showLoading(loadingDescription: String) {
        view!!.findViewById<ProgressBar>(loading).visibility = View.VISIBLE
        // With no description, the label is set INVISIBLE rather than GONE, so it keeps its space
        // in the layout.
        if(loadingDescription != "") {
            view!!.findViewById<TextView>(loading_text_view).visibility = View.VISIBLE
            view!!.findViewById<TextView>(loading_text_view).text = loadingDescription
        }else{
            view!!.findViewById<TextView>(loading_text_view).visibility = View.INVISIBLE
        }

        view!!.findViewById<LinearLayout>(body_container).visibility = View.GONE

        view!!.findViewById<LinearLayout>(footer).visibility = View.GONE

        // Blocks touches on the whole activity window while loading; hideLoading must clear the
        // flag, or the screen stays unresponsive.
        activity?.window?.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        )

    }

    /**
     * Undoes showLoading, but hides the label with GONE whatever its earlier state.
     */
    override fun hideLoading() {
        view!!.findViewById<ProgressBar>(loading).visibility = View.GONE
        view!!.findViewById<TextView>(loading_text_view).visibility = View.GONE
        view!!.findViewById<LinearLayout>(body_container).visibility = View.VISIBLE
        view!!.findViewById<LinearLayout>(footer).visibility = View.VISIBLE
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }

    override fun dismissDialog() {
        dialog?.dismiss()
    }

    /**
     * The invoke operator lets this object be called like a function from the click listener, with
     * the popup passed in.
     */
    object onCloseClick {
        operator fun invoke(popup: FeedbackPopupFragment, view: View) {
            // Saves the opt-out before dismissing, so it is stored even though the dialog closes
            // right after.
            if(popup.view!!.findViewById<CheckBox>(cb_dont_show_again).isChecked){
                popup.disableAutomaticMode()
            }
            popup.dismiss()
        }


    }

    object onSendClick {
        operator fun invoke(popup: FeedbackPopupFragment, view: View) {
            // Unlike close, this handler does not dismiss the dialog; it saves the opt-out when
            // the box is checked, then hands the draft id, the ratings, the free text and the
            // free-text question's id to the presenter.
            if(popup.view!!.findViewById<CheckBox>(cb_dont_show_again).isChecked){
                popup.disableAutomaticMode()
            }
            (popup.presenter as FeedbackPresenter).sendFeedback(popup.draftID, popup.answersMap, popup.view!!.findViewById<EditText>(txt_data_free_answer).text.toString(), popup.openAnswerID)
        }
    }
}
