package schedulers

/**
 * The model object that ContextPresenter hands to its BasePresenter; it holds no state of its own.
 */
class ContextSchedulers
