package app.listener

/**
 * The model object that PodListPresenter hands to its BasePresenter; it holds no state of its own.
 */
class BaseActivityView
