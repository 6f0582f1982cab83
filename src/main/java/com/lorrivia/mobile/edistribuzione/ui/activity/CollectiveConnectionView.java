/*
 * Contract a presenter uses to drive the collective connection screen: loading indicators, toolbar
 * and stepper state, draft resume, delete and new request actions, starting the algorithm with a
 * POD status and request, and moving between pages and screens. It also covers attachments through
 * the file manager, menus, downloads and local files, and hands back the fragment manager, scroll
 * view, selected menu item and user.
 */
package com.lorrivia.mobile.edistribuzione.ui.activity;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentManager;

import com.lorrivia.mobile.edistribuzione.model.ServiceMenuItem;
import com.lorrivia.mobile.edistribuzione.model.request_object.AttachmentFileTypology;
import com.lorrivia.mobile.edistribuzione.model.request_object.CollectiveConnectionRequest;

import java.io.File;

import app.model.User;

public interface CollectiveConnectionView {
    void showLoading();
    void hideLoading();
    void changeToolbarTitle(String title);
    void showStepper();
	void hideStepper();
	void editStepper(String stepper);
	void changeMenu();
	void setToolbarTitle();
	ServiceMenuItem getMenuItem();
	FragmentManager getSupportFragmentManger();
	void attachFirstPage();
	void onResumeDraftClick(String id);
	void onDeleteDraftClick(String id, String pod);
	void onNewRequestButtonPress();
	void startAlgorithm(String podStatus, CollectiveConnectionRequest request);
	void hideLeftArrow();
	void goToServicesMenu();
	void onBackPressed();
	void onDocNameLinkClick(String url);
	void openLocalFile(File file);
	void showErrorAndGoToDraftList();
	void goToHome();
	NestedScrollView getScrollView();
	void openFileManager(AttachmentFileTypology typology, String from);
	void openMenu(AttachmentFileTypology typology, String from);
	void downloadFile(String link, AttachmentFileTypology typology, String tag);
	User getUser();
}
