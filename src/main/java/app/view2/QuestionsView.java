/*
 * Screen contract for a question list: onQuestionsReceived delivers the questions, showLoading
 * takes a string, and goToHome or showErrorAndGoToHome navigate home without or with an error.
 */
package app.view2;

import android.content.Context;

import app.response.GetSurveyOutageResponseData;

import java.util.List;

public interface QuestionsView extends BaseView {
    void showLoading(String lang);
    void hideLoading();
    void onQuestionsReceived(List<GetSurveyOutageResponseData> questions);
    void showErrorAndGoToHome();
    @Override
    Context getCtx();
    void goToHome();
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
