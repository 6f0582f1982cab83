package store

/**
 * The model object that ServicePresenterImpl hands to its BasePresenter; it holds no state of its own.
 */
class ServiceRequestStore
