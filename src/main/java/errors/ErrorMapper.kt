package errors

/**
 * The model object OtherRequestsPresenter hands to its BasePresenter; it holds no state of its own.
 */
class ErrorMapper
