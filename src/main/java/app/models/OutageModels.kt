package app.models

/** The model object that NewReportPresenterImpl hands to its BasePresenter; it holds no state of its own. */
class ReportInterruptionModel2

/** The model object that OutageSummaryPresenter hands to its BasePresenter; it holds no state of its own. */
class OutageSummaryModel
