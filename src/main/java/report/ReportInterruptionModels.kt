package report

/** The model object that ReportInterruptionPresenterImpl hands to its BasePresenter; it holds no state of its own. */
class ReportInterruptionModel

/** The model object that ReportInterruptionDetailPresenter hands to its BasePresenter; it holds no state of its own. */
class ReportInterruptionDetailModel
