/*
 * Callbacks driving the quote simulator: init, second to fourth pages, stepper and menu control,
 * deletion and detail prompts, new simulation, and leaving.
 */
package com.lorrivia.mobile.edistribuzione.ui.activity;

public interface QuoteSimulatorListener {
    void onDeleteClick(String title, String description);
    void onShowDetailClick(String status);
    void init();
    void showSecondPage();
    void showThirdPage();
    void showFourthPage();
    void showStepper();
    void hideStepper();
    void editStepper(String stepper);
    void changeMenu();
	void goToHome();
	void goBack();
	void onNewSimulationButtonPress();
}
