/*
 * Shows the user's saved drafts from a draft-list response after hiding the loading indicator. An
 * error code other than "00" or null sends the user home with an error. An empty list marks drafts
 * as absent and shows the first page. Otherwise each item becomes a POD_AND_ADDRESS DraftItemView
 * with its last-modified date reformatted, and showDrafts receives the whole list in one call,
 * only after every date has parsed.
 */
package com.lorrivia.mobile.edistribuzione.presenter.demolition_grip_spid

import app.response.DraftListResponse
import app.response.DraftListItem
import com.lorrivia.mobile.edistribuzione.model.DraftItemView
import com.lorrivia.mobile.edistribuzione.model.DraftTypeEnum
import com.lorrivia.mobile.edistribuzione.ui.util.DateUtils

/**
 * DraftListResultHandler
 *
 * Lambda: gestisce risposta DraftListResponse.
 */
internal class DraftListResultHandler(
    private val presenter: DemolitionGripSPIDPresenter
) : (DraftListResponse) -> Unit {

    override fun invoke(res: DraftListResponse) {
        presenter.view.hideLoading()
        // A null error code counts as success, the same as "00".
        if (res.errorCode != "00" && res.errorCode != null) {
            presenter.view.showErrorAndGoToHome()
        } else {
            // setAreDraftsPresent is set before either screen is shown, true here and false in the
            // empty branch.
            if (res.getDraftListData.isNotEmpty()) {
                presenter.view.setAreDraftsPresent(true)
                val drafts: MutableList<DraftItemView> = mutableListOf()
                // Dates arrive as year-month-day, 'T', time with milliseconds and a literal 'Z',
                // and are shown as day/month/year - hour:minute:second.
                res.getDraftListData.forEach { d: DraftListItem ->
                    val formattedDate = DateUtils.parseISO8601DateToLocalDate(
                        date = d.lastModifiedDate,
                        inputDateFormat = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                        outputDateFormat = "dd/MM/yyyy - HH:mm:ss"
                    )
                    // An empty result from the parser means the date did not parse. That shows the
                    // home error once, and no drafts are shown.
                    if (formattedDate == "") {
                        presenter.view.showErrorAndGoToHome()
                        // forEach is inline, so this return leaves invoke itself, not just the
                        // current item.
                        return
                    } else {
                        // A missing draftID is shown as "---". The date is parsed again with the
                        // same arguments, giving the value that was checked above.
                        drafts.add(
                            DraftItemView(
                                draftItemType = DraftTypeEnum.POD_AND_ADDRESS,
                                draftID = d.draftID ?: "---",
                                address = d.address,
                                pod = d.pod,
                                date = DateUtils.parseISO8601DateToLocalDate(
                                    date = d.lastModifiedDate,
                                    inputDateFormat = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                                    outputDateFormat = "dd/MM/yyyy - HH:mm:ss"
                                )
                            )
                        )
                    }
                }
                // The collected items are copied into a new ArrayList before being handed to the
                // view.
                presenter.view.showDrafts(ArrayList(drafts))
            } else {
                presenter.view.setAreDraftsPresent(false)
                presenter.view.showFirstPage()
            }
        }
    }
}
