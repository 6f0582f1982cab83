/*
 * Screen contract that is set up from a NextOutageProcessResponseData through initView, pauses and
 * restarts a timer with stopTimer and resumeTimer, reports failure through onNextOutageError, and
 * toggles loading.
 */
package app.view2;

import android.content.Context;

import app.response.NextOutageProcessResponseData;

public interface OutageTimerView extends BaseView {
    void initView(NextOutageProcessResponseData response);
    void stopTimer();
    void resumeTimer();
    void onNextOutageError();
    void showLoading();
    void hideLoading();
    @Override
    Context getCtx();
    @Override
    void goToSplash(boolean logout, boolean sessionExpired, boolean forceUpdate, boolean maintenance, boolean clearData);
    @Override
    void showDatabaseGenericError(String message);
    @Override
    void showError(String message);
    @Override
    void showGenericError();
    @Override
    void showNotCancelableError(String message);
}
