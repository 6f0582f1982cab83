package com.lorrivia.mobile.edistribuzione.presenter.subdivision

import app.response.DraftListResponse
import com.lorrivia.mobile.edistribuzione.model.DraftItemView
import com.lorrivia.mobile.edistribuzione.model.DraftTypeEnum
import com.lorrivia.mobile.edistribuzione.ui.util.DateUtils

/**
 * Handles the API response for the "get-draft-list" operation.
 * When the list is non-empty it maps the API items into [DraftItemView] objects and forwards
 * them to the view for display; an item whose last-modified date cannot be parsed shows an
 * error and is skipped.
 * An empty list shows the first page of the subdivision request.
 * Any non-"00" server error code triggers an error dialog that navigates back to the draft list.
 */
internal class DraftListResponseHandler(
    private val presenter: SubdivisionPresenter
) : (DraftListResponse) -> Unit {

    override fun invoke(it: DraftListResponse) {
        // Loading is hidden first, so every branch runs with it dismissed.
        presenter.view.hideLoading()
        // The error code is checked before the list, so a non-empty list with a failing code still
        // goes back to the draft list.
        when {
            // Accept both "00" (success) and a null error code (treat absence of error as success).
            it.errorCode != "00" && it.errorCode != null ->
                presenter.view.showErrorAndGoToDraftList()
            it.getDraftListData.isNotEmpty() -> {
                presenter.view.setAreDraftsPresent(true)
                val drafts = arrayListOf<DraftItemView>()
                // An empty parse result counts as a failure for that item.
                it.getDraftListData.forEach { draft ->
                    if(
                        DateUtils.parseISO8601DateToLocalDate(
                            draft.lastModifiedDate,
                            "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                            "dd/MM/yyyy - HH:mm:ss"
                        ) == ""
                    ) {
                        // The handling stops at the first bad item, so no drafts are shown.
                        presenter.view.showErrorAndGoToDraftList()
                        return
                    }
                    // The date is parsed a second time with the same patterns, turning
                    // yyyy-MM-dd'T'HH:mm:ss.SSS'Z' into dd/MM/yyyy - HH:mm:ss.
                    drafts.add(
                        DraftItemView(
                            DraftTypeEnum.PROVINCE_AND_COMMON,
                            // Use "---" as a placeholder when the draft ID is missing from the API.
                            draft.draftID ?: "---",
                            null,
                            null,
                            null,
                            DateUtils.parseISO8601DateToLocalDate(
                                draft.lastModifiedDate,
                                "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                                "dd/MM/yyyy - HH:mm:ss"
                            ),
                            draft.province,
                            draft.common
                        )
                    )
                }
                presenter.view.showDrafts(drafts)
            }
            else -> {
                // List is empty: inform the view and show the first page.
                presenter.view.setAreDraftsPresent(false)
                presenter.view.showFirstPage()
            }
        }
    }
}
