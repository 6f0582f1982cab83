/*
 * Drives the POD search list. On start it fetches the current user and shows the start views. On
 * each text change it fetches the user again and queries PODs by user id, search text, favourite
 * flag and the province and city from the saved PODFilter. Results become list items, a failure
 * callback gives an empty list, and errors show either a network error or a generic one.
 */
package com.lorrivia.mobile.edistribuzione.presenter.pod

import app.model.User
import app.pod.GetPodsByProvince
import app.usecase2.GetCurrentUserUseCase
import app.view2.PodFilterResultView
import com.lorrivia.mobile.edistribuzione.model.PODFilter
import com.lorrivia.mobile.edistribuzione.model.PODListItemView
import persistence.Persistence
import base.BasePresenter
import app.listener.BaseActivityView

internal class PodListPresenter(
    view:PodFilterResultView,
    persistence:Persistence,
    private val getCurrentUserUseCase:GetCurrentUserUseCase,
    private val getPODsUseCase: GetPodsByProvince
): BasePresenter<PodFilterResultView>(view,persistence, BaseActivityView()), PodSearchView {

    override fun onViewStartReady() {
        getCurrentUserUseCase.execute({user ->
            (this.getView() as PodFilterResultView).showStartViews(user)},{
                (this.getView() as PodFilterResultView).showGenericError()},{e->
            if(!checkAndDisplayNetworkError(e)){
                (this.getView() as PodFilterResultView).showGenericError()
            }})
    }

    override fun onFilterTextChanged(newText:String?,favorite: Boolean?) {
        getCurrentUserUseCase.execute({user ->
            performFilter(user,newText,favorite)},{
                (this.getView() as PodFilterResultView).showGenericError()},{e->
            if(!checkAndDisplayNetworkError(e)){
                (this.getView() as PodFilterResultView).showGenericError()
            }})
    }

    override fun onFilterSelected() {
        val filter = PODFilter.load((this.getView() as PodFilterResultView).ctx)
        // Copies the applied values into the temp fields before the filter screen opens, so
        // editing starts from the current filter while provinceSigla, province and city stay as
        // they are.
        filter.tempProvinceSigla = filter.provinceSigla
        filter.tempProvince = filter.province
        filter.tempCity = filter.city
        filter.save((this.getView() as PodFilterResultView).ctx)
        (this.getView() as PodFilterResultView).onFilterShow()

    }

    override fun onResetSearchSelected() {
        (this.getView() as PodFilterResultView).onResetSearch()
    }

    override fun destroy() {
        super.destroy()
        getCurrentUserUseCase.clear()
        getPODsUseCase.clear()
    }
    private fun performFilter(user: User, searchQuery: String? = null, isFavourite: Boolean? = null) {
        val filter = PODFilter.load((this.getView() as PodFilterResultView).ctx)

        // The query uses the applied provinceSigla and city, not the temp fields, so edits not yet
        // applied in the filter screen do not change the results.
        getPODsUseCase.execute(user.id,searchQuery, isFavourite, filter.provinceSigla, filter.city,{
            results ->
            val items = ArrayList<PODListItemView>()
            // map is used only to fill items; for example, three Pods give three PODListItemViews
            // in the same order, and no results give an empty list.
            results.map { items.add(PODListItemView(it)) }
            (this.getView() as PodFilterResultView).onFilterResult(items)
        },{
            (this.getView() as PodFilterResultView).onFilterResult(ArrayList())
        },{e ->
            if(!checkAndDisplayNetworkError(e)){
                (this.getView() as PodFilterResultView).showGenericError()
            }
        })


    }
}
