package q0

/**
 * The model object that PodRubricPresenterProvider hands to its BasePresenter; it holds no state of its own.
 */
class PostalCodeData
