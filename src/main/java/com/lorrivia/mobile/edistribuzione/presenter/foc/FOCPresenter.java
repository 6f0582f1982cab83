/*
 * Contract for the main FOC presenter. Besides the redeclared lifecycle methods, it handles the
 * view start, compilation help, two button presses carrying pdr, tax-code and email strings, and a
 * QR scan result. It also exposes the user, the access level, a help filter and an email.
 */
package com.lorrivia.mobile.edistribuzione.presenter.foc;

import android.content.Context;

import app.model.AccessLevel;
import app.model.User;
import com.google.zxing.integration.android.IntentResult;
import com.lorrivia.mobile.edistribuzione.model.CompilationHelpFilter;
import contract.ActivityModelContract;

public interface FOCPresenter extends ActivityModelContract {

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

    void onViewStartReady();
    void compilationHelp();
    void onSendButtonPress(String supplyPdrStr, String cfStr, String emailStr);
    void onGoAheadButtonPress(String userMailStr, String supplyPdrStr);
    /**
     * Takes the IntentResult type that the ZXing Android integration library returns from a scan.
     */
    void checkQRCodeResult(IntentResult result);

    User getUser();
    AccessLevel getUserAccess();

    void setInfoCompilationHelpFilterFields(CompilationHelpFilter filter);
    CompilationHelpFilter getCompilationHelpFilter();
    String getEmailFromFullUser();
}
