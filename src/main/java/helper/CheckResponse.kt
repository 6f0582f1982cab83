package helper

/**
 * The model object that the GSE/Terna PodSelectionPresenter hands to its BasePresenter; it holds no state of its own.
 */
class CheckResponse
