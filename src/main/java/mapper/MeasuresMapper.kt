package mapper

/**
 * The model object that MeasuresPresenter2 hands to its BasePresenter; it holds no state of its own.
 */
class MeasuresMapper
