/*
 * Screen actions a communications presenter can drive: toolbar title, going back, and opening
 * documents.
 */
package com.lorrivia.mobile.edistribuzione.ui.activity;

    public interface CommunicationsView {

        void setToolbarTitle(String title);
        void goBack();
        void openCommunicationsAndDocuments();
    }
