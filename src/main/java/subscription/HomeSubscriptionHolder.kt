package subscription

/**
 * The model object that HomePresenter hands to its BasePresenter; it holds no state of its own.
 */
class HomeSubscriptionHolder
