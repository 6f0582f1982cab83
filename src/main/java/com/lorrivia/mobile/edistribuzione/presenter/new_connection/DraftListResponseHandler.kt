/*
 * Turns a GetDraftList response into view calls. A code of "00" or null with a non-empty list
 * builds one DraftItemView per draft and shows them. An accepted code with an empty list clears
 * the drafts flag and opens the first page. Any other code shows the error that returns to the
 * draft list. Loading is hidden at the start and again in each branch, so the spinner is cleared
 * whichever branch runs.
 */
package com.lorrivia.mobile.edistribuzione.presenter.new_connection

import app.response.DraftListResponse
import com.lorrivia.mobile.edistribuzione.model.DraftItemView
import com.lorrivia.mobile.edistribuzione.model.DraftTypeEnum
import com.lorrivia.mobile.edistribuzione.ui.util.DateUtils

/**
 * DraftListResponseHandler: Gestisce il risultato della chiamata GetDraftList.
 *
 * @param presenter Presenter
 */

internal class DraftListResponseHandler(private val presenter: NewConnectionPresenterImpl) :
    (DraftListResponse) -> Unit {
    override fun invoke(getDraftListResponse: DraftListResponse) {
        presenter.view.hideLoading()

        when {
            // A null errorCode is treated like "00", so a response that carries no code still has
            // its list read.
            getDraftListResponse.errorCode == "00" || getDraftListResponse.errorCode == null -> {
                when {
                    getDraftListResponse.getDraftListData.isNotEmpty() -> {
                        presenter.view.hideLoading()
                        presenter.view.setAreDraftsPresent(true)
                        // Items are collected here and passed to the view in a single showDrafts
                        // call, only after every draft's date has parsed.
                        val drafts: ArrayList<DraftItemView> = arrayListOf()
                        // The first draft whose date parse returns "" calls
                        // showErrorAndGoToDraftList, and no drafts are shown.
                        for (draft in getDraftListResponse.getDraftListData) {
                            // Data non valida: la bozza non viene aggiunta alla lista
                            if (DateUtils.parseISO8601DateToLocalDate(
                                    draft.lastModifiedDate,
                                    "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                                    "dd/MM/yyyy - HH:mm:ss",
                                ) == ""
                            ) {
                                presenter.view.showErrorAndGoToDraftList()
                                return
                            }
                            // The date is parsed a second time with the same input and output
                            // patterns to fill the item. A missing draftID is shown as "---", and
                            // every item gets the PROVINCE_AND_COMMON type.
                            drafts.add(
                                DraftItemView(
                                    draftItemType = DraftTypeEnum.PROVINCE_AND_COMMON,
                                    draftID = draft.draftID ?: "---",
                                    date = DateUtils.parseISO8601DateToLocalDate(
                                        draft.lastModifiedDate,
                                        "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                                        "dd/MM/yyyy - HH:mm:ss",
                                    ),
                                    province = draft.province,
                                    common = draft.common
                                )
                            )
                        }
                        presenter.view.showDrafts(drafts)
                    }
                    else -> {
                        presenter.view.hideLoading()
                        presenter.view.setAreDraftsPresent(false)
                        // The flag is set to false before showFirstPage, so the view already knows
                        // there are no drafts when the first page opens.
                        presenter.view.showFirstPage()
                    }
                }
            }
            else -> {
                presenter.view.hideLoading()
                presenter.view.showErrorAndGoToDraftList()
            }
        }
    }
}
