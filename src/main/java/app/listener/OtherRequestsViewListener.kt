package app.listener

/**
 * The model object that the POD list's PodSelectionPresenter hands to its BasePresenter; it holds no state of its own.
 */
class OtherRequestsViewListener
