package q0

/**
 * The model object that CompilationHelpFilterPresenterImpl hands to its BasePresenter; it holds no state of its own.
 */
class CompilationHelpFilterModel
