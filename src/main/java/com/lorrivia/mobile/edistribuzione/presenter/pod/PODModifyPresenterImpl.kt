/*
 * Drives the screen for editing one POD's label, favourite flag and icon. onViewStartReady fetches
 * the current user and then the POD, keeping it in pod; the favourite and icon requests change
 * that kept object and redraw both view parts; save writes the new label onto it and sends it
 * through the save use case. Until the load succeeds, pod is null and those calls do nothing. Each
 * use-case call passes a success, a failure and an error lambda, in that order.
 */
package com.lorrivia.mobile.edistribuzione.presenter.pod

import base.PostalCodeResponse
import app.model.Pod
import persistence.Persistence
import base.BasePresenter
import app.pod.GetPod
import app.pod.SavePod
import app.usecase2.GetCurrentUserUseCase
import app.view2.PodInfoView2

internal class PODModifyPresenterImpl(
    view: PodInfoView2,
    persistence: Persistence,
    private val getCurrentUserUseCase: GetCurrentUserUseCase,
    val getPODUseCase: GetPod,
    private val savePODUseCase: SavePod,
) : BasePresenter<PodInfoView2>(view, persistence, PostalCodeResponse()),
    PODModifyPresenter {
    /**
     * Set only by a successful load in onViewStartReady; all later edits change this same object.
     */
    private var pod: Pod? = null

    /**
     * While true, exit and save return at once; save sets it when it sends a POD, and a failed
     * save clears it.
     */
    private var saving = false
    /**
     * Clears all three use cases after the base teardown.
     */
    override fun destroy() {
        super.destroy()
        getCurrentUserUseCase.clear()
        getPODUseCase.clear()
        savePODUseCase.clear()
    }

    override fun exit(podId: String) {
        // Leaving is ignored while a save is in flight.
        if (saving) return
        getCurrentUserUseCase.execute(
            PodDetailRequestAction(this, podId),
            ShowPodDetailGenericErrorAction(this)
        ) {
            // The generic error is shown only when checkAndDisplayNetworkError returns false.
            if (!checkAndDisplayNetworkError(it))
                view.showGenericError()
        }
    }

    override fun onViewStartReady(podId: String) {
        // The POD lookup needs the current user's id, so it runs inside the user callback.
        getCurrentUserUseCase.execute({ user ->
            getPODUseCase.execute(
                user.id, podId, {
                    this.pod = it
                    view.onViewStart(it)
                }, {
                    view.showGenericError()
                }, {
                    if (!checkAndDisplayNetworkError(it))
                        view.showGenericError()
                }
            )
        }, {
            view.showGenericError()
        }, {
            if (!checkAndDisplayNetworkError(it))
                view.showGenericError()
        })
    }

    override fun requestDrawableIndexChangePOD(podId: String, newValue: Int) {
        // Choosing an icon drops favourite status: picking index 3 on a favourite POD leaves
        // drawableIndex 3 and favorite false.
        pod?.let {
            it.drawableIndex = newValue
            it.favorite = false
            view.onFavoriteChange(it)
            view.onDrawableIndexChange(it)
        }
    }

    override fun requestFavoriteChangePOD(podId: String) {
        pod?.let {
            // A null favourite counts as true, so null becomes false; false becomes true and also
            // resets drawableIndex to 0.
            val fav = it.favorite ?: true
            it.favorite = !fav
            if (it.favorite == true) {
                it.drawableIndex = 0
            }
            view.onFavoriteChange(it)
            view.onDrawableIndexChange(it)
        }
    }

    override fun save(podId: String, newLabel: String) {
        if (saving) return
        // The label, favourite and icon go to the stored POD (one favourite at most), then the
        // info page opens on it.
        pod?.let { pod ->
            saving = true
            // The label is set before the request, so the kept POD holds it even if saving fails.
            pod.PED_Nome_Fornitura = newLabel
            getCurrentUserUseCase.execute({ user ->
                savePODUseCase.execute(user.id, pod, true, false, false, PodInfoDetailCallback(this),
                    { saving = false; ShowPodDetailErrorAction(this)() }, { saving = false; PodDetailErrorHandler(this)(it) })
            }, { saving = false; ShowPodDetailGenericErrorAction(this)() }, { saving = false; PodDetailErrorHandler(this)(it) })
        }
    }

}
