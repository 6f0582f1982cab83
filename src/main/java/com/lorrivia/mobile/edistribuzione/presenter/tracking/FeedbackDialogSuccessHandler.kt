/*
 * Handles a successful dialog-info response for the feedback presenter. It hides loading first in
 * every case. It shows the dialog only when the status is "succeeded" or "OK", the code is 0 and
 * the data is present and non-empty; any other response shows an error and goes back.
 */
package com.lorrivia.mobile.edistribuzione.presenter.tracking

import app.response.GetDialogInfoResponse

class FeedbackDialogSuccessHandler(private val presenter: FeedbackPresenter)
    : (GetDialogInfoResponse)->Unit {
    override fun invoke(it: GetDialogInfoResponse) {
        presenter.view.hideLoading()
        if (it.meta?.status != "succeeded" &&
            it.meta?.status != "OK"){
            presenter.view.showErrorAndGoBack()
        }else{
            if (it.meta?.code == 0 && it.data != null){
                if (it.data.isNotEmpty()){
                    presenter.view.showDialogInfo(it.data)
                } else presenter.view.showErrorAndGoBack()
            }else{
                presenter.view.showErrorAndGoBack()
            }
        }
    }
}
