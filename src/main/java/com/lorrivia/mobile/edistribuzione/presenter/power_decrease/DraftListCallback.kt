/*
 * Turns a draft-list response into DraftItemView entries and hands them to the presenter's view. A
 * response counts as successful when errorCode is "00" or null. Any other code hides loading and
 * sends the user home with an error. On success, an empty list marks drafts as absent, resets the
 * request's docDownloaded flag and calls checkPrecompiledPOD on the presenter. A non-empty list is
 * shown only if every draft's date can be formatted.
 */
package com.lorrivia.mobile.edistribuzione.presenter.power_decrease

import app.response.DraftListResponse
import com.lorrivia.mobile.edistribuzione.model.DraftItemView
import com.lorrivia.mobile.edistribuzione.model.DraftTypeEnum
import com.lorrivia.mobile.edistribuzione.ui.util.DateUtils

class DraftListCallback(private val presenter: PowerDecreasePresenterImpl) : (DraftListResponse) -> Unit {
    override fun invoke(response: DraftListResponse) {
        when {
            // Check if the errorCode is "00"
            response.errorCode == "00" || response.errorCode == null -> {
                if (response.getDraftListData.isNotEmpty()) {
                    presenter.view.setAreDraftsPresent(true)
                    val popupDraftList = ArrayList<DraftItemView>()
                    for (draftItem in response.getDraftListData) {
                        // The timestamp is parsed with a pattern that ends in a literal 'Z' and is
                        // reformatted as dd/MM/yyyy - HH:mm:ss. This result is used only for the
                        // check below.
                        val lastModifiedDate = DateUtils.parseISO8601DateToLocalDate(
                            draftItem.lastModifiedDate,
                            "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                            "dd/MM/yyyy - HH:mm:ss")
                        // An empty formatted date is treated as unparsable. The list is not shown
                        // and the error-and-home path is triggered.
                        if (lastModifiedDate == "") {
                            presenter.view.hideLoading()
                            presenter.view.showErrorAndGoToHome()
                            // Returning here drops any drafts already collected, so one
                            // unformattable date hides the whole list.
                            return
                        } else {
                            // A null draftID is displayed as "---", and every item is typed
                            // POD_AND_ADDRESS.
                            val draftID = draftItem.draftID ?: "---"
                            popupDraftList.add(
                                DraftItemView(
                                    DraftTypeEnum.POD_AND_ADDRESS,
                                    draftID,
                                    draftItem.address,
                                    draftItem.pod,
                                    draftItem.requestID,
                                    DateUtils.parseISO8601DateToLocalDate(
                                        draftItem.lastModifiedDate,
                                        "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                                        "dd/MM/yyyy - HH:mm:ss")
                                )
                            )
                        }
                    }
                    presenter.view.hideLoading()
                    presenter.view.showDrafts(popupDraftList)

                } else {
                    // With no drafts, the flow goes straight on to checkPrecompiledPOD after
                    // docDownloaded is reset to false.
                    presenter.view.setAreDraftsPresent(false)
                    presenter.powerDecreaseRequest.docDownloaded = false
                    presenter.checkPrecompiledPOD()
                }
            }
            else -> {
                // Hide loading
                presenter.view.hideLoading()
                presenter.view.showErrorAndGoToHome()
            }
        }
    }
}
