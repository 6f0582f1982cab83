package com.lorrivia.mobile.edistribuzione.presenter.other_requests

import app.response.DraftListResponse
import com.lorrivia.mobile.edistribuzione.model.DraftItemView
import com.lorrivia.mobile.edistribuzione.model.DraftTypeEnum
import com.lorrivia.mobile.edistribuzione.ui.util.DateUtils

/** [DraftListResponseHandler]
 * Handle the draft list retrieval, either showing them or moving the user on.
 *
 * Constructor:
 * @param presenter the parent presenter instance
 */
internal class DraftListResponseHandler(private val presenter: OtherRequestsPresenter) : (DraftListResponse) -> Unit {
    /**
     * ON RESPONSE
     *
     * If there are drafts, show them.
     * If not and the category is "0" or "2", check the precompiled POD.
     * Otherwise show the first page.
     */
    override fun invoke(it:DraftListResponse){
        presenter.view.hideLoading()
        val code = it.errorCode
        // A null code counts as success, the same as "00".
        if (code == "00" || code == null) {
            if (it.getDraftListData.isNotEmpty()) {
                presenter.view.setAreDraftsPresent(true)
                val draftListViewData = ArrayList<DraftItemView>()
                for (draft in it.getDraftListData) {
                    // This parse only validates the date; the same parse is repeated when building
                    // the view item.
                    val dateIsParsed = DateUtils.parseISO8601DateToLocalDate(
                        draft.lastModifiedDate,
                        "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                        "dd/MM/yyyy - HH:mm:ss"
                    )
                    // An empty result means the date could not be parsed. The error is shown and
                    // the handling stops here, so no drafts are shown.
                    if (dateIsParsed == "") {
                        presenter.view.showErrorAndGoBack()
                        return
                    }
                    // A missing draft ID is shown as "---".
                    draftListViewData.add(
                        DraftItemView(
                            DraftTypeEnum.POD_AND_ADDRESS,
                            draft.draftID ?: "---",
                            draft.address,
                            draft.pod,
                            draft.requestID,
                            DateUtils.parseISO8601DateToLocalDate(
                                draft.lastModifiedDate,
                                "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                                "dd/MM/yyyy - HH:mm:ss"
                            )
                        )
                    )
                }
                presenter.view.showDrafts(draftListViewData)
            } else {
                presenter.view.setAreDraftsPresent(false)
                // With no drafts, only categories "0" and "2" check the precompiled POD; any other
                // category goes straight to the first page.
                if (presenter.category != "0" && presenter.category != "2") {
                    presenter.view.showFirstPage(null, null)
                } else {
                    presenter.checkPrecompiledPOD()
                }
            }
        } else presenter.view.showErrorAndGoBack()
    }
}
