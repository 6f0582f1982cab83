/*
 * Declares the presenter that drives the whole request flow. It loads, resumes and deletes drafts.
 * It holds the request object, which getRequestTracedImplantsRequestObject reads and
 * setRequestFields writes, and passes that object to startAlgorithm together with a request id. It
 * also handles attachments: it downloads files by name and typology, maps a file typology to an
 * upload type, and opens local files.
 */
package com.lorrivia.mobile.edistribuzione.presenter.request_traced_implants;

import app.model.User;

import contract.ActivityModelContract;

import com.lorrivia.mobile.edistribuzione.model.request_object.AttachmentFileTypology;
import com.lorrivia.mobile.edistribuzione.model.request_object.AttachmentUploadType;
import com.lorrivia.mobile.edistribuzione.model.request_object.RequestTracedImplantsRequest;

import java.io.File;

public interface RequestTracedImplantsPresenter extends ActivityModelContract {

    void downloadFile(String filename, AttachmentFileTypology fileTypology, String type);

    void onResumeDraftClick(String requestId);

    void onDeleteDraftClick(String requestId, String requestType);

    void getDrafts();

    RequestTracedImplantsRequest getRequestTracedImplantsRequestObject();

    void setRequestFields(RequestTracedImplantsRequest requestTracedImplantsRequest);

    void startAlgorithm(String requestId, RequestTracedImplantsRequest requestTracedImplantsRequest);

    /**
     * This method takes the request id as an int, while onResumeDraftClick, onDeleteDraftClick and
     * startAlgorithm take it as a String.
     */
    void onViewStartReady(int requestId);

    void onNewRequestButtonPress();

    User getUser();

    AttachmentUploadType getAttachmentUploadTypeByFileTypology(AttachmentFileTypology typology);

    void openLocalFile(File file);
}
