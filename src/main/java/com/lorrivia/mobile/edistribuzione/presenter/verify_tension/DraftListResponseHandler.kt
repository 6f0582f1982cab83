/*
 * Turns the draft list response into view state. An error code other than "00" sends the user to
 * the draft list with an error, and a null code counts as success. A non-empty list becomes
 * DraftItemView rows with reformatted dates, which are then shown. An empty list marks that no
 * drafts exist and hands control to the presenter's checkPrecompiledPOD.
 */
package com.lorrivia.mobile.edistribuzione.presenter.verify_tension

import app.response.DraftListResponse
import com.lorrivia.mobile.edistribuzione.model.DraftItemView
import com.lorrivia.mobile.edistribuzione.model.DraftTypeEnum
import com.lorrivia.mobile.edistribuzione.ui.util.DateUtils

internal class DraftListResponseHandler(
    private val presenter: VerifyTensionPresenter
) : (DraftListResponse) -> Unit {
    override fun invoke(response: DraftListResponse) {
        with(presenter) {
            // Both "00" and null pass, so a code such as "05" takes the error branch even when
            // drafts are returned.
            if (response.errorCode != "00" && response.errorCode != null) {
                view.hideLoading()
                view.showErrorAndGoToDraftList()
            } else if (response.getDraftListData.isNotEmpty()) {
                view.setAreDraftsPresent(true)

                val draftList = arrayListOf<DraftItemView>()

                response.getDraftListData.forEach {
                    // Parsed here only to detect a bad date; the same conversion runs again when
                    // the item is built.
                    val date = DateUtils.parseISO8601DateToLocalDate(
                        date = it.lastModifiedDate,
                        inputDateFormat = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                        outputDateFormat = "dd/MM/yyyy - HH:mm:ss"
                    )

                    // An empty result marks a date that could not be parsed; the handling stops
                    // there and no drafts are shown.
                    if (date == "") {
                        view.hideLoading()
                        view.showErrorAndGoToDraftList()
                        // forEach is inline, so this return leaves invoke itself and drops the
                        // rows collected so far.
                        return
                    } else {
                        // Every row is typed POD_AND_ADDRESS, and a null draftID is shown as
                        // "---".
                        draftList.add(
                            DraftItemView(
                                draftItemType = DraftTypeEnum.POD_AND_ADDRESS,
                                draftID = it.draftID ?: "---",
                                address = it.address,
                                pod = it.pod,
                                date = DateUtils.parseISO8601DateToLocalDate(
                                    date = it.lastModifiedDate,
                                    inputDateFormat = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                                    outputDateFormat = "dd/MM/yyyy - HH:mm:ss"
                                )
                            )
                        )
                    }
                }

                view.hideLoading()
                view.showDrafts(draftList)
            } else {
                view.setAreDraftsPresent(false)
                // Reached only on a success code with no drafts, so the flow moves on to the
                // precompiled POD check.
                checkPrecompiledPOD()
            }
        }
    }
}
