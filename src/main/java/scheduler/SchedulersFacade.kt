package scheduler

/**
 * The model object that the voltage check PdfReceiptUrlPresenter hands to its BasePresenter; it holds no state of its own.
 */
class SchedulersFacade
