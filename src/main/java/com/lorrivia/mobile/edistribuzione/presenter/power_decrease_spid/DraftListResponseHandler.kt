/*
 * Handles the draft list response. A non-empty list is turned into display items with formatted
 * dates. An empty list hands control to presenter.checkPrecompiledPOD. A non-success code sends
 * the user home.
 */
package com.lorrivia.mobile.edistribuzione.presenter.power_decrease_spid

import app.response.DraftListResponse
import com.lorrivia.mobile.edistribuzione.model.DraftItemView
import com.lorrivia.mobile.edistribuzione.model.DraftTypeEnum
import com.lorrivia.mobile.edistribuzione.ui.util.DateUtils

class DraftListResponseHandler(
    private val presenter: PowerDecreaseSPIDPresenterImpl,
) : (DraftListResponse) -> Unit {
    override fun invoke(it: DraftListResponse) {
        // A missing error code is treated like "00", as success.
        if (it.errorCode == "00" || it.errorCode == null) {
            if (it.getDraftListData.isNotEmpty()) {
                presenter.view.setAreDraftsPresent(true)
                val drafts: ArrayList<DraftItemView> = arrayListOf()
                // One unparseable date rejects the whole list, but the loop still runs to the end
                // before the flag is checked.
                var hasInvalidDate = false
                for (draftItem in it.getDraftListData) {
                    // An empty string from the parser marks the date as invalid. The same
                    // conversion is repeated below to get the value that is stored.
                    if (DateUtils.parseISO8601DateToLocalDate(
                            draftItem.lastModifiedDate,
                            "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                            "dd/MM/yyyy - HH:mm:ss"
                        ) != ""
                    ) {
                        drafts.add(
                            DraftItemView(
                                DraftTypeEnum.POD_AND_ADDRESS,
                                draftItem.draftID ?: "---",
                                draftItem.address,
                                draftItem.pod,
                                draftItem.requestID,
                                DateUtils.parseISO8601DateToLocalDate(
                                    draftItem.lastModifiedDate,
                                    "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                                    "dd/MM/yyyy - HH:mm:ss"
                                )
                            )
                        )
                    } else hasInvalidDate = true
                }
                presenter.view.hideLoading()
                // Drafts are shown only when every date parsed; otherwise the error shows and the
                // list is discarded.
                if (hasInvalidDate) presenter.view.showErrorAndGoToHome()
                else presenter.view.showDrafts(drafts)
            } else {
                presenter.view.setAreDraftsPresent(false)
                // The drafts flag is set false before moving on to the precompiled-POD check.
                presenter.checkPrecompiledPOD()
            }
        } else {
            presenter.view.hideLoading()
            presenter.view.showErrorAndGoToHome()
        }
    }
}
