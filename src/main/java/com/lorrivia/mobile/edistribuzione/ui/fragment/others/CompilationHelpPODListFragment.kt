/*
 * Shows a selectable list of POD entries that arrive as semicolon-separated strings in the
 * fragment arguments, and filters that list from a search field owned by the host activity.
 * newInstance packs the strings into a Bundle. onViewCreated then runs initView, which adjusts the
 * host toolbar, parses the strings into two lists and sets up the RecyclerView, and then
 * initListeners, which attaches a PodSearchTextWatcher and the clear button. Filtered lists come
 * back through onFilterResult, which swaps the adapter content. onDestroyView detaches the
 * watcher, because the search field lives in the activity and outlives this view.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.others

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.model.CompilationHelpPODListItemView
import com.lorrivia.mobile.edistribuzione.presenter.others.CompilationHelpPODListFragmentPresenter
import com.lorrivia.mobile.edistribuzione.presenter.others.CompilationHelpPODListPresenter
import com.lorrivia.mobile.edistribuzione.ui.activity.DemolitionGripActivity
import com.lorrivia.mobile.edistribuzione.ui.activity.DemolitionGripSPIDActivity
import com.lorrivia.mobile.edistribuzione.ui.activity.FOCActivity
import com.lorrivia.mobile.edistribuzione.ui.activity.OtherRequestsActivity
import com.lorrivia.mobile.edistribuzione.ui.activity.PowerDecreaseActivity
import com.lorrivia.mobile.edistribuzione.ui.activity.PowerDecreaseSPIDActivity
import com.lorrivia.mobile.edistribuzione.ui.activity.PowerIncreaseActivity
import com.lorrivia.mobile.edistribuzione.ui.activity.ShiftCounterActivity
import com.lorrivia.mobile.edistribuzione.ui.activity.VerifyCounterActivity
import com.lorrivia.mobile.edistribuzione.ui.activity.VerifyTensionActivity
import com.lorrivia.mobile.edistribuzione.ui.adapter.CompilationHelpPODAdapter
import com.lorrivia.mobile.edistribuzione.ui.fragment.BaseFragment
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider
import androidx.core.content.ContextCompat
import app.view2.FilterResultView

/**
 * Implements FilterResultView so that filtered results can be delivered back to it through
 * onFilterResult.
 */
