package base

/**
 * The model object that PodPresenter2 hands to its BasePresenter; it holds no state of its own.
 */
class PostalCodeResponse
