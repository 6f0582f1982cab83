package base

/**
 * The model object that PODModifyPresenterImpl hands to its BasePresenter; it holds no state of its own.
 */
class PostalCodeResponse
