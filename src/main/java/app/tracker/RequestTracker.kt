package app.tracker

/**
 * The model object that FeedbackPresenter hands to its BasePresenter; it holds no state of its own.
 */
class RequestTracker
