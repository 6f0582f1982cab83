/*
 * Shows a list of messages passed in through the intent, with a continue button that leads to the
 * splash screen. onCreate runs init, which first reads the extras, then wires the button, then
 * sets up the toolbar and fills the recycler view. The biometric-access flag read from the intent
 * is only carried through to goToSplash. Back presses are ignored, so the continue button is the
 * only way forward.
 */
package com.lorrivia.mobile.edistribuzione.ui.activity

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers
import com.lorrivia.mobile.edistribuzione.model.ShowMessagesItemView
import com.lorrivia.mobile.edistribuzione.ui.adapter.ShowMessagesAdapter
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider
import lifecycle.ShowMessagesActivityPresenter
import lifecycle.ShowMessagesPresenterImpl
import androidx.core.content.ContextCompat
import app.view2.MinimalErrorView
import view.goToSplash

class ShowMessagesActivity : BaseActivity<ShowMessagesActivityPresenter, MinimalErrorView>(),
    MinimalErrorView {
    override val presenter by instance<ShowMessagesActivityPresenter>()
    override val layoutResourceId: Int = R.layout.activity_show_messages

    override fun getCtx() = this

    override val activityModule = Kodein.Module {
        bind<ShowMessagesActivityPresenter>() with provider { ShowMessagesPresenterImpl(this@ShowMessagesActivity, instance()) }
    }
    /**
     * Replaced wholesale by the intent's list in initData.
     */
    private var messages = arrayListOf<ShowMessagesItemView>()
    private lateinit var showMessagesRecyclerViewAdapter: ShowMessagesAdapter
    private var onBiometricAccess:Boolean=false

    companion object {
        /**
         * Intent extra keys that callers must use when starting this activity.
         */
        const val KEY_MESSAGES: String="KEY_MESSAGES"
        const val KEY_ON_BIOMETRIC_ACCESS: String="KEY_ON_BIOMETRIC_ACCESS"
    }

    /**
     * Init Activity's library/item etc... (activity's point of start code)
     */
    private fun init() {
        // initData must run before initView, because initRecyclerView reads messages and the
        // adapter that initData sets.
        initData()
        initListeners()
        initView()
    }

    private fun initData() {
        showMessagesRecyclerViewAdapter = ShowMessagesAdapter()
        val bundle = intent?.getParcelableArrayListExtra<ShowMessagesItemView>(ShowMessagesActivity.KEY_MESSAGES)
        // The KEY_MESSAGES extra is required: if it is missing, the !! throws a
        // NullPointerException and the screen never opens.
        messages = bundle!!
        // Defaults to false when the extra is absent.
        onBiometricAccess=intent?.getBooleanExtra(KEY_ON_BIOMETRIC_ACCESS,false)?:false
    }

    private fun initListeners() {
        findViewById<AppCompatButton>(ViewIdentifiers.btn_continue).setOnClickListener {
            onCheckCurrentVersionCompleted()
        }
    }


    private fun initRecyclerView() {
        for (i in messages) {
            // Each adapter item is rebuilt from the title and message alone.
            showMessagesRecyclerViewAdapter.add(ShowMessagesItemView(i.title,i.message))
        }
        val recyclerViewID= ViewIdentifiers.recycler_view
        findViewById<RecyclerView>(recyclerViewID).adapter = showMessagesRecyclerViewAdapter

        // The vertical layout manager and divider are only set when there is more than one
        // message. For example, with 3 messages you get a vertical list with dividers, while with
        // 1 or 0 messages this block sets neither.
        if(messages.size>1){
            findViewById<RecyclerView>(recyclerViewID).layoutManager =
                LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
            val recyclerViewDivider = DividerItemDecoration(getCtx(), DividerItemDecoration.VERTICAL)
            // Throws if the divider drawable cannot be resolved.
            val dividerDrawable = ContextCompat.getDrawable(getCtx(), R.drawable.vertical_divider)!!
            recyclerViewDivider.setDrawable(dividerDrawable)
            findViewById<RecyclerView>(recyclerViewID).addItemDecoration(recyclerViewDivider)
        }
    }

    private fun initView() {
        setSupportActionBar(findViewById(ViewIdentifiers.toolbar))
        findViewById<TextView>(ViewIdentifiers.toolbar_title).text = getString(R.string.cache_cleaning_new_version)
        supportActionBar?.setTitle("")
        initRecyclerView()
    }

    fun onCheckCurrentVersionCompleted() {
        // Always passes isOnNewVersion as true, together with the flag read from the intent.
        goToSplash(isOnNewVersion = true, onBiometricAccess = onBiometricAccess)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    // Back navigation is disabled on this screen
    override fun onBackPressed() {
    }
}
