/*
 * Main presenter contract of the demolition-grip flow. It exposes the User and a
 * DemolitionGripRequest that pages read with getDemolitionGripRequestObject() and write back with
 * setDemolitionGripFields(), plus a CompilationHelpFilter with its own create, get and set
 * methods. Other members map attachment typologies to upload types, submit through startAlgorithm,
 * download or open files, and list, resume, delete or update drafts.
 */
package com.lorrivia.mobile.edistribuzione.presenter.demolition_grip;

import app.model.User;

import android.content.Context;

import com.lorrivia.mobile.edistribuzione.model.CompilationHelpFilter;
import com.lorrivia.mobile.edistribuzione.model.request_object.AttachmentFileTypology;
import com.lorrivia.mobile.edistribuzione.model.request_object.AttachmentUploadType;
import com.lorrivia.mobile.edistribuzione.model.request_object.DemolitionGripRequest;

import java.io.File;

import contract.ActivityModelContract;

public interface IDemolitionGripPresenter extends ActivityModelContract {

    @Override
    void init();

    @Override
    boolean controlTokenFlow(Throwable throwable);

    @Override
    boolean is404HttpException(Throwable throwable);

    @Override
    Context getContext();

    void onNewCompilationHelpFilter();

    CompilationHelpFilter getCompilationHelpFilter();

    void setInfoCompilationHelpFilterFields(CompilationHelpFilter compilationHelpFilter);

    void onViewStartReady();

    User getUser();

    DemolitionGripRequest getDemolitionGripRequestObject();

    void setDemolitionGripFields(DemolitionGripRequest requestObject);

    AttachmentUploadType getAttachmentUploadTypeByFileTypology(AttachmentFileTypology fileTypology);

    /**
     * The String passed before the request is named mockNimbusStatus here, where the
     * collective-connection variant names it name.
     */
    void startAlgorithm(String mockNimbusStatus, DemolitionGripRequest requestObject);

    void downloadFile(String url, AttachmentFileTypology fileTypology, String preFileName);

    void openLocalFile(File file);

    void onNewRequestButtonPress();

    void onCompilationHelpPress(DemolitionGripRequest interruption);

    void getDrafts();

    void onResumeDraftClick(String flow);

    void onDeleteDraftClick(String flow, String id);

    /**
     * Takes no arguments, unlike onDeleteDraftClick, which needs both flow and id.
     */
    void updateDraft();

    @Override
    void resume();

    @Override
    void pause();

    @Override
    void stop();

    @Override
    void destroy();
}
