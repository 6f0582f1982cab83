package interactor

/**
 * The model object that NetworkPowerOutageThirdPageFragmentPresenterImpl hands to its BasePresenter; it holds no state of its own.
 */
class NetworkPowerOutageInteractor
