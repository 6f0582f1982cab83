package mapper

/**
 * The model object that DateRangePresenter2 hands to its BasePresenter; it holds no state of its own.
 */
class DateRangeMapper
