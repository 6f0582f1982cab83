/*
 * Contract for the host of the other-requests flow. It keeps the OtherRequestsRequest, the user
 * and a CompilationHelpFilter. It handles drafts as the new connection flow does, and runs
 * startAlgorithm with an action string. It also checks a precompiled POD and downloads or opens
 * attachment files by typology.
 */
package com.lorrivia.mobile.edistribuzione.presenter.other_requests;

import app.model.User;

import contract.ActivityModelContract;

import android.content.Context;

import com.lorrivia.mobile.edistribuzione.model.CompilationHelpFilter;
import com.lorrivia.mobile.edistribuzione.model.request_object.AttachmentFileTypology;
import com.lorrivia.mobile.edistribuzione.model.request_object.AttachmentUploadType;
import com.lorrivia.mobile.edistribuzione.model.request_object.OtherRequestsRequest;

import java.io.File;

public interface IOtherRequestsPresenter extends ActivityModelContract {
   void setRequestFields(OtherRequestsRequest request);

   void setInfoCompilationHelpFilterFields(CompilationHelpFilter filter);

   /**
    * Maps each attachment file typology to the upload type used when sending that file.
    */
   AttachmentUploadType getAttachmentUploadTypeByFileTypology(AttachmentFileTypology fileTypology);

   /**
    * Returns an email string read from the full user.
    */
   String getEmailFromFullUser();

   CompilationHelpFilter getCompilationHelpFilter();

   OtherRequestsRequest getRequestObject();

   User getUser();

   /**
    * The screen starts from a numeric request type together with the code and description of the
    * request.
    */
   void onViewStartReady(int requestType, String requestCode, String requestDescription);

   void onNewRequestButtonPress();

   /**
    * Deleting needs both the draft id and its request type, while resuming takes only the id.
    */
   void onDeleteDraftClick(String draftId, String requestType);

   void onResumeDraftClick(String draftId);

   void getDrafts();

   void startAlgorithm(String action, OtherRequestsRequest request);

   void checkPrecompiledPOD();

   /**
    * Takes the file typology and a file name alongside the url; openLocalFile then works on a File
    * already on the device.
    */
   void downloadFile(String url, AttachmentFileTypology fileTypology, String fileName);

   void openLocalFile(File file);

   /**
    * Receives the current request when the compilation help is pressed.
    */
   void onCompilationHelpPress(OtherRequestsRequest request);

   @Override
   Context getContext();

   @Override
   void init();

   @Override
   boolean is404HttpException(Throwable throwable);

   @Override
   void resume();

   @Override
   boolean controlTokenFlow(Throwable throwable);

   @Override
   void pause();

   @Override
   void stop();

   @Override
   void destroy();
}
