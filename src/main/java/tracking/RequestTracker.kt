package tracking

/**
 * The own model object that CollectiveConnectionPresenter hands to BasePresenter; the presenter keeps no state in it.
 */
class RequestTracker
