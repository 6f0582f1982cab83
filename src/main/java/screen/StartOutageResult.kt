package screen

/**
 * The own model object that ContactButtonPresenter (move installation) hands to BasePresenter; the presenter keeps no state in it.
 */
class StartOutageResult
