/*
 * Defines the subdivision-request presenter. It covers moving between view steps, starting a new
 * request or resuming or deleting a draft, and getting and setting the SubdivisionRequest being
 * filled in. It also handles attachment download, typing and local opening, and loading drafts for
 * the current User. The shared lifecycle and error-check methods are restated from
 * ActivityModelContract.
 */
package com.lorrivia.mobile.edistribuzione.presenter.subdivision;

import app.model.User;

import android.content.Context;

import com.lorrivia.mobile.edistribuzione.model.request_object.AttachmentFileTypology;
import com.lorrivia.mobile.edistribuzione.model.request_object.AttachmentUploadType;
import com.lorrivia.mobile.edistribuzione.model.request_object.SubdivisionRequest;

import java.io.File;

import contract.ActivityModelContract;

public interface ISubdivisionPresenter extends ActivityModelContract {

   @Override
   boolean controlTokenFlow(Throwable throwable);

   @Override
   void destroy();

   @Override
   Context getContext();

   @Override
   void init();

   @Override
   boolean is404HttpException(Throwable throwable);

   @Override
   void pause();

   @Override
   void resume();

   @Override
   void stop();

   void onViewStartReady(int viewStep);

   SubdivisionRequest getRequestObject();

   void onNewRequestButtonPress();

   /**
    * Takes the user code and request as separate arguments rather than reading presenter state, so
    * the caller picks which snapshot the algorithm runs on.
    */
   void startAlgorithm(String userCodeCopy, SubdivisionRequest requestObjectCopy);

   void onResumeDraftClick(String draftId);

   /**
    * Receives both the display name and the id; the id identifies the draft, and the name is also
    * available to the implementation.
    */
   void onDeleteDraftClick(String draftName, String draftId);

   void downloadFile(String urlEndPoint, AttachmentFileTypology fileType, String jwt);

   /**
    * Maps a file typology to the upload type used for attachments, so download and upload code can
    * share one classification.
    */
   AttachmentUploadType getAttachmentUploadTypeByFileTypology(AttachmentFileTypology type);

   void openLocalFile(File fileCas);

   void setRequestFields(SubdivisionRequest subdivisionRequest);

   void getDrafts();

   User getUser();
}
