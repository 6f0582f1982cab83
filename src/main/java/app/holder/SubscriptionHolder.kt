package app.holder

/**
 * The model object that DrawerPresenter hands to its BasePresenter; it holds no state of its own.
 */
class SubscriptionHolder
