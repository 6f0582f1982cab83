package handler

/**
 * The model object DemolitionGripSPIDPresenter hands to its BasePresenter; it holds no state of its own.
 */
class AsyncErrorHandler
