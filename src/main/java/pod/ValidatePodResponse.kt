package pod

/**
 * Model object the tracking FeedbackPresenter hands to BasePresenter; it holds no state.
 */
class ValidatePodResponse
