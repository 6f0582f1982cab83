/*
 * Turns a draft list response into calls on the presenter's view, serving as the response
 * callback. Loading is hidden first in every case. On success the drafts become
 * province-and-common items with reformatted dates, or the first page opens if there are none; any
 * other code, or a date that cannot be converted, makes the view show an error and go back.
 */
package com.lorrivia.mobile.edistribuzione.presenter.request_traced_implants

import app.response.DraftListResponse
import com.lorrivia.mobile.edistribuzione.model.DraftItemView
import com.lorrivia.mobile.edistribuzione.model.DraftTypeEnum
import com.lorrivia.mobile.edistribuzione.ui.util.DateUtils

/**
 *
 * Handles the response of the draft list request.
 *
 */
class DraftListHandler(
    private val presenter: RequestTracedImplantsPresenterImpl
) : (DraftListResponse) -> Unit {

    override fun invoke(response: DraftListResponse) {
        presenter.view.hideLoading()
        // An errorCode of "00" or a null errorCode counts as success; any other value, even an
        // empty string, takes the error branch.
        if (response.errorCode == "00" || response.errorCode == null) {
            if (response.getDraftListData.isNotEmpty()){
                presenter.view.setAreDraftsPresent(true)
                val drafts = mutableListOf<DraftItemView>()

                for (draft in response.getDraftListData) {
                    // The first draft whose date fails stops the loop and drops the items already
                    // built, although setAreDraftsPresent(true) has already been sent.
                    val convertedData = DateUtils.parseISO8601DateToLocalDate(draft.lastModifiedDate,
                        "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "dd/MM/yyyy - HH:mm:ss")
                    // An empty result means the date could not be converted; the view is told to
                    // go back once and no list is shown.
                    if (convertedData == "") {
                        presenter.view.showErrorAndGoBack()
                        return
                    }
                    else {
                        // The date is converted a second time with the same patterns, and a null
                        // draftID is shown as "---".
                        val draftItemView = DraftItemView(
                            draftItemType = DraftTypeEnum.PROVINCE_AND_COMMON,
                            draftID = draft.draftID ?: "---",
                            date = DateUtils.parseISO8601DateToLocalDate(
                                draft.lastModifiedDate,
                                "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                                "dd/MM/yyyy - HH:mm:ss"
                            ),
                            province = draft.province,
                            common = draft.common
                        )
                        drafts.add(draftItemView)
                    }
                }
                presenter.view.showDrafts(ArrayList(drafts))
            }
            else{
                presenter.view.setAreDraftsPresent(false)
                presenter.view.showFirstPage()
            }
        }
        else{
            presenter.view.showErrorAndGoBack()
        }
    }

}
