package interactor

/**
 * The model object that NetworkPowerOutagePresenter2 hands to its BasePresenter; it holds no state of its own.
 */
class NetworkPowerOutageInteractor
