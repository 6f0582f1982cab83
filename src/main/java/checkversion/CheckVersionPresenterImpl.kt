package checkversion

import app.view2.StoreUpdateView
import base.BasePresenter
import persistence.Persistence

class CheckVersionPresenterImpl(view: StoreUpdateView, persistence: Persistence) :
    BasePresenter<StoreUpdateView>(view, persistence, Any()), CheckVersionPresenter {

    /**
     * The store opens in both cases; an optional update also lets the start go on, while a
     * forced one keeps this screen until the app is updated.
     */
    override fun onButtonPress(forceUpdate: String, urlStore: String) {
        view.goToStore(urlStore)
        if (forceUpdate != "true") view.onCheckCurrentVersionCompleted()
    }
}
