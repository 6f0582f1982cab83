/*
 * Shows a searchable, filterable list of items inside a host activity that implements PODListHost.
 * The fragment acts as the presenter's view: user actions such as typing, reset and filter taps go
 * to the presenter, and the presenter answers through PodFilterResultView callbacks such as
 * onFilterResult, onResetSearch and showFilter. The presenter is built from fragmentModule with
 * this fragment as its view. Every widget is found through view!! on each call, so these methods
 * must only run while the fragment's view exists.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.pod_list

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.launch.ActivityLaunch
import app.model.User
import app.navigation.Navigator
import app.view2.PodFilterResultView
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers
import com.lorrivia.mobile.edistribuzione.model.PODListItemView
import com.lorrivia.mobile.edistribuzione.presenter.pod.PodListPresenter
import com.lorrivia.mobile.edistribuzione.presenter.pod.PodSearchView
import com.lorrivia.mobile.edistribuzione.ui.activity.PODListHost
import com.lorrivia.mobile.edistribuzione.ui.adapter.PodListAdapter
import com.lorrivia.mobile.edistribuzione.ui.fragment.BaseFragment
import com.lorrivia.mobile.edistribuzione.util.PreferencesHolder
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider

class PODListFragment : BaseFragment<PodSearchView, PodFilterResultView>(), PodFilterResultView {

        companion object {}

        override val presenter: PodSearchView by instance<PodSearchView>()
        override val layoutResourceId: Int = R.layout.fragment_pod_list
        override val fragmentModule: Kodein.Module = Kodein.Module {
                // The provider binding constructs a PodListPresenter from this fragment plus three
                // dependencies resolved from the container.
                bind<PodSearchView>() with provider {
                        PodListPresenter(
                                this@PODListFragment,
                                instance(),
                                instance(),
                                instance()
                        )
                }
        }

        /**
         * Created with the fragment itself, so the adapter can exist before any view does;
         * onFilterResult later refills this same instance that initView attaches.
         */
        private val podListAdapter =
                PodListAdapter(
                        PodSelectionHandler(
                                this
                        )
                )

        override fun showStartViews(user: User) {
                // Sends the text already in the search field, possibly restored, so the first list
                // shown matches it; the second argument is passed as null.
                presenter.onFilterTextChanged(view!!.findViewById<EditText>(ViewIdentifiers.et_search).text.toString(), null)
        }


        /**
         * The reset icon shows only for non-empty text: "" gives GONE, "ab" gives VISIBLE.
         */
        fun handleFilterVisibility() {
                if (view!!.findViewById<EditText>(ViewIdentifiers.et_search).text.toString().isNotEmpty()) {
                        view!!.findViewById<ImageView>(ViewIdentifiers.iv_reset_text).visibility = View.VISIBLE
                } else {
                        view!!.findViewById<ImageView>(ViewIdentifiers.iv_reset_text).visibility = View.GONE
                }
        }

        /**
         * The adapter and listeners are set up before initData starts the presenter, so results
         * and callbacks arriving from that start find the widgets ready.
         */
        private fun init() {
                initView()
                initListeners()
                initData()
        }

        /**
         * The host activity must implement PODListHost, or this cast throws.
         */
        private fun initData() {
                (requireActivity() as PODListHost).setTopTitle(resources.getString(R.string.my_pod))
                presenter.onViewStartReady()
        }


        private fun initListeners() {

                // Every edit to the field, including setText calls made from this class, is
                // reported through PodSearchWatcher.
                view!!.findViewById<EditText>(ViewIdentifiers.et_search).addTextChangedListener(PodSearchWatcher(this))
                view!!.findViewById<ImageView>(ViewIdentifiers.iv_reset_text).setOnClickListener {
                        // The click only notifies the presenter; the field is cleared later, when
                        // the presenter calls onResetSearch.
                        presenter.onResetSearchSelected()
                }
                view!!.findViewById<RelativeLayout>(ViewIdentifiers.container_filter_button).setOnClickListener {
                        presenter.onFilterSelected()
                }

                view!!.findViewById<AppCompatButton>(ViewIdentifiers.search_button).setOnClickListener {
                        // The "podList" string is passed along to the search screen to identify
                        // where it was opened from.
                        Navigator.openSearchSupplies(
                                ActivityLaunch(requireActivity()),
                                "podList"
                        )

                }
        }

        private fun initView() {
                // The preference defaults to false, so a missing MULTISITE key hides both the
                // search button and the message.
                if (PreferencesHolder.preferences.getBoolean("MULTISITE", false)) {
                        view!!.findViewById<AppCompatButton>(ViewIdentifiers.search_button).visibility = View.VISIBLE
                        view!!.findViewById<TextView>(ViewIdentifiers.home_multisite_user_msg).visibility = View.VISIBLE
                } else {
                        view!!.findViewById<AppCompatButton>(ViewIdentifiers.search_button).visibility = View.GONE
                        view!!.findViewById<TextView>(ViewIdentifiers.home_multisite_user_msg).visibility = View.GONE
                }
                view!!.findViewById<RecyclerView>(ViewIdentifiers.rv_pod_list).adapter = podListAdapter
                // A vertical, non-reversed layout lists items top to bottom in adapter order.
                view!!.findViewById<RecyclerView>(ViewIdentifiers.rv_pod_list).layoutManager = LinearLayoutManager(
                        this.activity,
                        RecyclerView.VERTICAL,
                        false
                )
        }

        override fun onFilterResult(list: List<PODListItemView>) {
                // The whole adapter content is replaced, so an empty list clears the screen.
                podListAdapter.replace(list)
        }

        /**
         * The host activity must implement PODListHost, or this cast throws.
         */
        override fun onFilterShow() {
                val activity = requireActivity() as PODListHost?
                activity!!.requestOpenFilter()
        }

        override fun onResetSearch() {
                // Clearing the text goes through the same text watcher as typed edits.
                view!!.findViewById<EditText>(ViewIdentifiers.et_search).setText("")
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
                super.onViewCreated(view, savedInstanceState)
                // Runs after super so that view is non-null for the view!! lookups in init.
                init()
        }

        override fun setSearchText(text: String) {
                view!!.findViewById<EditText>(ViewIdentifiers.et_search).setText(text)

        }

        override fun showFilter(show: Boolean) {
                // Shows or hides the whole filter container.
                view!!.findViewById<RelativeLayout>(ViewIdentifiers.container_filter).visibility = if (show) View.VISIBLE else View.GONE

        }

}
