/*
 * Turns a draft-list response into the drafts screen or the first page of a new request. The
 * drafts screen is used when drafts exist, and the first page when the list is empty. Every
 * draft's lastModifiedDate must parse, or the flow goes to the error-and-home screen instead. The
 * presenter's shared demolitionGripRequest is reset only when there are no drafts.
 */
package com.lorrivia.mobile.edistribuzione.presenter.demolition_grip

import app.response.DraftListResponse
import com.lorrivia.mobile.edistribuzione.model.DraftItemView
import com.lorrivia.mobile.edistribuzione.model.DraftTypeEnum
import com.lorrivia.mobile.edistribuzione.ui.util.DateUtils

internal class DraftListResponseHandler(
    private val presenter: DemolitionGripPresenter
) : (DraftListResponse) -> Unit {
    override fun invoke(response: DraftListResponse) {
        presenter.view.hideLoading()
        // Both "00" and a missing errorCode count as success; any other code goes to the
        // error-and-home screen.
        if (response.errorCode == "00" || response.errorCode == null) {
            if (response.getDraftListData.isNotEmpty()) {
                presenter.view.setAreDraftsPresent(true)
                val drafts = mutableListOf<DraftItemView>()
                // An empty string from the date parse means lastModifiedDate could not be read.
                // That draft triggers showErrorAndGoToHome once and no drafts are shown.
                response.getDraftListData.forEach { dL ->
                    if (DateUtils.parseISO8601DateToLocalDate(dL.lastModifiedDate, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "dd/MM/yyyy - HH:mm:ss") == "") {
                        presenter.view.showErrorAndGoToHome()
                        // forEach is inline, so this return leaves invoke itself, and drafts
                        // collected before the bad one are dropped.
                        return
                    } else {
                        // The date is parsed a second time for display, into the "dd/MM/yyyy -
                        // HH:mm:ss" form; a null draftID is shown as "---".
                        drafts.add(
                            DraftItemView(
                                DraftTypeEnum.POD_AND_ADDRESS,
                                dL.draftID ?: "---",
                                dL.address ?: null,
                                dL.pod ?: null,
                                null,
                                DateUtils.parseISO8601DateToLocalDate(
                                    dL.lastModifiedDate,
                                    "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                                    "dd/MM/yyyy - HH:mm:ss"
                                ),
                                null,
                                null
                            )
                        )
                    }
                }

                presenter.view.showDrafts(ArrayList(drafts))
            } else {
                presenter.view.setAreDraftsPresent(false)
                // With no drafts the request is marked as not having its document downloaded
                // before the first page opens.
                presenter.demolitionGripRequest.docDownloaded = false
                presenter.view.showFirstPage()
            }
        } else {
            presenter.view.showErrorAndGoToHome()
        }
    }
}
