package common

/**
 * The model object that the network plant disconnection NetworkPowerOutagePresenterImpl hands to its BasePresenter; it holds no state of its own.
 */
class PresenterDependencies
