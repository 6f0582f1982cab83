package base

/**
 * The model object that ProvincePresenter hands to its BasePresenter; it holds no state of its own.
 */
class ErrorGoBackListener
