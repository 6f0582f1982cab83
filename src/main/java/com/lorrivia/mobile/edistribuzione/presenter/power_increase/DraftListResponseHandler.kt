/*
 * Turns the draft-list response into rows for the view. An errorCode of "00" or null counts as
 * success, and any other code hides loading and shows the draft-list error. On success with no
 * entries, the view is told there are no drafts and the presenter moves on to checkPrecompiledPOD.
 * Otherwise each entry becomes a POD_AND_ADDRESS row, and the list is shown only after every date
 * has parsed.
 */
package com.lorrivia.mobile.edistribuzione.presenter.power_increase

import com.lorrivia.mobile.edistribuzione.model.DraftItemView
import com.lorrivia.mobile.edistribuzione.model.DraftTypeEnum
import com.lorrivia.mobile.edistribuzione.ui.util.DateUtils
import app.response.DraftListResponse

class DraftListResponseHandler(private val presenter: PowerIncreasePresenterImpl)
    : (DraftListResponse) -> Unit {
    override fun invoke(response: DraftListResponse) {
        if (response.errorCode == "00" || response.errorCode == null) {
            if (response.getDraftListData.isNotEmpty()) {
                // This is set before any date is parsed, so it stays true even when a later entry
                // fails and the draft-list error is shown.
                presenter.view.setAreDraftsPresent(true)
                // Rows are collected first so the view receives one complete list in a single
                // showDrafts call.
                val drafts = arrayListOf<DraftItemView>()
                for (responseData in response.getDraftListData) {
                    // Reformats lastModifiedDate from the ISO 8601 UTC pattern to "dd/MM/yyyy -
                    // HH:mm:ss". An empty result shows the draft-list error and stops the
                    // handling, so no drafts are shown.
                    val draftData = DateUtils.parseISO8601DateToLocalDate(responseData.lastModifiedDate, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "dd/MM/yyyy - HH:mm:ss")
                    if (draftData != "")
                        // A null draftID is shown as "---", while address and pod are passed
                        // through unchanged.
                        drafts.add(DraftItemView(DraftTypeEnum.POD_AND_ADDRESS, responseData.draftID ?: "---", responseData.address, responseData.pod, null, DateUtils.parseISO8601DateToLocalDate(responseData.lastModifiedDate, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "dd/MM/yyyy - HH:mm:ss"), null, null))
                    else {
                        presenter.view.hideLoading()
                        presenter.view.showErrorAndGoToDraftList()
                        return
                    }
                }
                presenter.view.hideLoading()
                presenter.view.showDrafts(drafts)
            } else {
                presenter.view.setAreDraftsPresent(false)
                presenter.checkPrecompiledPOD()
            }
        } else {
            presenter.view.hideLoading()
            presenter.view.showErrorAndGoToDraftList()
        }
    }
}
