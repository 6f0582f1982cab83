package app.mapper

/**
 * The model object that ModifyProfilePresenter hands to its BasePresenter; it holds no state of its own.
 */
class DefaultResponseMapper
