/*
 * Turns a draft-list response into view calls. An error code of "00" or null either shows the
 * mapped drafts or, when the list is empty, marks that no drafts are present and opens the first
 * page. Any other code shows the error that returns to the draft list. Loading is hidden first on
 * every path.
 */
package com.lorrivia.mobile.edistribuzione.presenter.shift_counter

import app.response.DraftListResponse
import com.lorrivia.mobile.edistribuzione.model.DraftItemView
import com.lorrivia.mobile.edistribuzione.model.DraftTypeEnum
import com.lorrivia.mobile.edistribuzione.ui.util.DateUtils

class DraftListResultHandler(private val presenter: ShiftCounterPresenter) : (DraftListResponse) -> Unit {

    override fun invoke(drafts: DraftListResponse) {
        presenter.view.hideLoading()

        when (drafts.errorCode) {
            "00", null -> {
                if (drafts.getDraftListData.isNotEmpty()) {
                    presenter.view.setAreDraftsPresent(true)
                    // mapNotNullTo drops each entry whose date cannot be parsed, so the list given
                    // to showDrafts can be shorter than the response, or even empty, after
                    // setAreDraftsPresent(true) has already run.
                    val draftList = drafts.getDraftListData.mapNotNullTo(ArrayList<DraftItemView>()) {
                        val lastModifiedDate = DateUtils.parseISO8601DateToLocalDate(
                                it.lastModifiedDate,
                                "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                                "dd/MM/yyyy - HH:mm:ss"
                        )

                        // An empty string from parseISO8601DateToLocalDate counts as a parse
                        // failure. The error is shown once for each such entry, and mapping goes
                        // on with the rest.
                        if (lastModifiedDate == "") {
                            presenter.view.showErrorAndGoToDraftList()
                            return@mapNotNullTo null
                        }

                        // Each kept entry becomes a POD_AND_ADDRESS item, and a null draftID is
                        // shown as "---".
                        DraftItemView(
                                DraftTypeEnum.POD_AND_ADDRESS,
                                it.draftID ?: "---",
                                address = it.address,
                                pod = it.pod,
                                date = DateUtils.parseISO8601DateToLocalDate(
                                        it.lastModifiedDate,
                                        "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                                        "dd/MM/yyyy - HH:mm:ss"
                                )
                        )
                    }
                    presenter.view.showDrafts(draftList)
                } else {
                    presenter.view.setAreDraftsPresent(false)
                    presenter.view.showFirstPage(null)
                }
            }
            else -> presenter.view.showErrorAndGoToDraftList()
        }
    }
}
