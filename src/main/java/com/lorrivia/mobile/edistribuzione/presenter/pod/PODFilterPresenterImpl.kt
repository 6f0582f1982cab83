package com.lorrivia.mobile.edistribuzione.presenter.pod

import base.ServicesMenuDismissListener
import persistence.Persistence
import base.BasePresenter
import app.view2.PodFilterView
import com.lorrivia.mobile.edistribuzione.presenter.pod.PODFilterPresenter
import com.lorrivia.mobile.edistribuzione.model.PODFilter

internal class PODFilterPresenterImpl(view: PodFilterView, persistence: Persistence) :
    BasePresenter<PodFilterView>(view, persistence, ServicesMenuDismissListener()),
    PODFilterPresenter {
    override fun onClearFilter() {
        // Clear the saved filter
        val filter = PODFilter.load(view.ctx)
        // Clearing only changes the loaded copy, so it must be saved before the view redraws from
        // it.
        filter.clear()
        filter.save(view.ctx)
        // Aggiorno la view con il filtro vuoto
        view.onViewStart(filter)
    }
    override fun onConfirmTempFilter() {
        // Imposto il filtro da utilizzare
        val filter = PODFilter.load(view.ctx)
        // Copy the temp selection into the active fields before nulling the temp ones; reversing
        // the order would commit nulls.
        filter.provinceSigla = filter.tempProvinceSigla
        filter.province = filter.tempProvince
        filter.city = filter.tempCity
        // Chiudo la scelta corrente
        filter.tempProvinceSigla = null
        filter.tempProvince = null
        filter.tempCity = null
        // Salvo le modifiche
        filter.save(view.ctx)
        // Tornando indietro ho gli elementi aggiornati
        view.openPODList()
    }
    override fun onCancelTempFilter() {
        // Chiudo la scelta corrente
        val filter = PODFilter.load(view.ctx)
        // Only the temp fields are reset; the active filter stays as it was saved.
        filter.tempProvinceSigla = null
        filter.tempProvince = null
        filter.tempCity = null
        // Salvo le modifiche
        filter.save(view.ctx)
        // Torno alla lista dei POD senza aver modificato il filtro
        view.openPODList()
    }
    override fun onViewStartReady() {
        // Get the saved filter settings to redraw them
        val filter = PODFilter.load(view.ctx)
        // Update the view
        view.onViewStart(filter)
    }
    }
