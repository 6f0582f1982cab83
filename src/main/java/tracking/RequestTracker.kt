package tracking

/**
 * The own model object that CollectiveConnectionPresenterImpl hands to BasePresenter; the presenter keeps no state in it.
 */
class RequestTracker
