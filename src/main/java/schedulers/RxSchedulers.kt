package schedulers

/**
 * The model object that DateRangePresenter hands to its BasePresenter; it holds no state of its own.
 */
class RxSchedulers
