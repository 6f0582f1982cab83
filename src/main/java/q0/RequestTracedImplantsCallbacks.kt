package q0

/**
 * The model object that SearchSuppliesPodListPresenterImpl hands to its BasePresenter; it holds no state of its own.
 */
class RequestTracedImplantsCallbacks
