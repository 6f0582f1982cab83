/*
 * Contract a presenter uses to drive the outage report flow: it opens reports and POD rubrics,
 * steps through question, summary and survey fragments using case ids and answer lists, keeps a
 * summary item list and the next outage case id, and controls a timer through stop, invalidate and
 * resume. It also manages toolbar title, cancel and menu state, deletion prompts and back or home
 * navigation.
 */
package com.lorrivia.mobile.edistribuzione.ui.activity;

import app.response.GetOutagesInfoResponseData;

import com.lorrivia.mobile.edistribuzione.model.SummaryReportItemView;

import java.util.ArrayList;
import java.util.List;

public interface OutageReportView {
    void showLoading();
    void hideLoading();
    void openReport(String pod, String podRubric, String rubric, boolean summary);
    void setNextOutageCaseID(String nextID);
    String getNextOutageCaseID();
    String getQuestionTitle();
    void onNextOutageError();
    void addSummaryItem(SummaryReportItemView item);
    List<SummaryReportItemView> getSummaryList();
    void hideLeftArrow();
    void goToSummaryFragment(String outageType, String caseStatus, String caseId, ArrayList<String> answers);
    void openQuestionsFragment(String outageType, String caseId, String nextID, ArrayList<String> answers);
    void goBack();
    void goToHome();
    void openPODRubric(boolean fromHome, String podRubric, String rubric);
    void stopTimer();
    void invalidateTimer();
    void resumeTimer();
    void changeMenu();
    void showDeleteRubricPODPopup(String rubric);
    void showPODInformation(String type, int sectionPosition, GetOutagesInfoResponseData data);
    void goToSurveyFragment();
    void changeToolbarTitle(String title);
    void setShowToolbarCancel(boolean show);
    void setFromFull(boolean fromFull);
    void showLightReportInterruption();
    void onBackPressed();
}
