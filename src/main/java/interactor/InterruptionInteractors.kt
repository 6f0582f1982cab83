package interactor

/** The model object that ReportInterruptionStartPresenter hands to its BasePresenter; it holds no state of its own. */
class StartInterruptionInteractor

/** The model object that QuestionsReportPresenterImpl hands to its BasePresenter; it holds no state of its own. */
class ReportInterruptionInteractor
