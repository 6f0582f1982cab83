package q0

/**
 * The model object that CompilationHelpPODListPresenter hands to its BasePresenter; it holds no state of its own.
 */
class CompilationHelpPodListModel
