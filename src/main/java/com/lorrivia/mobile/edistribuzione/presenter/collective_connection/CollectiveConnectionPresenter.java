/*
 * Main presenter contract of the collective-connection flow. It exposes the User and a
 * CollectiveConnectionRequest that pages read with getRequestObject() and write back with
 * setRequestFields(). Other members map attachment typologies to upload types, submit through
 * startAlgorithm, download or open files, and list, resume or delete drafts.
 */
package com.lorrivia.mobile.edistribuzione.presenter.collective_connection;

import app.model.User;

import android.content.Context;

import com.lorrivia.mobile.edistribuzione.model.request_object.AttachmentFileTypology;
import com.lorrivia.mobile.edistribuzione.model.request_object.AttachmentUploadType;
import com.lorrivia.mobile.edistribuzione.model.request_object.CollectiveConnectionRequest;

import java.io.File;

import contract.ActivityModelContract;

public interface CollectiveConnectionPresenter extends ActivityModelContract {
    @Override
    void init();

    @Override
    boolean controlTokenFlow(Throwable throwable);

    @Override
    boolean is404HttpException(Throwable throwable);

    @Override
    Context getContext();

    /**
     * Unlike the login and demolition-grip presenters, this variant takes an int index.
     */
    void onViewStartReady(int index);

    User getUser();

    CollectiveConnectionRequest getRequestObject();

    void setRequestFields(CollectiveConnectionRequest requestObject);

    AttachmentUploadType getAttachmentUploadTypeByFileTypology(AttachmentFileTypology attachmentFileTypology);

    void startAlgorithm(String name, CollectiveConnectionRequest requestObject);

    void downloadFile(String url, AttachmentFileTypology fileTypology, String mode);

    void openLocalFile(File file);

    void onNewRequestButtonPress();

    void getDrafts();

    void onResumeDraftClick(String flow);

    /**
     * Deleting needs both the flow and the draft id, while resuming takes only the flow.
     */
    void onDeleteDraftClick(String flow, String id);

    @Override
    void destroy();

    @Override
    void resume();
    @Override
    void pause();
    @Override
    void stop();
}
