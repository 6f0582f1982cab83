package store

/**
 * The model object that ServicePresenter hands to its BasePresenter; it holds no state of its own.
 */
class ServiceRequestStore
