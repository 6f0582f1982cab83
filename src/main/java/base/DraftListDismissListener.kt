package base

/**
 * The model object that PodMinimalPresenter hands to its BasePresenter; it holds no state of its own.
 */
class DraftListDismissListener
