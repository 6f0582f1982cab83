/*
 * Shows a list of Pod supplies that arrives as a JSON string in the fragment arguments under
 * KEY_POD_LIST. Once the view exists, Gson parses the JSON into Pods. Each Pod is paired with a
 * formatted address as a SearchSuppliesPodListItemView, and the rows go into a
 * SearchSuppliesPodAdapter on rv_pod_list with a vertical layout and a drawable divider. Row
 * selection is handled by a PodSelectedHandler built with this fragment. The fragment also tells
 * the hosting SearchSuppliesActivity to hide its loading state and sets the toolbar title, so that
 * activity must host it.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.search_supplies

import com.lorrivia.mobile.edistribuzione.R
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers
import com.lorrivia.mobile.edistribuzione.model.SearchSuppliesPodListItemView
import com.lorrivia.mobile.edistribuzione.presenter.others.SearchSuppliesPodListFragmentPresenter
import com.lorrivia.mobile.edistribuzione.presenter.others.SearchSuppliesPodListPresenterImpl
import com.lorrivia.mobile.edistribuzione.ui.activity.SearchSuppliesActivity
import com.lorrivia.mobile.edistribuzione.ui.adapter.SearchSuppliesPodAdapter
import com.lorrivia.mobile.edistribuzione.ui.fragment.BaseFragment
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import app.view2.LoadingErrorView
import app.model.Pod
import androidx.core.content.ContextCompat

class SearchSuppliesPodListFragment : BaseFragment<SearchSuppliesPodListFragmentPresenter, LoadingErrorView>(),
    LoadingErrorView {

    /**
     * Resolved through Kodein from the binding declared in fragmentModule.
     */
    override val presenter by instance<SearchSuppliesPodListFragmentPresenter>()

    private lateinit var searchSuppliesPodListAdapter: SearchSuppliesPodAdapter

    override val layoutResourceId: Int = R.layout.fragment_search_supplies_pod_list

    override val fragmentModule: Kodein.Module = Kodein.Module {
        // With a provider binding, each resolution builds a new
        // SearchSuppliesPodListPresenterImpl. It receives this fragment as its view and its second
        // dependency from Kodein.
        bind<SearchSuppliesPodListFragmentPresenter>() with provider {
            SearchSuppliesPodListPresenterImpl(
                this@SearchSuppliesPodListFragment,
                instance()
            )
        }
    }

    /**
     * Filled only in initView, which clears it first, so each initView call holds the pod list
     * once.
     */
    private val mutableList = ArrayList<SearchSuppliesPodListItemView>()

    private fun init() {
        initView()
    }

    private fun initView() {
        // Throws if the caller didn't put the JSON string under KEY_POD_LIST.
        val podsList = requireArguments().getString(KEY_POD_LIST)!!
        // The anonymous TypeToken subclass keeps the generic List<Pod> type, so Gson builds Pod
        // objects rather than generic maps.
        val type = object : TypeToken<List<Pod>>() {

        }.type
        val list = Gson().fromJson<List<Pod>>(podsList, type)
        (requireActivity()as SearchSuppliesActivity).hideLoading()
        (requireActivity()as SearchSuppliesActivity).changeToolbarTitle("Seleziona Fornitura")
        mutableList.clear()
        // Each row shows the supply address as "city, street type street number"
        list.forEach {
            val via: String = it.PED_Via_fornitura ?: ""
            val city: String = it.PED_Citta_fornitura ?: ""
            val civico: String = it.civicoFornitura ?: ""
            val tipologiaIndirizzo = it.toponimoFornitura ?: ""
            // Example: city "Roma", type "Via", street "Appia", civico "12" gives "Roma, Via Appia
            // 12". A null street type, street, city or civico becomes "", but the comma and spaces stay.
            val indirizzo = "$city, $tipologiaIndirizzo $via $civico"
            mutableList.add(SearchSuppliesPodListItemView(indirizzo, it))
        }

        searchSuppliesPodListAdapter = SearchSuppliesPodAdapter(
            mutableList,
            PodSelectedHandler(this)
        )

        view!!.findViewById<RecyclerView>(ViewIdentifiers.rv_pod_list).adapter = searchSuppliesPodListAdapter
        view!!.findViewById<RecyclerView>(ViewIdentifiers.rv_pod_list).layoutManager = LinearLayoutManager(
            activity,
            RecyclerView.VERTICAL,
            false
        )
        val itemDecorator = DividerItemDecoration(
            ctx,
            DividerItemDecoration.VERTICAL
        )
        // Throws if the divider drawable can't be loaded.
        itemDecorator.setDrawable(ContextCompat.getDrawable(ctx, R.drawable.divider)!!)
        view!!.findViewById<RecyclerView>(ViewIdentifiers.rv_pod_list).addItemDecoration(itemDecorator)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Called after super.onViewCreated, so the view!! lookups in initView find an attached
        // view.
        init()
    }

    companion object {
        const val KEY_POD_LIST = "KEY_POD_LIST"
        const val SERVICE = "SERVICE"
    }
}
