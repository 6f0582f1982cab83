/*
 * Runs a quote simulator as a four-step wizard, plus a list of saved drafts and a draft detail
 * view, by swapping fragments in the single `fl_container` slot. The presenter is bound in this
 * activity's Kodein module with the activity as its view. The presenter drives navigation by
 * calling back into `show*Page`, `showDrafts`, `editStepper` and `setAreDraftsPresent`. Each
 * wizard page is built from `presenter.getRequestObject()`, so all pages read and fill the same
 * request held by the presenter. Back navigation and the options menu both decide what to do by
 * checking which fragment currently sits in the container.
 */
package com.lorrivia.mobile.edistribuzione.ui.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.model.QuoteSimulatorDraftItemView
import com.lorrivia.mobile.edistribuzione.presenter.demolition_grip.DemolitionGripHelpers.configureHomeToolbar
import com.lorrivia.mobile.edistribuzione.presenter.quote_simulator.QuoteSimulatorDraftPresenter
import com.lorrivia.mobile.edistribuzione.presenter.quote_simulator.QuoteSimulatorPresenter
import com.lorrivia.mobile.edistribuzione.ui.fragment.others.DrawerMainFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.others.DrawerMainFragmentFactory
import com.lorrivia.mobile.edistribuzione.ui.fragment.quote_simulator.QuoteSimulatorDetailDraftFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.quote_simulator.QuoteSimulatorDetailDraftFragmentFactory
import com.lorrivia.mobile.edistribuzione.ui.fragment.quote_simulator.QuoteSimulatorDraftsFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.quote_simulator.QuoteSimulatorDraftsFragmentFactory
import com.lorrivia.mobile.edistribuzione.ui.fragment.quote_simulator.QuoteSimulatorFirstPageFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.quote_simulator.QuoteSimulatorFirstPageFragmentFactory
import com.lorrivia.mobile.edistribuzione.ui.fragment.quote_simulator.QuoteSimulatorFourthPageFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.quote_simulator.QuoteSimulatorFourthPageFragmentFactory
import com.lorrivia.mobile.edistribuzione.ui.fragment.quote_simulator.QuoteSimulatorSecondPageFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.quote_simulator.QuoteSimulatorSecondPageFragmentFactory
import com.lorrivia.mobile.edistribuzione.ui.fragment.quote_simulator.QuoteSimulatorThirdPageFragment
import com.lorrivia.mobile.edistribuzione.ui.util.PopupDialogUtils
import com.lorrivia.mobile.edistribuzione.ui.util.ScreenOrientation
import com.lorrivia.mobile.edistribuzione.ui.util.UiHelper
import com.lorrivia.mobile.edistribuzione.util.StepperHighlighter
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider
import app.launch.FeedbackLaunch
import app.navigation.Navigator
import app.view2.DraftPreviewView

