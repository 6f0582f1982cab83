/*
 * Turns a draft-list response into view state, hiding loading first whatever the outcome. An error
 * code of "00" or null counts as success. On success, a non-empty list is mapped item by item into
 * DraftItemView rows and shown, while an empty list sends the view to the first page. Any other
 * code shows the error that returns to the draft list.
 */
package com.lorrivia.mobile.edistribuzione.presenter.collective_connection

import com.lorrivia.mobile.edistribuzione.model.DraftItemView
import com.lorrivia.mobile.edistribuzione.model.DraftTypeEnum
import com.lorrivia.mobile.edistribuzione.ui.util.DateUtils
import app.response.DraftListResponse

internal class DraftListResponseHandler(
    private val presenter: CollectiveConnectionPresenterImpl,
) : (DraftListResponse) -> Unit {
    override fun invoke(response: DraftListResponse) {
        presenter.view.hideLoading()
        when {
            // A null errorCode is handled exactly like "00", so a response without a code is
            // treated as success.
            response.errorCode == "00" || response.errorCode == null -> {
                if (response.getDraftListData.isNotEmpty()) {
                    presenter.view.setAreDraftsPresent(true)
                    val draftItemView = ArrayList<DraftItemView>()
                    for (draftListItem in response.getDraftListData) {
                        // lastModifiedDate is converted from the ISO form with milliseconds and a
                        // trailing Z into day/month/year followed by the time. An empty result
                        // marks a date that failed to convert.
                        when (
                            DateUtils.parseISO8601DateToLocalDate(
                                draftListItem.lastModifiedDate,
                                "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                                "dd/MM/yyyy - HH:mm:ss",
                            )
                        ) {
                            "" -> {
                                // The handling stops here, so no drafts are shown.
                                presenter.view.showErrorAndGoToDraftList()
                                return
                            }

                            else -> {
                                draftItemView.add(
                                    DraftItemView(
                                        draftItemType = DraftTypeEnum.PROVINCE_AND_COMMON,
                                        draftID = draftListItem.draftID ?: "---",
                                        date =
                                            DateUtils.parseISO8601DateToLocalDate(
                                                draftListItem.lastModifiedDate,
                                                "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                                                "dd/MM/yyyy - HH:mm:ss",
                                            ),
                                        province = draftListItem.province,
                                        common = draftListItem.common,
                                    ),
                                )
                            }
                        }
                    }
                    // Reached only when every item's date converted, so the list holds one row per
                    // response item, in response order.
                    presenter.view.showDrafts(draftItemView)
                } else {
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
