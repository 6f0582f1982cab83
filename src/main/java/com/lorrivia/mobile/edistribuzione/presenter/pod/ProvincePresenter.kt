/*
 * Loads province abbreviations for a selection list. onViewStartReady fetches the current user,
 * builds a bearer token and an "Android-" prefixed user id, logs the request to Crashlytics, then
 * asks the interactor for the abbreviations, which reach the view sorted by ProvinciaComparator. A
 * chosen item is passed straight back to the view. destroy clears both use cases.
 */
package com.lorrivia.mobile.edistribuzione.presenter.pod

import base.ErrorGoBackListener
import com.google.firebase.ktx.Firebase
import app.crashlytics.CrashlyticsProvider
import app.model.StringHelper
import persistence.Persistence
import base.BasePresenter
import app.response.GetSiglaProvinciaSigleResponse
import app.usecase.ProvinceAbbreviationInteractor
import app.usecase2.GetCurrentUserUseCase
import app.view2.ItemSelectionView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import retrofit2.HttpException

internal class ProvincePresenter(
    view: ItemSelectionView,
    persistence: Persistence,
    private val getCurrentUserUseCase: GetCurrentUserUseCase,
    val getSiglaProvinciaUseCase: ProvinceAbbreviationInteractor,
) : BasePresenter<ItemSelectionView>(view, persistence, ErrorGoBackListener()),
    PodProvinciaSelectionView {
    /**
     * Used both for the request breadcrumb and for exception reports in the error branch.
     */
    var crashlytics : FirebaseCrashlytics = CrashlyticsProvider.getCrashlytics(Firebase)
    override fun destroy() {
        super.destroy()
        getCurrentUserUseCase.clear()
        getSiglaProvinciaUseCase.clear()
      }
  override fun onViewStartReady() {
        getCurrentUserUseCase.execute({ user ->
            val token = "Bearer " + (user.token.result?.sessionId ?: "")
            // StringHelper.appendUserId extends the "Android-" builder using the user.
            val userId = StringHelper.appendUserId(
                user,
                StringBuilder("Android-")
            )
            val methodUser = "GET_PROVINCIA"
            crashlytics.log("New request to $methodUser")
            // The province call gets only a success and a failure lambda; a failure sends the user
            // back with an error.
            getSiglaProvinciaUseCase.execute(token, userId, {
                // Ordino le province e le restituisco alla view
                view.onItemResults(it.sigle.sortedWith(ProvinciaComparator()))
            }, {
                view.showErrorAndGoBack()
            }
            )
        }, {
            view.showGenericError()
        }, {
                     // Error branch of the user lookup: it tags the report with method_user,
                     // records HTTP failures with a message built around the response code and any
                     // other failure through StringHelper.recordException, then shows a network or
                     // generic error.
                     val methodUser = "GET_PROVINCIA"
                     crashlytics.setCustomKey("method_user", methodUser)
                     if (it is HttpException) {
                         crashlytics.recordException(
                             Exception(
                                 StringHelper.appendResponseCodeString(
                                     it,
                                     StringBuilder("Error code "),
                                     " for request $methodUser"
                                 )
                             )
                         )
                     } else {
                         StringHelper.recordException(
                                 "Error for request $methodUser",
                                 crashlytics
                             )
                     }
                     // The generic error appears only when checkAndDisplayNetworkError returns
                     // false.
                     if (!checkAndDisplayNetworkError(it))
                         view.showGenericError()
                 })
    }
    override fun onItemSelected(item: GetSiglaProvinciaSigleResponse) {
        // Restituisce l'item selezionato dall'utente alla view
        view.onItemSelected(item)
    }
}