class CompilationHelpPODListFragment :
    BaseFragment<CompilationHelpPODListFragmentPresenter, FilterResultView>(), FilterResultView {

    /**
     * Assigned only in initView, so calling onFilterResult before the view is created throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var compilationHelpPODListAdapter: CompilationHelpPODAdapter

    /**
     * Resolved lazily from Kodein, using the binding declared in fragmentModule.
     */
    override val presenter: CompilationHelpPODListFragmentPresenter by instance<CompilationHelpPODListFragmentPresenter>()

    override val layoutResourceId: Int = R.layout.fragment_pod

    /**
     * The provider binding builds a new CompilationHelpPODListPresenter on each retrieval, passing
     * this fragment as its view plus one more injected instance; allowSilentOverride = false
     * rejects silent overrides of this binding.
     */
    override val fragmentModule =
        Kodein.Module(
            allowSilentOverride = false,
            init = {
                bind<CompilationHelpPODListFragmentPresenter>() with
                        provider { CompilationHelpPODListPresenter(this@CompilationHelpPODListFragment, instance()) }
            }
        )

    /**
     * "instantiation" list of pod passed as Key argument
     * */
    val staticList = ArrayList<CompilationHelpPODListItemView>()

    /**
     * "filtered" list of pod passed as Key argument
     * */
    private val mutableList = ArrayList<CompilationHelpPODListItemView>()

    /**
     * Watcher registered on the host activity's search field while this fragment's view exists
     * */
    private var podSearchTextWatcher: PodSearchTextWatcher? = null

    /**
     * The list can only be built once the fragment view exists, because initView reads the
     * RecyclerView from it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        init()
    }

    override fun onDestroyView() {
        // The watcher is removed so the activity's EditText stops calling into a fragment whose
        // view is gone, and so a re-created view does not stack a second watcher; the safe call
        // tolerates the field being absent.
        podSearchTextWatcher?.let {
            requireActivity().findViewById<EditText>(R.id.cv_pod_list_filter_et)?.removeTextChangedListener(it)
        }
        // Cleared so that a repeated destroy does not try to remove the same watcher again.
        podSearchTextWatcher = null
        super.onDestroyView()
    }

    /**
     * Init function
     * */
    private fun init() {
        // initView must run first, because it assigns the adapter that onFilterResult later uses.
        initView()
        initListeners()
    }


    /**
     * Manage listener for Edittext and Clear button
     * */
    private fun initListeners() {
        // Both views come from the activity layout, not the fragment layout; if either is missing,
        // the calls below throw a NullPointerException.
        val searchEditText =
            requireActivity().findViewById<EditText>(R.id.cv_pod_list_filter_et)
        val resetSearchIV =
            requireActivity().findViewById<ImageView>(R.id.cv_pod_list_clear_IV)

        /**
         * Add text listener callbacks to edittext to manage filter list
         * */
        val watcher = PodSearchTextWatcher(this, searchEditText, resetSearchIV)
        // Kept in a field so that onDestroyView can unregister this exact instance.
        podSearchTextWatcher = watcher
        searchEditText.addTextChangedListener(watcher)

        /**
         * Add click listener to clear filter Edittext
         * */
        resetSearchIV.setOnClickListener {
            // setText notifies every registered TextWatcher, so clearing the field is handled by
            // the watcher just as if the user had deleted the text.
            searchEditText.setText("")
        }
    }

    /**
     * Show/hide button clear text filter depending on edittext content
     * */
    fun handleFilterVisibility(
        searchEditText: EditText,
        resetSearchIV: ImageView
    ) {
        // For example, the text "ab" makes the button VISIBLE, and an empty field makes it GONE,
        // which also removes its space from the layout.
        resetSearchIV.visibility = if (searchEditText.text.toString().isNotEmpty()) View.VISIBLE else View.GONE
    }

    companion object {
        /**
         *
         * KEY_POD_LIST is the constant of arguments property for transfer data between views
         * */
        const val KEY_POD_LIST = "KEY_POD_LIST"

        /** Each entry is one POD line of the compilation help answer, read back in initView. */
        fun newInstance(podList: ArrayList<String>) = CompilationHelpPODListFragment().apply {
            // The list travels in the fragment arguments, so it survives re-creation of the
            // fragment and is read back in initView.
            arguments = android.os.Bundle().apply { putStringArrayList(KEY_POD_LIST, podList) }
        }
    }

    /**
     * Init function of view
     * */
    private fun initView() {
        // Only the first matching branch runs, and each branch hides the loading state and the
        // stepper and sets the toolbar title; a host not listed here is left unchanged.
        when (requireActivity()) {
            is FOCActivity -> {
                (requireActivity() as FOCActivity).hideLoading()
                (requireActivity() as FOCActivity).changeToolbarTitle("Seleziona Fornitura")
                (requireActivity() as FOCActivity).hideStepper()
            }
            is DemolitionGripSPIDActivity -> {
                (requireActivity() as DemolitionGripSPIDActivity).hideLoading()
                (requireActivity() as DemolitionGripSPIDActivity).changeToolbarTitle("Seleziona Fornitura")
                (requireActivity() as DemolitionGripSPIDActivity).hideStepper()
            }
            is DemolitionGripActivity -> {
                (requireActivity() as DemolitionGripActivity).hideLoading()
                (requireActivity() as DemolitionGripActivity).changeToolbarTitle("Seleziona Fornitura")
                (requireActivity() as DemolitionGripActivity).hideStepper()
            }
            is VerifyCounterActivity -> {
                (requireActivity() as VerifyCounterActivity).hideLoading()
                (requireActivity() as VerifyCounterActivity).changeToolbarTitle("Seleziona Fornitura")
                (requireActivity() as VerifyCounterActivity).hideStepper()
            }
            is VerifyTensionActivity -> {
                (requireActivity() as VerifyTensionActivity).hideLoading()
                (requireActivity() as VerifyTensionActivity).changeToolbarTitle("Seleziona Fornitura")
                (requireActivity() as VerifyTensionActivity).hideStepper()
            }
            is PowerIncreaseActivity -> {
                (requireActivity() as PowerIncreaseActivity).hideLoading()
                (requireActivity() as PowerIncreaseActivity).changeToolbarTitle("Seleziona Fornitura")
                (requireActivity() as PowerIncreaseActivity).hideStepper()
            }
            is PowerDecreaseActivity -> {
                (requireActivity() as PowerDecreaseActivity).hideLoading()
                (requireActivity() as PowerDecreaseActivity).changeToolbarTitle("Seleziona Fornitura")
                (requireActivity() as PowerDecreaseActivity).hideStepper()
            }
            is PowerDecreaseSPIDActivity -> {
                (requireActivity() as PowerDecreaseSPIDActivity).hideLoading()
                (requireActivity() as PowerDecreaseSPIDActivity).changeToolbarTitle("Selezione Fornitura")
                (requireActivity() as PowerDecreaseSPIDActivity).hideStepper()
            }
            is ShiftCounterActivity -> {
                (requireActivity() as ShiftCounterActivity).hideLoading()
                (requireActivity() as ShiftCounterActivity).changeToolbarTitle("Seleziona Fornitura")
                (requireActivity() as ShiftCounterActivity).hideStepper()
            }
            is OtherRequestsActivity -> {
                (requireActivity() as OtherRequestsActivity).hideLoading()
                (requireActivity() as OtherRequestsActivity).changeToolbarTitle("Seleziona Fornitura")
                (requireActivity() as OtherRequestsActivity).hideStepper()
            }
        }

        /**
         * Fill list property with elements of argument passed as Key,Value
         * */
        staticList.clear()
        // Both lists are cleared first, because the fragment instance can create its view again
        // while keeping these fields, which would otherwise duplicate every entry.
        mutableList.clear()
        // requireArguments throws if no arguments were set, and the non-null assertion throws if
        // the key is missing. Each string is split on ';' and fields 0 to 2 are used, so "A;B;C;D"
        // becomes ("A","B","C") and a string with fewer than three fields throws
        // IndexOutOfBoundsException.
        requireArguments().getStringArrayList(KEY_POD_LIST)!!.forEach {
            // staticList keeps the complete, unfiltered set of entries.
            staticList.add(
                CompilationHelpPODListItemView(
                    it.split(";")[0],
                    it.split(";")[1],
                    it.split(";")[2]
                )
            )
            // Separate objects go into mutableList, the list that is handed to the adapter, so the
            // set on display is kept apart from the full set.
            mutableList.add(
                CompilationHelpPODListItemView(
                    it.split(";")[0],
                    it.split(";")[1],
                    it.split(";")[2]
                )
            )
        }

        /**
         * Fill CompilationHelpPODAdapter of recycle view
         * */
        compilationHelpPODListAdapter = CompilationHelpPODAdapter(
            mutableList,
            PodItemClickHandler(this)
        )

        /**
         * Set Adapter Compilation help list view
         * */
        with(requireView().findViewById<RecyclerView>(R.id.rv_pod_list))
        {
            // The adapter was built from mutableList together with a click handler that holds this
            // fragment.
            adapter = compilationHelpPODListAdapter
        }

        /**
         * Set Layout Linear Manager Compilation help list view
         * */
        requireView().findViewById<RecyclerView>(R.id.rv_pod_list).layoutManager =
            LinearLayoutManager(activity, RecyclerView.VERTICAL, false)

        // The vertical divider orientation matches the vertical LinearLayoutManager set just
        // above.
        val dividerItemDecoration =
            DividerItemDecoration(ctx, RecyclerView.VERTICAL)

        // The non-null assertion throws if the divider drawable cannot be loaded.
        dividerItemDecoration.setDrawable(
            ContextCompat.getDrawable(
                ctx,
                R.drawable.divider_grey
            )!!
        )

        /**
         * Set ItemDecoration Compilation help list view
         * */
        requireView().findViewById<RecyclerView>(R.id.rv_pod_list).addItemDecoration(dividerItemDecoration)

    }

    /**
     * Override callback funtion to fill list with changes
     * */
    override fun onFilterResult(list: ArrayList<CompilationHelpPODListItemView>) {
        // Shows whatever list the filter produced, replacing the adapter's current rows.
        compilationHelpPODListAdapter.replace(list)
    }
}
