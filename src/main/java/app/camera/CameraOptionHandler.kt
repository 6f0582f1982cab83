package app.camera

/**
 * The model object RequestTracedImplantsPresenter hands to its BasePresenter; it holds no state of its own.
 */
class CameraOptionHandler
