/*
 * Presenter contract for the power-decrease flow: it exposes the current User,
 * PowerDecreaseRequest and CompilationHelpFilter, and adds draft handling, request-field updates,
 * attachment lookup, download and local file opening.
 */
package com.lorrivia.mobile.edistribuzione.presenter.power_decrease;

import contract.ActivityModelContract;
import app.model.User;

import android.content.Context;

import com.lorrivia.mobile.edistribuzione.model.CompilationHelpFilter;
import com.lorrivia.mobile.edistribuzione.model.request_object.AttachmentFileTypology;
import com.lorrivia.mobile.edistribuzione.model.request_object.AttachmentUploadType;
import com.lorrivia.mobile.edistribuzione.model.request_object.PowerDecreaseRequest;

import java.io.File;

public interface PowerDecreasePresenter extends ActivityModelContract{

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

    /**
     * The flow index is a plain int, so its valid range is set by the implementation.
     */
    void onViewStartReady(int flowIndex);

    void onNewRequestButtonPress();

    User getUser();

    PowerDecreaseRequest getRequestObject();

    void onDeleteDraftClick(String str, String str2);

    void onCompilationHelpPress(PowerDecreaseRequest request);

    /**
     * AcceptedCallbackHandler calls this on acceptance through PowerDecreasePresenterImpl, so it
     * must be callable again after the first load.
     */
    void getDrafts();

    void onResumeDraftClick(String str);

    void updateDraft();

    void checkPrecompiledPOD();

    void startAlgorithm(String str, PowerDecreaseRequest request);

    /**
     * Receives a PowerDecreaseRequest, the same type that getRequestObject returns and that
     * startAlgorithm and onCompilationHelpPress take.
     */
    void setRequestFields(PowerDecreaseRequest request);

    CompilationHelpFilter getCompilationHelpFilter();

    void setInfoCompilationHelpFilterFields(CompilationHelpFilter filter);

    /**
     * Maps an AttachmentFileTypology to its AttachmentUploadType; downloadFile takes the same
     * typology alongside a string and a URL.
     */
    AttachmentUploadType getAttachmentUploadTypeByFileTypology(AttachmentFileTypology typology);

    void downloadFile(String str, AttachmentFileTypology typology, String url);

    void openLocalFile(File file);
}