class QuoteSimulatorActivity : BaseActivity<QuoteSimulatorPresenter, DraftPreviewView>(), DraftPreviewView,
    QuoteSimulatorListener {

    /**
     * Binds the presenter with `provider`, so each lookup builds a new
     * `QuoteSimulatorDraftPresenter`, given this activity as its view plus two injected
     * dependencies.
     */
    override val activityModule: Kodein.Module = Kodein.Module {
        bind<QuoteSimulatorPresenter>() with provider {
            QuoteSimulatorDraftPresenter(
                this@QuoteSimulatorActivity,
                instance(),
                instance()
            )
        }
    }
    /**
     * Only the presenter sets this, through `setAreDraftsPresent`, and only the first-page back
     * handling reads it; while it stays false, back from page one closes the screen.
     */
    private var areDraftsPresent: Boolean = false
    override val presenter: QuoteSimulatorPresenter by injector.instance()
    override val layoutResourceId = R.layout.activity_quote_simulator

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    /**
     * `initData` runs before the toolbar and stepper are set up, so the presenter is started
     * before those views are configured.
     */
    override fun init() {
        val statusBar = findViewById<View>(R.id.status_bar)
        maintainStatusBar(statusBar)
        initData()
        setToolbar()
        initView()
    }

    /**
     * Clears the secondary toolbar text and shows a back arrow as the home icon; a tap on it
     * reaches `onBackPressed` through `onOptionsItemSelected`.
     */
    private fun setToolbar() {
        val appToolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(appToolbar)
        findViewById<TextView>(R.id.toolbar_title).text = getString(R.string.quote_simulator)
        findViewById<TextView>(R.id.toolbar_modify_text).text = ""
        supportActionBar?.let {
            configureHomeToolbar(
                it,
                true,
                R.drawable.ic_arrow_back_24dp,
                ""
            )
        }
    }

    private fun initData() {
        presenter.onViewStartReady()
    }

    private fun initView() {
        // Adds the drawer fragment only when `UiHelper` reports none present, so a recreated
        // activity does not stack a second drawer.
        if (!UiHelper.isLeftDrawerPresent(this)) replaceFragment(R.id.fl_left_drawer, DrawerMainFragmentFactory.newInstance())
        initStepper()
        ScreenOrientation.lockOrientation(this, true)
    }

    override fun showStepper() {
        findViewById<View>(R.id.stepper).visibility = View.VISIBLE
    }

    override fun hideStepper() {
        findViewById<View>(R.id.stepper).visibility = View.GONE
    }

    /**
     * The step labels are literal strings, not resources; the lint suppression covers that, and
     * the method ends by highlighting the first step.
     */
    @SuppressLint("SetTextI18n")
    private fun initStepper() {
        findViewById<TextView>(R.id.txt_first_number).text = "Inserimento POD"
        findViewById<TextView>(R.id.txt_second_number).text = "Caratteristiche impianto"
        findViewById<TextView>(R.id.txt_third_number).text = "Invia richiesta"
        findViewById<TextView>(R.id.txt_fourth_number).text = "Esito Invio"
        editStepper("FIRST")
    }

    private fun openQuoteSimulatorDetailDraftFragment() {
        replaceFragment(
            R.id.fl_container,
            QuoteSimulatorDetailDraftFragmentFactory.newInstance(),
            findViewById(R.id.scroll_view)
        )
    }

    /**
     * Collects the four number/label `TextView` pairs in order and hands them to
     * `StepperHighlighter` with the step key. `"FIRST"` is the key used in this class; the other
     * accepted keys depend on `StepperHighlighter`.
     */
    override fun editStepper(stepToHighlight: String) {
        val firstNumber = findViewById<TextView>(R.id.first_number)
        val textFirstNumber = findViewById<TextView>(R.id.txt_first_number)
        val secondNumber = findViewById<TextView>(R.id.second_number)
        val textSecondNumber = findViewById<TextView>(R.id.txt_second_number)
        val thirdNumber = findViewById<TextView>(R.id.third_number)
        val textThirdNumber = findViewById<TextView>(R.id.txt_third_number)
        val fourthNumber = findViewById<TextView>(R.id.fourth_number)
        val textFourthNumber = findViewById<TextView>(R.id.txt_fourth_number)
        StepperHighlighter.highLightStep(
            this,
            stepToHighlight,
            firstNumber,
            textFirstNumber,
            secondNumber,
            textSecondNumber,
            thirdNumber,
            textThirdNumber,
            fourthNumber,
            textFourthNumber
        )
    }

    /**
     * Invalidating forces `onCreateOptionsMenu` to run again, so the help item is re-evaluated
     * against whichever fragment is now in the container.
     */
    override fun changeMenu() {
        invalidateOptionsMenu()
    }

    // Steps back through the simulator pages; closes the screen when there is no previous page
    override fun onBackPressed() {
        // Fragments not listed here, or an empty container, fall through to the `finish()` at the
        // end.
        when (supportFragmentManager.findFragmentById(R.id.fl_container)) {
            is QuoteSimulatorFirstPageFragment -> {
                // With no drafts, this branch does not return, so control falls through to
                // `finish()`. With drafts, the presenter is asked for them instead, and the screen
                // stays open.
                if (areDraftsPresent) {
                    presenter.getDrafts()
                    return
                }
            }
            is QuoteSimulatorSecondPageFragment -> {
                attachFirstPage()
                return
            }
            is QuoteSimulatorThirdPageFragment -> {
                showSecondPage()
                return
            }
            is QuoteSimulatorFourthPageFragment -> {
                // Back is consumed and does nothing while the fourth page is shown.
                return
            }
            is QuoteSimulatorDetailDraftFragment -> {
                // From a draft's detail, back asks the presenter for the drafts again rather than
                // popping a back stack.
                presenter.getDrafts()
                return
            }
            is QuoteSimulatorDraftsFragment -> {
                finish()
                return
            }
        }
        finish()
    }

    /**
     * Both handled items still return the superclass result. The home item goes through the same
     * fragment-based back logic as the hardware key.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> onBackPressed()
            R.id.action_help -> {
                PopupDialogUtils.showPopup(
                    ctx,
                    title = getString(R.string.quote_simulator),
                    msg = getString(R.string.quote_simulator_popup_message),
                    acceptText = getString(android.R.string.ok),
                    cancelable = true,
                    showAccept = true
                )
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The help item is inflated only when the container holds one of the six simulator fragments.
     * With an empty container, for example before the presenter shows a page, no menu is added.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        when (supportFragmentManager.findFragmentById(R.id.fl_container)) {
            is QuoteSimulatorDraftsFragment,
            is QuoteSimulatorDetailDraftFragment,
            is QuoteSimulatorFirstPageFragment,
            is QuoteSimulatorSecondPageFragment,
            is QuoteSimulatorThirdPageFragment,
            is QuoteSimulatorFourthPageFragment -> menuInflater.inflate(R.menu.menu_help, menu)
        }
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Gives the presenter the same page-by-page back behaviour as the hardware back key.
     */
    override fun goBack() {
        onBackPressed()
    }

    /**
     * Rebuilding page one from the presenter's request object means that returning from page two
     * shows the data already entered.
     */
    private fun attachFirstPage() {
        replaceFragment(
            R.id.fl_container,
            QuoteSimulatorFirstPageFragmentFactory.newInstance(presenter.getRequestObject()),
            findViewById(R.id.scroll_view)
        )
    }

    /**
     * Pages are replaced rather than added, so the only way back is the explicit mapping in
     * `onBackPressed`.
     */
    override fun showSecondPage() {
        replaceFragment(
            R.id.fl_container,
            QuoteSimulatorSecondPageFragmentFactory.newInstance(presenter.getRequestObject()),
            findViewById(R.id.scroll_view)
        )
    }

    override fun showThirdPage() {
        replaceFragment(
            R.id.fl_container,
            QuoteSimulatorThirdPageFragment.newInstance(presenter.getRequestObject()),
            findViewById(R.id.scroll_view)
        )
    }

    /**
     * Once this page is shown, `onBackPressed` ignores back, so leaving it depends on other
     * callbacks such as `goToHome`.
     */
    override fun showFourthPage() {
        replaceFragment(
            R.id.fl_container,
            QuoteSimulatorFourthPageFragmentFactory.newInstance(presenter.getRequestObject()),
            findViewById(R.id.scroll_view)
        )
    }

    /**
     * Opens the home page through `Navigator`, wrapping this activity in a `FeedbackLaunch`.
     */
    override fun goToHome() {
        Navigator.openHomePage(FeedbackLaunch(this))
    }

    /**
     * A new simulation starts from page one, built on the presenter's current request object.
     */
    override fun onNewSimulationButtonPress() {
        attachFirstPage()
    }

    /**
     * The draft list given by the presenter is passed straight into the list fragment's factory.
     */
    override fun showDrafts(draftList: ArrayList<QuoteSimulatorDraftItemView>) {
        replaceFragment(
            R.id.fl_container,
            QuoteSimulatorDraftsFragmentFactory.newInstance(draftList),
            findViewById(R.id.scroll_view)
        )
    }

    /**
     * The detail fragment is created without arguments; `draftID` is not forwarded to it here.
     */
    override fun onShowDetailClick(draftID: String) {
        openQuoteSimulatorDetailDraftFragment()
    }

    /**
     * Stores the flag that decides whether back from page one returns to the drafts list or closes
     * the screen.
     */
    override fun setAreDraftsPresent(areDraftsPresent: Boolean) {
        this.areDraftsPresent = areDraftsPresent
    }

    override fun onDeleteClick(draftID: String, lastModifiedDate: String) {
    }
}
