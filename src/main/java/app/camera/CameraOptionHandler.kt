package app.camera

/**
 * The model object RequestTracedImplantsPresenterImpl hands to its BasePresenter; it holds no state of its own.
 */
class CameraOptionHandler
