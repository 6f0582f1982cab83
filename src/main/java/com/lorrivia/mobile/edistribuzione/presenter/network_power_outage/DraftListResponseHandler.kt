/*
 * Turns a draft list response into the state of the draft screen. Loading is hidden first on every
 * path. A "00" or null errorCode counts as success, and anything else shows the error view that
 * leads back to the draft list. On success, each item becomes a PROVINCE_AND_COMMON DraftItemView
 * carrying its formatted date, province and common, and the collected list goes to showDrafts; an
 * empty list marks drafts as absent and shows the first page instead.
 */
package com.lorrivia.mobile.edistribuzione.presenter.network_power_outage

import com.lorrivia.mobile.edistribuzione.model.DraftItemView
import com.lorrivia.mobile.edistribuzione.model.DraftTypeEnum
import com.lorrivia.mobile.edistribuzione.ui.util.DateUtils
import app.response.DraftListResponse

class DraftListResponseHandler(
    private val presenter: NetworkPowerOutagePresenterImpl
    ) : (DraftListResponse) -> Unit {
    override fun invoke(draftListResponse: DraftListResponse) {
                    presenter.view.hideLoading()
                    when (draftListResponse.errorCode) {
                        "00", null -> {
                            if (draftListResponse.getDraftListData.isNotEmpty()) {
                                presenter.view.setAreDraftsPresent(true)
                                // The list is filled completely before showDrafts is called, so a
                                // single unparseable date discards the whole list rather than
                                // showing only part of it.
                                val draftListView: ArrayList<DraftItemView> =
                                    ArrayList()
                                for (draftListItem in draftListResponse.getDraftListData) {

                                    // The date is parsed with the first pattern and formatted with
                                    // the second. An empty result triggers the error view and stops
                                    // the handling, so no drafts are shown.
                                    if ( DateUtils.parseISO8601DateToLocalDate(draftListItem.lastModifiedDate, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "dd/MM/yyyy - HH:mm:ss") != "") {
                                        // The date is converted a second time with the same
                                        // patterns to get the stored value. A missing draftID
                                        // shows as "---", and the three middle arguments are
                                        // passed as null.
                                        draftListView.add(
                                            DraftItemView(
                                                DraftTypeEnum.PROVINCE_AND_COMMON,
                                                draftListItem.draftID ?: "---",
                                                null,
                                                null,
                                                null,
                                                DateUtils.parseISO8601DateToLocalDate(draftListItem.lastModifiedDate, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "dd/MM/yyyy - HH:mm:ss"),
                                                draftListItem.province,
                                                draftListItem.common
                                            )
                                        )
                                    }
                                    else {
                                        presenter.view.showErrorAndGoToDraftList()
                                        return
                                    }
                                }

                                presenter.view.showDrafts(draftListView)
                            } else {
                                // A successful but empty list is not treated as an error: the
                                // first page is shown instead of the draft list.
                                presenter.view.setAreDraftsPresent(false)
                                presenter.view.showFirstPage()
                            }
                        }
                        else -> {
                            presenter.view.showErrorAndGoToDraftList()
                        }
                    }
            }
}
