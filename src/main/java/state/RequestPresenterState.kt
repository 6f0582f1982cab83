package state

/**
 * The model object that RequestButtonPresenter hands to its BasePresenter; it holds no state of its own.
 */
class RequestPresenterState
