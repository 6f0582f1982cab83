package schedulers

/** The model object that SurveyOutagePresenter hands to its BasePresenter; it holds no state of its own. */
class SurveySchedulers

/** The model object that TimerExpiredPresenterImpl hands to its BasePresenter; it holds no state of its own. */
class SurveyOutageSchedulers

/** The model object that FullReportInterruptionPresenterImpl hands to its BasePresenter; it holds no state of its own. */
class ReportSchedulers
