/*
 * Turns a draft list reply into view state: on "00" or a null code, non-empty data becomes
 * DraftItemView rows shown by the view, empty data opens the first page, and any other code sends
 * the user to the draft-list error.
 */
package com.lorrivia.mobile.edistribuzione.presenter.shift_implants

import com.lorrivia.mobile.edistribuzione.model.DraftItemView
import com.lorrivia.mobile.edistribuzione.model.DraftTypeEnum
import com.lorrivia.mobile.edistribuzione.ui.util.DateUtils
import app.response.DraftListResponse

class ShiftImplantsDraftListHandler(private val presenter: ShiftImplantsPresenter):
        (DraftListResponse) -> Unit {
    /**
     * Receives the Drafts from the request and displays them in the view
     */
    override fun invoke(it: DraftListResponse) {
        // Hidden up front, so every branch below starts with loading gone.
        presenter.view.hideLoading()
        if (it.errorCode == "00" || it.errorCode == null) {
            if (it.getDraftListData.isNotEmpty()) {
                presenter.view.setAreDraftsPresent(true)
                val draftListView: ArrayList<DraftItemView> = ArrayList()
                // Each item's lastModifiedDate is converted from yyyy-MM-dd'T'HH:mm:ss.SSS'Z' to
                // dd/MM/yyyy - HH:mm:ss; an empty result marks it unreadable.
                it.getDraftListData.forEach { draftListItem ->
                    if(DateUtils.parseISO8601DateToLocalDate(
                                    draftListItem.lastModifiedDate,
                                    "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "dd/MM/yyyy - HH:mm:ss") == "") {
                        // An unreadable date leaves this item out and shows the error, but the
                        // loop goes on and the remaining items are still passed to showDrafts
                        // below.
                        presenter.view.showErrorAndGoToDraftList()
                    } else {
                        // A missing draftID displays as "---", and the three fields after it are
                        // left null for this draft type.
                        draftListView += DraftItemView(
                                DraftTypeEnum.PROVINCE_AND_COMMON,
                                draftListItem.draftID ?: "---",
                                null,
                                null,
                                null,
                                DateUtils.parseISO8601DateToLocalDate(
                                        draftListItem.lastModifiedDate,
                                        "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                                        "dd/MM/yyyy - HH:mm:ss"),
                                draftListItem.province,
                                draftListItem.common
                        )
                    }
                }
                presenter.view.showDrafts(draftListView)
            } else {
                presenter.view.setAreDraftsPresent(false)
                presenter.view.showFirstPage()
            }
        } else {
            presenter.view.showErrorAndGoToDraftList()
        }
    }
}
