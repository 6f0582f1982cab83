package app.models

/** The model object that ReportInterruptionPresenter hands to its BasePresenter; it holds no state of its own. */
class ReportInterruptionModel2

/** The model object that OutageSummaryPresenter hands to its BasePresenter; it holds no state of its own. */
class OutageSummaryModel
