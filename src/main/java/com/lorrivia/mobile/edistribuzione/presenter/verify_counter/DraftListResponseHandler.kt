/*
 * Turns a draft-list response into view items. With errorCode "00" or null, it either shows the
 * drafts or, when there are none, hands over to checkPrecompiledPOD. Any other code sends the user
 * back to the draft list. Each draft's last-modified timestamp is converted to display form, and a
 * single failed conversion aborts the whole list.
 */
package com.lorrivia.mobile.edistribuzione.presenter.verify_counter

import app.response.DraftListResponse
import com.lorrivia.mobile.edistribuzione.model.DraftItemView
import com.lorrivia.mobile.edistribuzione.model.DraftTypeEnum
import com.lorrivia.mobile.edistribuzione.ui.util.DateUtils

class DraftListResponseHandler(
    private val presenter: VerifyCounterPresenter
) : Function1<DraftListResponse, Unit> {
    override fun invoke(it: DraftListResponse) {
        // 00, null
        if (it.errorCode == "00" || it.errorCode == null) {
            val draftList = it.getDraftListData
            // sono presenti delle bozze
            if (draftList.isNotEmpty()) {
                presenter.view.setAreDraftsPresent(true)
                val drafts = arrayListOf<DraftItemView>()
                // forEach is inline, so the return below exits invoke itself. Drafts already built
                // are dropped and showDrafts is never reached, although setAreDraftsPresent(true)
                // has already run.
                it.getDraftListData.forEach {
                    val date = DateUtils.parseISO8601DateToLocalDate(
                        it.lastModifiedDate,
                        "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                        "dd/MM/yyyy - HH:mm:ss"
                    )
                    if (date == "") {
                        presenter.view.hideLoading()
                        presenter.view.showErrorAndGoToDraftList()
                        return
                    } else {
                        // A missing draftID is shown as "---". The date is converted a second time
                        // with the same patterns, so it matches the value checked above.
                        val bozza = DraftItemView(
                            draftItemType = DraftTypeEnum.POD_AND_ADDRESS,
                            draftID = it.draftID ?: "---",
                            address = it.address,
                            pod = it.pod,
                            date = DateUtils.parseISO8601DateToLocalDate(
                                it.lastModifiedDate,
                                "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                                "dd/MM/yyyy - HH:mm:ss"
                            )
                        )

                        drafts.add(bozza)
                    }
                }
                presenter.view.hideLoading()
                presenter.view.showDrafts(drafts)
            } else {
                presenter.view.setAreDraftsPresent(false)
                presenter.checkPrecompiledPOD()
            }
        } else {
            presenter.view.showErrorAndGoToDraftList()
        }
    }
}
