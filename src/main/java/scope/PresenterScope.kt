package scope

/**
 * The model object that MeasuresPresenter hands to its BasePresenter; it holds no state of its own.
 */
class PresenterScope
