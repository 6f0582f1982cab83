package checkversion

import contract.ActivityModelContract

/**
 * Presenter of the update screen: its one button leads to the store.
 */
interface CheckVersionPresenter : ActivityModelContract {
    fun onButtonPress(forceUpdate: String, urlStore: String)
}
