package mapper

/**
 * The model object that MeasuresSelectPodPresenterImpl hands to its BasePresenter; it holds no state of its own.
 */
class MeasuresMapper
